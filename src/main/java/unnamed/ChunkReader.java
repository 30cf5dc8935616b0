package unnamed;

import java.io.EOFException;

/**
 * Reads chunks from a paged bitstream.
 */
public final class ChunkReader {

  public final OggPageHeader headerReader;
  public final ParsableByteArray buffer;
  public int currentIndex;
  public int position;
  public boolean needsContinuation;

  /** Creates a new instance. */
  public ChunkReader() {
    headerReader = new OggPageHeader();
    // 255 * 255 = 65025 bytes, the most one page can hold: 255 segments of up to 255 bytes each.
    buffer = new ParsableByteArray(0, new byte[255 * 255]);
    // -1 means no page is loaded, so the next read starts by finding a page header.
    currentIndex = -1;
  }

  /**
   * Calculates length of chunk from given position.
   *
   * @param start Start position.
   * @return Chunk length.
   */
  public int readVariableLength(int start) {
    int vl = 0;
    position = 0;
    int len;
    int i;
    do {
      i = start + position;
      if (i >= headerReader.pageSegmentCount) {
        break;
      }
      len = headerReader.segmentSizes[i];
      vl += len;
      position++;
    } while (len == 255);

    return vl;
  }

  /**
   * Reads a segment from given input.
   *
   * @param input Input from which segments should be read.
   * @return <code>true</code> if the read was successful.
   * @throws ParserException If an error occurs reading from the input.
   */
  public boolean readSegment(ExtractorInput input) throws ParserException {
    CommonUtils.checkTrue(input != null);
    // The previous call returned a complete chunk, so the buffer is emptied for a new one.
    if (needsContinuation) {
      needsContinuation = false;
      buffer.reset(0);
    }
    while (!needsContinuation) {
      if (currentIndex < 0) {
        if (!headerReader.skipToNextPage(input, -1L)
            || !headerReader.populate(
                input,
                true)) {
          return false;
        }
        int segmentIndex = 0;
        int segmentOffset = headerReader.headerSize;
        // Flag bit 0x01 marks a page that continues the previous page's chunk. With nothing
        // buffered, that leading piece is skipped along with the header.
        if ((headerReader.type & 0x01) == 0x01 && buffer.limit == 0) {
          int dataLength = readVariableLength(segmentIndex);
          segmentIndex += position;
          segmentOffset += dataLength;
        }

        try {
          input.skipFully(segmentOffset);
        } catch (EOFException e) {
          return false;
        }

        currentIndex = segmentIndex;
      }

      int partialLength = readVariableLength(currentIndex);
      int packetEnd = currentIndex + position;
      if (partialLength > 0) {
        buffer.ensureCapacity(buffer.limit + partialLength);
        try {
          input.readFully(buffer.data, buffer.limit, partialLength);
        } catch (EOFException e) {
          return false;
        }

        buffer.setLimit(buffer.limit + partialLength);
        // A chunk ending on a 255-byte segment continues on the next page, so reading goes on.
        needsContinuation = headerReader.segmentSizes[packetEnd - 1] != 255;
      }
      // At the end of the page, -1 forces the next page header to be read.
      currentIndex = packetEnd == headerReader.pageSegmentCount ? -1 : packetEnd;
    }
    return true;
  }

}
