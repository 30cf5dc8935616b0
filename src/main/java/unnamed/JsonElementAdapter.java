/*
 * Reads any JSON value into plain Java values: arrays become lists, objects become OrderedMap, and
 * scalars become strings, numbers, booleans or null. Nested containers are walked with an explicit
 * stack instead of recursion. Writing hands the value to the adapter that the converter picks for
 * its runtime class.
 */
package unnamed;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class JsonElementAdapter extends ValueAdapter {

    public static final ObjectAdapterFactory FACTORY = new ObjectAdapterFactory(1);
    public final JsonConverter gson;
    /**
     * Passed to TextUtil.readNumber each time a number token is read.
     */
    public final int depth;

    public JsonElementAdapter(JsonConverter gson, int depth) {
        this.gson = gson;
        this.depth = depth;
    }

    /**
     * Reads nested arrays and objects iteratively, keeping the enclosing containers on a stack.
     */
    @Override
    public final Object read(ValueReader reader) throws FileFormatException {
        int token = reader.peek();
        // Token kind 0 opens an array and kind 2 opens an object; any other kind is a scalar,
        // which is read by readPrimitiveOrNull and returned at once.
        int kind = StringUtils3.ordinal(token);
        Object current;
        if (kind != 0) {
            if (kind != 2) {
                current = null;
            } else {
                reader.beginObject();
                current = new OrderedMap(true);
            }
        } else {
            reader.beginArray();
            current = new ArrayList<>();
        }
        if (current == null) {
            return readPrimitiveOrNull(token, reader);
        }

        // Holds the enclosing containers, while current is the innermost open one. Trace for
        // [1,{"a":2}]: 1 is added to the list; the map is added, the list is pushed and the map
        // becomes current; "a" maps to 2; the object ends and the list is popped; the array ends
        // with an empty stack, so the list is returned.
        ArrayDeque<Object> stack = new ArrayDeque<>();
        while (true) {
            if (reader.hasNext()) {
                // Member names are read only inside objects; list elements need none.
                String name = current instanceof Map ? reader.nextName() : null;
                int childToken = reader.peek();
                int childKind = StringUtils3.ordinal(childToken);
                Object child;
                if (childKind != 0) {
                    if (childKind != 2) {
                        child = null;
                    } else {
                        reader.beginObject();
                        child = new OrderedMap(true);
                    }
                } else {
                    reader.beginArray();
                    child = new ArrayList<>();
                }
                boolean isContainer = child != null;
                if (child == null) {
                    child = readPrimitiveOrNull(childToken, reader);
                }
                // The child is linked into its parent before reading descends into it, so popping
                // back needs no further step.
                if (current instanceof List) {
                    ((List) current).add(child);
                } else {
                    ((Map) current).put(name, child);
                }
                if (isContainer) {
                    stack.addLast(current);
                    current = child;
                }
                continue;
            }
            // With no entries left, the current container is closed with the end call matching its
            // type.
            if (current instanceof List) {
                reader.endArray();
            } else {
                reader.endObject();
            }
            // An empty stack means the outermost container just closed, and it is the result.
            if (stack.isEmpty()) {
                return current;
            }
            current = stack.removeLast();
        }
    }

    @Override
    public final void write(ValueWriter out, Object value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }

        Class<?> classOfT = value.getClass();
        JsonConverter gson = this.gson;
        ValueAdapter clazz = gson.getAdapter(new TypeToken(classOfT));
        // For a class that resolves to this adapter, delegating would re-enter this same method,
        // so an empty object is written instead.
        if (clazz instanceof JsonElementAdapter) {
            out.beginObject();
            out.endObject();
        } else {
            clazz.write(out, value);
        }

    }

    /**
     * Token kind 5 is read as a string, 6 as a number, 7 as a boolean and 8 as null.
     */
    public final Serializable readPrimitiveOrNull(int token, ValueReader reader) throws FileFormatException {
        int b = StringUtils3.ordinal(token);
        if (b == 5) {
            return reader.nextString();
        } else if (b == 6) {
            return TextUtil.readNumber(depth, reader);
        } else if (b == 7) {
            return reader.nextBoolean();
        } else if (b == 8) {
            reader.nextNull();
            return null;
        }
        // Any other token kind is reported through DebugLog.invalidState, and null is returned if
        // that call returns.
        DebugLog.invalidState("Unexpected token: " + TokenNames.name(token));
        return null;
    }
}
