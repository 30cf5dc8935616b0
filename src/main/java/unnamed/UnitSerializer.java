/*
 * Serializes the Schedulers.UNIT value through a delegate. Decoding runs the delegate but always
 * returns Schedulers.UNIT.
 */
package unnamed;

public final class UnitSerializer implements ValueSerializer {
    public static final UnitSerializer INSTANCE = new UnitSerializer();
    public final UnitDelegate delegate = new UnitDelegate();

    @Override
    public final void serialize(Encoder encoder, Object value) {
        Schedulers unit = (Schedulers) value;
        // A null value throws NullPointerException here, before the delegate is called.
        unit.getClass();
        this.delegate.serialize(encoder, unit);
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        this.delegate.deserialize(decoder);
        return Schedulers.UNIT;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return this.delegate.getDescriptor();
    }
}
