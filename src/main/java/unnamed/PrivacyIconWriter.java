/*
 * Writes a fixed, embedded icon image into a directory as "edsp-privacy.png", so callers get a
 * file handle to it. Its only entry point is the single shared instance's injectPrivacyIcon, which
 * reuses a file that already exists and otherwise calls writePrivacyFileFromString. That method
 * decodes the Base64 text, writes the bytes, and closes the stream. It turns any throwable along
 * the way into a false result instead of propagating it.
 */
package unnamed;

import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;

public final class PrivacyIconWriter {
   public static final PrivacyIconWriter INSTANCE = new PrivacyIconWriter();

   private PrivacyIconWriter() {
   }

   // Writes the embedded PNG icon to the file; returns false if anything fails.
   private final boolean writePrivacyFileFromString(File file) {
      // Holds either Boolean.TRUE, set only after write and close both succeed, or a
      // FailureResult2 that wraps the first recorded error.
      Object result;
      written: {
         Throwable error;
         failed: {
            byte[] bytes;
            FileOutputStream stream;
            try {
               // Flag 0 is Base64.DEFAULT. A decode error or a failure to open the file is caught
               // below, before anything is written.
               bytes = Base64.decode("iVBORw0KGgoAAAANSUhEUgAAABQAAAAUCAYAAACNiR0NAAAAAXNSR0IArs4c6QAAAIRlWElmTU0AKgAAAAgABQESAAMAAAABAAEAAAEaAAUAAAABAAAASgEbAAUAAAABAAAAUgEoAAMAAAABAAIAAIdpAAQAAAABAAAAWgAAAAAAAABIAAAAAQAAAEgAAAABAAOgAQADAAAAAQABAACgAgAEAAAAAQAAABSgAwAEAAAAAQAAABQAAAAAQeed/gAAAAlwSFlzAAALEwAACxMBAJqcGAAAABxpRE9UAAAAAgAAAAAAAAAKAAAAKAAAAAoAAAAKAAAB9+x9rI0AAAHDSURBVDgRfJJLSwJhFIb7Af2G/kEEQVAEFdQigjYtWhW0CVq0CdpUIFKEYZhYylgpZSEThggWJhUmlJGSBRmB2hUbbyUyONPYePnyLWaQyGY4zOGc933O+fimru6PRyBCQ4EUej9LhSk2x9FMNHnLPKSukaOGHjR/WH9KaULqxaI4yvH8ZprJ+ML+x/AZfRm1K9xB4/COW929uo1Ajhp60EALj1gSx8CQB6DoMV3E10dsx5o+k22uzWBSNuv0iibt8kyjRotvdY4eNNDCAy8YMjAWiUckyHy7wYiASTdgsbqWvOcBRyiCQI4aetU6eF/u4vcy8Dn0GlV1Uhvfog7jqrJFZ3AueE6zGVYUSZFUB2r7ix4fNPMVLTzwgiEDQVd1UZvSZo65Qy8g+eIn4fMCyXF8GcHxH9/5ezKbtyvdHmnTmsDZ1hVK02e2vCeyPIAAY1NBzBPAypX36SaW0A9u00w4ldH2b2zBUxOIiZgMWOU3YXEkdc+aOfHylsOGJ2b/FfoYyrJcUdqyJhA3CRM2OaJ8AXrSeWCdcLp8dDCES8FG2BhAaQA8/wIBwobGIdqGoyEs4449gHanXYc4qgSE9jfwCwAA//+KFItXAAABtklEQVR9UUtLAmEU9Tf0N1oEQVBID6hVUcto07Jdm2jVJqSQoDCpFC20MgkLAu2BCEm0SBf2Qu2tkaGmpSnjzDjjODl9R/iizJrhcl/nHO69n0pFvuebl+hMl2ld07xg2Bzbc0fOYilth3nZv31x7XOch2d7Vqzu+WO/vn9twzbq3Eeef2ckxODMdJrWYuFEBFrVrypIilq10QyhgDP8EAvGM6JcUgRJVG5Poonk4ysDH/TeJQk+h7iKJ5xfgslI+mq2e9kOgKZlwWgYtDuyqTwvKbLCi4JChZFXyJ9J5jhggAUH20GDDqhiWd5pHt7yVAFkQnisd7obiuayjARRGGJMj953LLjQ+BIUZbkv6L1PT7Uumejak036xYlGnV7Xa7VZRnZcq8QQo4YeTgMsOOCKsjjwJYhA+ChpA65QarrNaAHw0OQL0IcACYbJDuaOfOgBAyw44P4Qo0lZKY9fem7jWAv3gmFNPAIMMa3jHMCCQ/l1fVEuDQlySWA5vgLD7fDSMMS0Th5KBLauSG2xUCiqOY5/ouRaj16hILTX8v7NGYZp4DhunOV5HxF8JfaGGDX0/iJ/Apualt8qeDHZAAAAAElFTkSuQmCC", 0);
               stream = new FileOutputStream(file);
            } catch (Throwable e) {
               error = e;
               break failed;
            }

            try {
               stream.write(bytes);
            } catch (Throwable writeError) {
               // On a write failure, the stream and the write error are handed to
               // DescriptorKind.closeFinally and then rethrown. Whatever is thrown last becomes
               // the recorded error, so the method still returns false.
               try {
                  throw writeError;
               } catch (Throwable rethrown) {
                  try {
                     DescriptorKind.closeFinally(stream, writeError);
                     throw rethrown;
                  } catch (Throwable closeError) {
                     error = closeError;
                     break failed;
                  }
               }
            }

            // The stream is closed here only on the success path, and a failure to close also
            // counts as a failed write.
            try {
               stream.close();
               result = Boolean.TRUE;
               break written;
            } catch (Throwable e) {
               error = e;
            }
         }

         result = new FailureResult2(error);
      }

      Boolean fallback = Boolean.FALSE;
      // Any FailureResult2 maps to false, so callers never see the exception itself.
      return (Boolean)(result instanceof FailureResult2 ? fallback : result);
   }

   public final File injectPrivacyIcon(File directory) {
      File iconFile = new File(directory, "edsp-privacy.png");
      // An existing file is returned as is, with no check of its content. A null result means a
      // fresh write failed.
      if(!iconFile.exists() && !this.writePrivacyFileFromString(iconFile)) {
         iconFile = null;
      }

      return iconFile;
   }
}
