/*
 * Binds a value from a Supplier and reads deserialized values into a target's field by reflection;
 * copyOf hands back the same object.
 */
package unnamed;

import java.lang.reflect.Field;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

public final class FieldBinding extends BaseBinding {
    public final Supplier source;

    public FieldBinding(Supplier source, BindingContext context) {
        super(context);
        this.source = source;
    }

    @Override
    public final Object getValue() {
        return source.provide();
    }

    @Override
    public final Object copyOf(Object value) {
        return value;
    }

    @Override
    public final void readInto(Object target, ValueReader reader, FieldInfo field) throws IllegalAccessException, MalformedURLException, UnknownHostException, ParseFailure {
        Field javaField = field.field;
        Object value = field.deserializer.readValue(reader);
        // Deserialization happens first, so the reader is consumed even when the value is then
        // dropped or the field is final. A null for an optional field leaves the target untouched.
        if (value == null && field.optional) {
            return;
        }
        if (!field.isFinal) {
            javaField.set(target, value);
            return;
        }
        throw new ConfigurationException("Cannot set value of 'static final' ".concat(FieldNames.describe(javaField, false)), 8);
    }
}
