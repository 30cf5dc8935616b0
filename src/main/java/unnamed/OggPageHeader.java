/*
 * Reads one Ogg page header by peeking, so the input's read position is not moved, and stores the
 * page type, granule position, segment count, header size and payload size in public fields.
 * populate clears every field, checks the capture pattern and the stream revision, skips serial,
 * sequence and checksum, then sums the lacing values into payloadSize. skipToNextPage scans
 * forward byte by byte until the capture pattern is at the read position. With quiet set, end of
 * input and an unknown revision return false instead of throwing.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;

/**
 * An ogg bitstream page header.
 */
public final class OggPageHeader {

  /**
   * Fixed part of a page header; the full header size adds one byte per page segment.
   */
  private static final int EMPTY_PAGE_HEADER_SIZE = 27;

  private static final int TYPE_OGGS = 0x4f676753;

  public int type;
  public long granulePosition;
  public int pageSegmentCount;
  public int headerSize;
  public int payloadSize;

  /**
   * One lacing value per segment, at most 255 because the segment count is read as an unsigned
   * byte.
   */
  public final int[] laces = new int[255];
  public final ParsableByteArray scratch = new ParsableByteArray(255);

  /**
   * Populates the header and throws {@link ParserException} if, whilst reading, the data
   * seems corrupted.
   */
  public boolean populate(ExtractorInput input, boolean quiet) throws IOException {
    // Fields are cleared first so that a false return leaves no values from the previous page.
    type = 0;
    granulePosition = 0;
    pageSegmentCount = 0;
    headerSize = 0;
    payloadSize = 0;
    scratch.reset(/* limit= */ EMPTY_PAGE_HEADER_SIZE);
    boolean headerPeeked;
    try {
      headerPeeked = input.peekFully(scratch.data, 0, EMPTY_PAGE_HEADER_SIZE, quiet);
    } catch (EOFException e) {
      if (!quiet) {
        throw e;
      }
      headerPeeked = false;
    }
    // A failed peek or a wrong capture pattern returns false even when quiet is false.
    if (!headerPeeked || scratch.readUnsignedInt() != TYPE_OGGS) {
      return false;
    }

    if (scratch.readUnsignedByte() != 0x00) {
      if (quiet) {
        return false;
      }
      throw ParserException.create("unsupported bit stream revision");
    }

    type = scratch.readUnsignedByte();
    granulePosition = scratch.readLittleEndianLong();
    // stream serial number, page sequence number and page checksum are skipped
    scratch.readLittleEndianUnsignedInt();
    scratch.readLittleEndianUnsignedInt();
    scratch.readLittleEndianUnsignedInt();
    pageSegmentCount = scratch.readUnsignedByte();
    // For example, 3 segments give a header of 27 + 3 = 30 bytes.
    headerSize = EMPTY_PAGE_HEADER_SIZE + pageSegmentCount;

    // sum up the lacing values to get the payload size
    scratch.reset(/* limit= */ pageSegmentCount);
    boolean lacesPeeked;
    try {
      lacesPeeked = input.peekFully(scratch.data, 0, pageSegmentCount, quiet);
    } catch (EOFException e) {
      if (!quiet) {
        throw e;
      }
      lacesPeeked = false;
    }
    if (!lacesPeeked) {
      return false;
    }
    // Each lacing value is 0 to 255; laces of 255, 255 and 10 give a payload of 520 bytes.
    for (int i = 0; i < pageSegmentCount; i++) {
      laces[i] = scratch.readUnsignedByte();
      payloadSize += laces[i];
    }

    return true;
  }

  public boolean skipToNextPage(ExtractorInput input, long limit) throws IOException {
    // The peek position must equal the read position on entry.
    CommonUtils.checkArgument(input.getPosition() == input.getPeekPosition());
    scratch.reset(4);
    // Scans while position + 4 is below limit; a limit of -1 means the scan is bounded only by the
    // input.
    while (limit == -1 || input.getPosition() + 4 < limit) {
      boolean peeked = false;
      try {
        peeked = input.peekFully(scratch.data, 0, 4, true);
      } catch (EOFException e) {
        // a partial read at the end of the input ends the search
      }
      if (!peeked) {
        break;
      }
      scratch.setPosition(0);
      if (scratch.readUnsignedInt() == TYPE_OGGS) {
        // The pattern was only peeked, so resetting the peek position leaves the read position at
        // the start of the page.
        input.resetPeekPosition();
        return true;
      }
      // No match here, so advance one byte and peek again.
      input.skipFully(1);
    }
    // With no page found, skips the bytes left up to limit, or up to end of input when there is no
    // limit, and returns false.
    while (limit == -1 || input.getPosition() < limit) {
      if (input.skip(1) == -1) {
        return false;
      }
    }
    return false;
  }

}
