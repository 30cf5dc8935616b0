package unnamed;

import java.io.IOException;

/**
 * An interface for decoding source data into decoded resources.
 */
public interface ResourceDecoder {
    /**
     * Returns true if this decoder can decode the given source, false otherwise.
     *
     * @param source the data to decode
     * @param options options for the current load
     */
    boolean canDecode(Object source, DecodeOptions options) throws IOException;

    /**
     * Decodes a resource from the given source.
     *
     * @param source the input source
     * @param width the output width
     * @param height the output height
     * @param options options for the current load
     */
    DecodedResource decode(Object source, int width, int height, DecodeOptions options) throws IOException;
}
