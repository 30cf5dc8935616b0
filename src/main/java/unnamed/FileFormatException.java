/*
 * IOException subtype that signals a file whose content is not in the expected format, carrying
 * only a message.
 */
package unnamed;

import java.io.IOException;

public final class FileFormatException extends IOException {
   public FileFormatException(String message) {
      super(message);
   }
}
