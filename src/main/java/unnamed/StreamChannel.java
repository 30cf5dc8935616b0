/*
 * Exposes a sink and a source together with a single cancel operation.
 */
package unnamed;

public interface StreamChannel {

    StreamSink getSink();

    StreamSource getSource();

    void cancel();
}
