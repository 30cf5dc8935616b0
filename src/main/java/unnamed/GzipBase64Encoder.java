/*
 * Turns a string into a single-line Base64 text of its gzip-compressed bytes, using a singleton
 * with no state. Both streams are closed through `closeFinally`, which receives any error already
 * thrown.
 */
package unnamed;

import android.util.Base64;

import org.jetbrains.annotations.NotNull;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

public final class GzipBase64Encoder {
    public static final GzipBase64Encoder INSTANCE = new GzipBase64Encoder();

    private GzipBase64Encoder() {
    }

    @NotNull
    public final String convertForSending(@NotNull String data) throws IOException {
        String logData = data;

        // The string length is only the buffer's starting capacity; the buffer grows as needed.
        ByteArrayOutputStream logDataBytes = new ByteArrayOutputStream(logData.length());
        Throwable outerError = null;

        String result;
        try {
            String encoded;
            GZIPOutputStream gzipWriter = new GZIPOutputStream(logDataBytes);
            Throwable gzipError = null;

            try {
                byte[] bytes = logData.getBytes(TextCharsets.DEFAULT);
                gzipWriter.write(bytes);
                // Closing the gzip stream writes its trailer, so the buffer holds a complete
                // archive only after this line.
                gzipWriter.close();
                // Flag 2 is `Base64.NO_WRAP`, which keeps the output free of line breaks.
                encoded = Base64.encodeToString(logDataBytes.toByteArray(), 2);
            } catch (Throwable e) {
                gzipError = e;
                throw e;
            } finally {
                CloseUtils.closeFinally(gzipWriter, gzipError);
            }

            result = encoded;
        } catch (Throwable e) {
            outerError = e;
            throw e;
        } finally {
            CloseUtils.closeFinally(logDataBytes, outerError);
        }

        return result;
    }
}
