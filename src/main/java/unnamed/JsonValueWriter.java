/*
 * Turns an object graph into JSON in one pass. writeValue picks an encoding by runtime type and
 * recurses for collection, map and array elements, while writeField writes a named member and
 * applies the null-skipping rule. Custom serializers receive this instance and call back into its
 * add and write methods, so nested objects end up in the same JsonWriter stream. Most writes first
 * call ensureOpen.
 */
package unnamed;

import android.util.Base64;
import android.util.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Writes values as JSON through a {@link JsonWriter}, delegating custom types to the registered
 * object and value serializers and falling back to a default serializer otherwise.
 */
public final class JsonValueWriter implements ObjectWriterContext, ValueWriterContext {
    public final JsonWriter writer;

    /**
     * Value serializers keyed by exact class; they write a bare value rather than an object.
     */
    public final Map typeSerializers;

    /**
     * Object serializers keyed by exact class; writeValue wraps their output in braces.
     */
    public final Map objectSerializers;

    public final ObjectSerializer defaultSerializer;
    /**
     * When true, null fields are left out entirely instead of being written as JSON null.
     */
    public final boolean skipNulls;

    public final boolean active;

    public JsonValueWriter(Writer writer, HashMap objectSerializers, HashMap typeSerializers, FallbackObjectSerializer defaultSerializer, boolean skipNulls) {
        this.active = true;
        this.writer = new JsonWriter(writer);
        this.objectSerializers = objectSerializers;
        this.typeSerializers = typeSerializers;
        this.defaultSerializer = defaultSerializer;
        this.skipNulls = skipNulls;
    }

    @Override
    public final ObjectWriterContext addObject(FieldDescriptor field, Object obj) throws IOException {
        // Goes through writeField, so, unlike the primitive add methods, a null object obeys
        // skipNulls.
        writeField(obj, field.name);
        return this;
    }

    @Override
    public final ValueWriterContext writeString(String str) throws IOException {
        ensureOpen();
        writer.value(str);
        return this;
    }

    @Override
    public final ValueWriterContext writeBoolean(boolean value) throws IOException {
        ensureOpen();
        writer.value(value);
        return this;
    }

    @Override
    public final ObjectWriterContext addBoolean(FieldDescriptor field, boolean value) throws IOException {
        // Writes the member name and then the value; the other primitive add methods below follow
        // the same two steps.
        String withinObject = field.name;
        ensureOpen();
        JsonWriter jsonWriter = this.writer;
        jsonWriter.name(withinObject);
        ensureOpen();
        jsonWriter.value(value);
        return this;
    }

    @Override
    public final ObjectWriterContext addInt(FieldDescriptor field, int value) throws IOException {
        String withinObject = field.name;
        ensureOpen();
        JsonWriter jsonWriter = this.writer;
        jsonWriter.name(withinObject);
        ensureOpen();
        jsonWriter.value(value);
        return this;
    }

    @Override
    public final ObjectWriterContext addDouble(FieldDescriptor field, double value) throws IOException {
        String withinObject = field.name;
        ensureOpen();
        JsonWriter jsonWriter = this.writer;
        jsonWriter.name(withinObject);
        ensureOpen();
        jsonWriter.value(value);
        return this;
    }

    @Override
    public final ObjectWriterContext addLong(FieldDescriptor field, long value) throws IOException {
        String withinObject = field.name;
        ensureOpen();
        JsonWriter jsonWriter = this.writer;
        jsonWriter.name(withinObject);
        ensureOpen();
        jsonWriter.value(value);
        return this;
    }

    public final JsonValueWriter writeValue(Object obj) throws IOException {
        JsonWriter jsonWriter = this.writer;
        // Checks run in a fixed order and the first match wins: null, then Number; for non-arrays,
        // Collection, Map, object serializer, value serializer, enum and default serializer;
        // arrays are handled in the last branches.
        if (obj == null) {
            jsonWriter.nullValue();
        } else if (obj instanceof Number) {
            jsonWriter.value((Number) obj);
        } else if (!obj.getClass().isArray()) {
            if (obj instanceof Collection) {
                Collection<?> collection = (Collection<?>) obj;
                jsonWriter.beginArray();
                for (Object item : collection) {
                    writeValue(item);
                }
                jsonWriter.endArray();
            } else if (obj instanceof Map) {
                Map<?, ?> map = (Map<?, ?>) obj;
                jsonWriter.beginObject();
                for (Map.Entry<?, ?> entry : map.entrySet()) {
                    Object key = entry.getKey();
                    try {
                        // Map keys must be Strings; any other key type raises
                        // SerializationException after earlier entries have already been written.
                        String value = (String) key;
                        writeField(entry.getValue(), value);
                    } catch (ClassCastException e) {
                        throw new SerializationException(String.format("Only String keys are currently supported in maps, got %s of type %s instead.", key, key.getClass()), e);
                    }
                }
                jsonWriter.endObject();
            } else {
                // Lookup uses the exact runtime class, so a subclass of a registered type does not
                // match and falls through to the later cases.
                Serializer objectSerializer = (ObjectSerializer) objectSerializers.get(obj.getClass());
                if (objectSerializer != null) {
                    jsonWriter.beginObject();
                    objectSerializer.encode(obj, this);
                    jsonWriter.endObject();
                } else {
                    Serializer valueSerializer = (ValueSerializer) typeSerializers.get(obj.getClass());
                    if (valueSerializer != null) {
                        valueSerializer.encode(obj, this);
                    } else if (obj instanceof Enum) {
                        // Enums implementing NumberedEnum are written as their number, others as
                        // their constant name, e.g. a constant named RED becomes "RED".
                        if (obj instanceof NumberedEnum) {
                            int number = ((NumberedEnum) obj).getNumber();
                            ensureOpen();
                            jsonWriter.value((long) number);
                        } else {
                            String name = ((Enum) obj).name();
                            ensureOpen();
                            jsonWriter.value(name);
                        }
                    } else {
                        // The default serializer writes its members into an object opened here.
                        jsonWriter.beginObject();
                        defaultSerializer.encode(obj, this);
                        jsonWriter.endObject();
                    }
                }
            }
        } else if (obj instanceof byte[]) {
            // Byte arrays become a single Base64 string rather than an array of numbers.
            byte[] bytes = (byte[]) obj;
            ensureOpen();
            jsonWriter.value(Base64.encodeToString(bytes, 2));
        } else {
            // Primitive arrays write each element directly; Number and Object arrays recurse
            // through writeValue, so nested values get the full type dispatch.
            jsonWriter.beginArray();
            if (obj instanceof int[]) {
                for (int item : (int[]) obj) {
                    jsonWriter.value((long) item);
                }
            } else if (obj instanceof long[]) {
                for (long item : (long[]) obj) {
                    ensureOpen();
                    jsonWriter.value(item);
                }
            } else if (obj instanceof double[]) {
                for (double item : (double[]) obj) {
                    jsonWriter.value(item);
                }
            } else if (obj instanceof boolean[]) {
                for (boolean item : (boolean[]) obj) {
                    jsonWriter.value(item);
                }
            } else if (obj instanceof Number[]) {
                for (Number item : (Number[]) obj) {
                    writeValue(item);
                }
            } else {
                for (Object item : (Object[]) obj) {
                    writeValue(item);
                }
            }
            jsonWriter.endArray();
        }
        return this;
    }

    public final JsonValueWriter writeField(Object obj, String str) throws IOException {
        boolean skip = this.skipNulls;
        JsonWriter jsonWriter = this.writer;
        // With skipNulls set, a null value writes neither name nor value; otherwise the name is
        // written and followed by JSON null.
        if (skip) {
            if (obj == null) {
                return this;
            }
            ensureOpen();
            jsonWriter.name(str);
            writeValue(obj);
            return this;
        }
        ensureOpen();
        jsonWriter.name(str);
        if (obj == null) {
            jsonWriter.nullValue();
            return this;
        }
        writeValue(obj);
        return this;
    }

    /**
     * Calls DebugLog.fail when this context is no longer active.
     */
    public final void ensureOpen() {
        if (!this.active) {
            DebugLog.fail("Parent context used since this context was created. Cannot use this context anymore.");
        }
    }
}
