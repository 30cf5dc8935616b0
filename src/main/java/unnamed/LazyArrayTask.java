/*
 * Deferred computation with two modes chosen by the constructor: kind 0 builds an array of entry
 * descriptors, and kind 1 forwards to Http2Connection.a. The fields first and second hold
 * different types in each mode and are cast back in invoke.
 */
package unnamed;

import java.util.List;

import okhttp3.internal.http2.Http2Connection;

public final class LazyArrayTask implements LazyInitializer
{
    public final int kind;

    public final int count;
    public final Object first;
    public final Object second;
    public LazyArrayTask(Http2Connection request, int i, List arrayList) {
        this.kind = 1;
        this.first = request;
        this.count = i;
        this.second = arrayList;
    }
    public LazyArrayTask(int i, final String s, final EnumTypeDescriptor descriptor) {
        this.kind = 0;
        this.count = i;
        this.first = s;
        this.second = descriptor;
    }
    @Override
    public final Object invoke() {
        final int kind = this.kind;
        final Object second = this.second;
        final int count = this.count;
        final Object first = this.first;
        switch (kind) {
            default: {
                return Http2Connection.a((Http2Connection)first, count, (List)second);
            }
            case 0: {
                final TypeDescriptor[] array = new TypeDescriptor[count];
                for (int i = 0; i < count; ++i) {
                    // Example: first "Color" with element name "RED" gives "Color.RED";
                    // elementNames needs at least count entries.
                    array[i] = SpannableUtil.buildDescriptor((String)first + "." + ((EnumTypeDescriptor)second).elementNames[i], DescriptorKind.ENTRY, new TypeDescriptor[0]);
                }
                return array;
            }
        }
    }
}
