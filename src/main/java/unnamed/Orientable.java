package unnamed;

/**
 * Interface for components that can be made horizontal or vertical.
 */
public interface Orientable {
  /**
   * Sets the orientation to the provided {@code orientation}.
   */
  void setOrientation(int orientation);
}
