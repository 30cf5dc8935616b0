/*
 * Converts InetAddress values to and from their textual host address for the reader and writer of
 * ValueAdapter. A null value is read and written as a null token.
 */
package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;

public class InetAddressAdapter extends ValueAdapter {
    @Override
    public final Object read(ValueReader jsonReader) throws UnknownHostException {
        // token 9 marks a null value
        if (jsonReader.peek() == 9) {
            jsonReader.nextNull();
            return null;
        }
        // getByName may do a name lookup; an unresolvable string throws UnknownHostException.
        return InetAddress.getByName(jsonReader.nextString());
    }

    @Override
    public final void write(ValueWriter jsonWriter, Object value) throws IOException {
        InetAddress inetAddress = (InetAddress) value;
        String hostAddress = inetAddress == null ? null : inetAddress.getHostAddress();
        jsonWriter.value(hostAddress);
    }
}
