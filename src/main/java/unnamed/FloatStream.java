/*
 * Contract for offering, reading and resetting a stream of float samples.
 */
package unnamed;

public interface FloatStream {
    boolean offerSample(float sample);
    float readSample();
    void reset();
}
