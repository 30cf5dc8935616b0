/*
 * Keeps two class-keyed maps, object serializers and value adapters, and keeps each class in at
 * most one of them: every put into one map removes the class from the other. String, Boolean and
 * Date start out with shared value adapters, and fallbackAdapter holds the shared fallback object
 * serializer.
 */
package unnamed;

import java.util.Date;
import java.util.HashMap;

public final class SerializerRegistry2 implements EncoderRegistry {
    public static final FallbackObjectSerializer defaultAdapter;
    public static final PrimitiveValueSerializer stringAdapter;
    public static final PrimitiveValueSerializer booleanAdapter;
    public static final DateValueSerializer dateAdapter;
    public final HashMap serializers = new HashMap();
    public final HashMap typeAdapters = new HashMap();
    public final FallbackObjectSerializer fallbackAdapter;
    /**
     * Starts false and nothing here changes it.
     */
    public boolean nullsIgnored = false;

    static {
        defaultAdapter = new FallbackObjectSerializer(0);
        stringAdapter = new PrimitiveValueSerializer(0);
        booleanAdapter = new PrimitiveValueSerializer(1);
        dateAdapter = new DateValueSerializer();
    }

    public SerializerRegistry2() {
        fallbackAdapter = SerializerRegistry2.defaultAdapter;
        typeAdapters.put(String.class, SerializerRegistry2.stringAdapter);
        serializers.remove(String.class);
        typeAdapters.put(Boolean.class, SerializerRegistry2.booleanAdapter);
        serializers.remove(Boolean.class);
        typeAdapters.put(Date.class, SerializerRegistry2.dateAdapter);
        serializers.remove(Date.class);
    }

    public final EncoderRegistry registerSerializer(Class cls, ObjectSerializer serializer) {
        // Registering an object serializer for String, Boolean or Date replaces its built-in value
        // adapter.
        serializers.put(cls, serializer);
        typeAdapters.remove(cls);
        return this;
    }
}
