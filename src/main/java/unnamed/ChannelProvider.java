/*
 * Supplies a FileChannel on demand and leaves the opening, and any IOException, to the
 * implementer.
 */
package unnamed;

import java.io.IOException;
import java.nio.channels.FileChannel;

public interface ChannelProvider {

  FileChannel openChannel() throws IOException;
}
