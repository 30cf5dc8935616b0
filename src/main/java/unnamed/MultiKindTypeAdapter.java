/*
 * Serializes one of three kinds of value, chosen by kind. Kind 0 handles a collection written as
 * an array of elements. Kind 1 handles an OffsetDateTime written as an object with dateTime and
 * offset fields. Any other kind delegates to a wrapped adapter and checks the runtime type on
 * read. What primary and secondary hold depends on kind, and each method casts them without
 * checking.
 */
package unnamed;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.Collection;

public final class MultiKindTypeAdapter extends ValueAdapter
{
    /**
     * The first constructor sets 2, while the second accepts any value; every value other than 0
     * and 1 takes the delegating branch.
     */
    public final int kind;
    /**
     * For kind 0 this is a CollectionElementAdapter, for kind 1 a DateTimeAdapter, and otherwise
     * the Class that read results must be instances of.
     */
    public final Object secondary;
    /**
     * For kind 0 this is a Supplier that creates the collection to fill, for kind 1 the ZoneOffset
     * adapter, and otherwise the TypeAdapterHolder to delegate to.
     */
    public final Object primary;

    public MultiKindTypeAdapter(final TypeAdapterHolder adapter, final Class<?> instanceClass)
    {
        kind = 2;
        primary = adapter;
        secondary = instanceClass;
    }

    public MultiKindTypeAdapter(final int kind, final ValueAdapter valueAdapter, final Object o)
    {
        this.kind = kind;
        secondary = valueAdapter;
        primary = o;
    }

    @Override
    public final void write(final ValueWriter writer, final Object source) throws IOException
    {
        switch (kind)
        {
            case 0:
            {
                // Collection, written element by element
                final CollectionElementAdapter elementAdapter = (CollectionElementAdapter) secondary;
                final Collection obj = (Collection) source;
                if (obj == null)
                {
                    writer.nullValue();
                }
                else
                {
                    writer.beginArray();
                    for (final Object next : obj)
                    {
                        // Each element goes through the CollectionElementAdapter itself, whereas
                        // read uses its inner elementAdapter.
                        elementAdapter.write(writer, next);
                    }
                    writer.endArray();
                }
                return;
            }

            case 1:
            {
                // OffsetDateTime as an object with "dateTime" and "offset"
                final DateTimeAdapter localDateTimeAdapter = (DateTimeAdapter) secondary;
                final ValueAdapter timeOffsetAdapter = (ValueAdapter) primary;

                final OffsetDateTime obj = (OffsetDateTime) source;
                writer.beginObject();
                writer.name("dateTime");
                localDateTimeAdapter.write(writer, obj.toLocalDateTime());
                writer.name("offset");
                timeOffsetAdapter.write(writer, obj.getOffset());
                writer.endObject();
                return;
            }

            default:
            {
                // Delegate to the wrapped adapter
                ((TypeAdapterHolder) primary).adapter.write(writer, source);
                return;
            }
        }
    }

    @Override
    public final Object read(final ValueReader reader) throws MalformedURLException, UnknownHostException, ParseFailure
    {
        final int i = kind;
        LocalDateTime localDateTime = null;
        Object result = null;
        final Object result1 = primary;
        final Object result2 = secondary;
        switch (i)
        {
            case 0:
                // A peek of 9 is consumed with nextNull, and the method then returns null instead
                // of a collection.
                if (reader.peek() == 9)
                {
                    reader.nextNull();
                }
                else
                {
                    // A fresh collection is made on each read, and elements are added in array
                    // order, so a list keeps that order and a set drops duplicates.
                    final Collection collection = (Collection) ((Supplier) result1).provide();
                    result = collection;
                    reader.beginArray();
                    while (reader.hasNext())
                    {
                        collection.add(((CollectionElementAdapter) result2).elementAdapter.read(reader));
                    }
                    reader.endArray();
                }
                return result;

            case 1:
            {
                final DateTimeAdapter localDateTimeAdapter = (DateTimeAdapter) result2;
                final ValueAdapter timeOffsetAdapter = (ValueAdapter) result1;

                reader.beginObject();
                ZoneOffset zoneOffset = null;
                // Name and value pairs are read until peek returns 4, and endObject then closes
                // the object.
                while (reader.peek() != 4)
                {
                    final String nextName = reader.nextName();
                    if (nextName.equals("offset"))
                    {
                        zoneOffset = (ZoneOffset) timeOffsetAdapter.read(reader);
                    }
                    else if (nextName.equals("dateTime"))
                    {
                        localDateTime = (LocalDateTime) localDateTimeAdapter.read(reader);
                    }
                    else
                    {
                        // Unknown names are skipped, and a repeated name overwrites the earlier
                        // value.
                        reader.skipValue();
                    }
                }
                reader.endObject();
                // Both fields are checked only after the whole object is read, so their order in
                // the input does not matter.
                FieldChecks.requireField(localDateTime, "dateTime", reader);
                FieldChecks.requireField(zoneOffset, "offset", reader);
                return OffsetDateTime.of(localDateTime, zoneOffset);
            }

            default:
            {
                // Delegate to the wrapped adapter and check the runtime type
                final Class<?> instanceClass = (Class<?>) result2;
                final Object obj = ((TypeAdapterHolder) result1).adapter.read(reader);
                // null passes without a type check; for example, if instanceClass is Integer and a
                // String is read, the failure names both classes and the reader's path.
                if (obj != null && !instanceClass.isInstance(obj))
                {
                    throw new ReadFailure("Expected a " + instanceClass.getName() + " but was " + obj.getClass().getName() + "; at path " + reader.getPath(true), 8);
                }
                return obj;
            }
        }
    }
}
