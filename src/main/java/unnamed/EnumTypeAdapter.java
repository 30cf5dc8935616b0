/*
 * Converts enum constants to and from strings, using names from the constants' JsonName
 * annotations when present. The constructor reflects over the enum's declared fields once and
 * fills three maps. read looks a string up first among primary and alternate names, then among
 * toString values, and write emits the primary name. Unknown strings read as null.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;

public final class EnumTypeAdapter extends ValueAdapter {
    public static final EnumAdapterFactory DEFAULT_FACTORY = new EnumAdapterFactory();
    public final HashMap<String, Enum<?>> nameToConstant;
    public final HashMap<String, Enum<?>> stringToConstant;
    public final HashMap<Enum<?>, String> constantToName;

    public EnumTypeAdapter(Class enumClass) {
        try {
            // Moves the enum-constant fields to the front of the cloned array and then truncates
            // it, dropping the other declared fields.
            Field[] fields = (Field[]) enumClass.getDeclaredFields().clone();
            int i = 0;
            for (Field field : fields) {
                if (field.isEnumConstant()) {
                    fields[i] = field;
                    i++;
                }
            }
            Field[] constantFields = fields.length != i ? (Field[]) Arrays.copyOf(fields, i) : fields;
            // Sized so all entries fit under HashMap's default 0.75 load factor without a resize;
            // e.g. 5 constants give ceil(6.67) = 7.
            int ceil = (int) Math.ceil((double) (((float) constantFields.length) / 0.75f));
            this.nameToConstant = new HashMap<>(ceil);
            this.stringToConstant = new HashMap<>(ceil);
            this.constantToName = new HashMap<>(ceil);
            // Lets the constant fields be read even when the enum or its fields are not public.
            AccessibleObject.setAccessible(constantFields, true);
            for (Field constantField : constantFields) {
                Enum<?> constant = (Enum) constantField.get((Object) null);
                String name = constant.name();
                String toStringValue = constant.toString();
                JsonName annotation = (JsonName) constantField.getAnnotation(JsonName.class);
                if (annotation != null) {
                    name = annotation.value();
                    // Alternate names only decode; write always uses the primary name.
                    for (String alternate : annotation.alternate()) {
                        this.nameToConstant.put(alternate, constant);
                    }
                }
                // A later put replaces an earlier one for an equal key, so a string shared by two
                // constants maps to the constant processed last.
                this.nameToConstant.put(name, constant);
                this.stringToConstant.put(toStringValue, constant);
                this.constantToName.put(constant, name);
            }
        } catch (IllegalAccessException e) {
            DebugLog.fail(e);
            throw null;
        }
    }

    @Override
    public final Object read(ValueReader valueReader) {
        // Token kind 9 is the one consumed with nextNull; any other token must be readable by
        // nextString.
        if (valueReader.peek() != 9) {
            String value = valueReader.nextString();
            Enum<?> constant = this.nameToConstant.get(value);
            // A name match takes priority over a toString match.
            return constant == null ? this.stringToConstant.get(value) : constant;
        } else {
            valueReader.nextNull();
            return null;
        }
    }

    @Override
    public final void write(ValueWriter valueWriter, Object obj) throws IOException {
        Enum<?> constant = (Enum) obj;
        valueWriter.value(constant == null ? null : this.constantToName.get(constant));
    }
}
