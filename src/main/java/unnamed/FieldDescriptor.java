package unnamed;

import java.util.Collections;
import java.util.Map;

/**
 * Describes a field by its name and a map of properties.
 */
public final class FieldDescriptor {

  /**
   * The name of the field that this {@code FieldDescriptor} describes.
   */
  public final String name;

  /**
   * Map of field descriptor properties.
   */
  public final Map properties;

  /**
   * @param name describe the value
   * @param properties map of descriptor properties
   */
  public FieldDescriptor(String name, Map properties) {
    this.name = name;
    this.properties = properties;
  }

  /**
   * Uses the shared immutable empty map, so this descriptor has no properties.
   */
  public static FieldDescriptor forName(String name) {
    return new FieldDescriptor(name, Collections.emptyMap());
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof FieldDescriptor)) {
      return false;
    }
    FieldDescriptor that = (FieldDescriptor) o;
    // name must not be null. equals and hashCode both use name and properties, so equal
    // descriptors hash alike.
    return name.equals(that.name) && this.properties.equals(that.properties);
  }

  @Override
  public int hashCode() {
    int result = name.hashCode();
    result = 31 * result + this.properties.hashCode();
    return result;
  }

  @Override
  public String toString() {
    // Prints only the property values, not their keys.
    return "FieldDescriptor{"
            + "name=" + name
            + ", properties=" + this.properties.values()
            + '}';
  }
}
