/*
 * A single getter through which an implementation exposes its SeekMap.
 */
package unnamed;

public interface SeekMapProvider {

  SeekMap getSeekMap();

}
