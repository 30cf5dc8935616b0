/*
 * Reads one entry of a FlatBuffers-style vector of tables from shared metadata: getTable finds the
 * table at index, and getCodepoint reads ints from that table's codepoints vector. The TableView
 * comes from the per-thread CACHE, so each getTable call on a thread overwrites the view returned
 * before; do not hold a view across calls.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class CmapSubtable {

  public static final ThreadLocal CACHE = new ThreadLocal<>();
  public final BufferHolder data;
  public final int index;
  public volatile int cachedValue = 0;

  public CmapSubtable(BufferHolder data, int index) {
    this.data = data;
    this.index = index;
  }

  public final int getCodepoint(int i) {
    FlatTable table = this.getTable();
    // Vtable slot 16 holds the codepoints vector; an offset of 0 means the field is absent, and 0
    // is returned.
    int i1 = table.getOffset(16);
    if (0 != i1) {
      ByteBuffer buffer = (ByteBuffer) table.buffer;
      int vectorPos = i1 + table.position;
      // The vector starts at its position plus the relative offset stored there, plus 4 to skip
      // the length word, and element i lies 4*i bytes further on. Example: vectorPos 100 holding
      // 20 puts element 2 at 100 + 20 + 4 + 8 = 132.
      return buffer.getInt(i * 4 + (buffer.getInt(vectorPos) + vectorPos + 4));
    }
    return 0;
  }

  public final TableView getTable() {
    ThreadLocal cache = CACHE;
    TableView table = (TableView) cache.get();
    if (table == null) {
      table = new TableView();
      cache.set(table);
    }
    FlatTable reader = (MetadataReader) this.data.reader;
    // Vtable slot 6 of the reader holds the vector of subtables. When it is absent, the cached
    // view is returned untouched and may still describe a table set earlier on this thread.
    int i = reader.getOffset(6);
    if (0 != i) {
      int vectorPos = i + reader.position;
      int vectorStart = ((ByteBuffer) reader.buffer).getInt(vectorPos) + vectorPos + 4;
      int elementPos = this.index * 4 + vectorStart;
      // Each element stores a relative offset, so the table starts at elementPos plus the int read
      // there.
      int tablePos = ((ByteBuffer) reader.buffer).getInt(elementPos) + elementPos;
      ByteBuffer buffer = (ByteBuffer) reader.buffer;
      table.buffer = buffer;
      if (buffer != null) {
        table.position = tablePos;
        // A table's first int is a signed distance back to its vtable, and the vtable's first
        // short is its length.
        int vtableOffset = table.vtableOffset = tablePos - buffer.getInt(tablePos);
        table.vtableLength = ((ByteBuffer) table.buffer).getShort(vtableOffset);
        return table;
      }
      table.position = 0;
      table.vtableOffset = 0;
      table.vtableLength = 0;
    }
    return table;
  }

  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(super.toString()).append(", id:");
    FlatTable table = this.getTable();
    int i = table.getOffset(4);
    builder.append(Integer.toHexString(0 != i ? ((ByteBuffer) table.buffer).getInt(i + table.position) : 0));
    builder.append(", codepoints:");
    table = this.getTable();
    i = table.getOffset(16); // codepoints
    int count;
    // The count is the length word at vectorStart; getCodepoint adds 4 to step past this same
    // word.
    if (0 != i) {
      int vectorPos = i + table.position;
      int vectorStart = ((ByteBuffer) table.buffer).getInt(vectorPos) + vectorPos;
      count = ((ByteBuffer) table.buffer).getInt(vectorStart);
    } else {
      count = 0;
    }
    // Each getCodepoint call resolves the table again through getTable, so the loop repeats that
    // lookup for every element.
    for (int j = 0; j < count; ++j) {
      builder.append(Integer.toHexString(this.getCodepoint(j)));
      builder.append(" ");
    }
    return builder.toString();
  }
}
