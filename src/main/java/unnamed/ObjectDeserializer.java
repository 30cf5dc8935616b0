/*
 * Deserializer that fills a mutable builder one element at a time and then turns it into the final
 * value. decodeObject opens a structure for the descriptor and asks it for element indices until
 * it returns -1. Each element goes to readElement, and the structure is finished before build is
 * called.
 */
package unnamed;

import java.util.Iterator;

public abstract class ObjectDeserializer implements ValueSerializer {
    public abstract Object createBuilder();

    public abstract int startIndex(Object obj);

    public abstract Iterator iterateElements(Object obj);

    public abstract int builderSize(Object obj);

    public abstract void readElement(StructureReader structure, int index, Object obj);

    public abstract Object toBuilder(Object obj);

    public abstract Object build(Object obj);

    @Override
    public Object deserialize(ValueReader reader) {
        return decodeObject(reader);
    }

    public final Object decodeObject(ValueReader reader) {
        Object createBuilder = createBuilder();
        // Every index from the reader is shifted by this offset, e.g. offset 2 and element 0 write
        // position 2.
        int startIndex = startIndex(createBuilder);
        StructureReader structure = reader.openStructure(getDescriptor());
        while (true) {
            int w = structure.nextElementIndex(getDescriptor());
            if (w != -1) {
                readElement(structure, startIndex + w, createBuilder);
            } else {
                // The structure is finished before build, so the reader sees the end of the
                // structure even if build fails.
                structure.finish(getDescriptor());
                return build(createBuilder);
            }
        }
    }
}
