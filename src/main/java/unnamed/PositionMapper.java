/*
 * Maps one long position to another long through a single method.
 */
package unnamed;

public interface PositionMapper {
    long positionFor(long position);
}
