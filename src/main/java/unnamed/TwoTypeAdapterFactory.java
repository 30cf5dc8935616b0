/*
 * Serves one adapter for two classes: a type whose raw class is exactType or baseType gets the
 * adapter, and any other type gets null.
 */
package unnamed;

public final class TwoTypeAdapterFactory implements AdapterFactory {
    public final Class exactType;
    public final Class baseType;
    public final ValueAdapter adapter;

    public TwoTypeAdapterFactory(Class exactType, Class baseType, ValueAdapter adapter) {
        this.exactType = exactType;
        this.baseType = baseType;
        this.adapter = adapter;
    }

    @Override
    public ValueAdapter create(JsonConverter gson, TypeInfo type) {
        Class<?> rawType = type.rawType;
        // Classes are compared by identity, so subclasses of baseType do not match despite its
        // name.
        return (rawType == exactType || rawType == baseType) ? adapter : null;
    }

    @Override
    public String toString() {
        return "Factory[type=" + baseType.getName()
                + "+" + exactType.getName()
                + ",adapter=" + adapter + "]";
    }
}
