/*
 * Signals a failed media decoder and records a numeric error code that is read from
 * MediaCodec.CodecException on newer platform levels and otherwise derived from the codec's
 * diagnostic text.
 */
package unnamed;

import android.media.MediaCodec;

/**
 * Thrown when a decoder fails.
 *
 */
public class CodecDecodeException extends DecodingException {

    /** The error code of the failure. */
    public final int errorCode;

    public CodecDecodeException(IllegalStateException cause, DecoderInfo format) {
        super(
                "Decoder failed: " + (format == null ? null : format.id),
                cause, 0);
        // Stays null below API 21 or when the cause is a plain IllegalStateException, so the
        // pre-23 branch then parses null.
        String diagnosticInfo = null;
        if (AudioUtil.sdkInt >= 21 && cause instanceof MediaCodec.CodecException) {
            diagnosticInfo = ((MediaCodec.CodecException) cause).getDiagnosticInfo();
        }
        // From API 23 the code comes straight from getErrorCode(), and a non-CodecException cause
        // yields 0; below 23 the diagnostic string is handed to AudioUtil.errorCodeFrom.
        errorCode = AudioUtil.sdkInt >= 23
                ? cause instanceof MediaCodec.CodecException
                ? ((MediaCodec.CodecException) cause).getErrorCode() : 0
                : AudioUtil.errorCodeFrom(diagnosticInfo);
    }
}
