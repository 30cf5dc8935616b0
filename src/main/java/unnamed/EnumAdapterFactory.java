/*
 * Supplies an EnumTypeAdapter for enum types and null for every other type, including Enum itself.
 */
package unnamed;

public class EnumAdapterFactory implements TypeAdapter {
    @Override
    public final ValueAdapter create(JsonConverter jsonConverter, TypeToken typeToken) {
        Class rawType = typeToken.rawType;
        if (!Enum.class.isAssignableFrom(rawType) || rawType == Enum.class) {
            return null;
        }
        // Constants with bodies are anonymous subclasses, so their declaring enum is used.
        if (!rawType.isEnum()) {
            rawType = rawType.getSuperclass();
        }
        return new EnumTypeAdapter(rawType);
    }
}
