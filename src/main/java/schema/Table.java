package schema;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * A FlatBuffers table of the RNN model files: [a] is its position in the buffer [b]; fields are found
 * through its vtable (field slot offsets 4, 6, 8, ...).
 */
public abstract class Table {
    public int a;
    public ByteBuffer b;

    /** Where the field of vtable slot [slot] is, relative to the table; 0 when absent. */
    public final int a(int slot) {
        int vtable = a - b.getInt(a);
        return slot < b.getShort(vtable) ? b.getShort(vtable + slot) : 0;
    }

    /** The vector of field [slot] as a buffer over its elements of [elemSize] bytes; null when absent. */
    public final ByteBuffer c(int slot, int elemSize) {
        int o = a(slot);
        if (o == 0) {
            return null;
        }
        ByteBuffer bb = b.duplicate().order(ByteOrder.LITTLE_ENDIAN);
        int start = vector(o);
        bb.position(start);
        bb.limit(start + vectorLength(o) * elemSize);
        return bb;
    }

    protected final int vectorLength(int offset) {
        offset += a;
        return b.getInt(offset + b.getInt(offset));
    }

    protected final int vector(int offset) {
        offset += a;
        return offset + b.getInt(offset) + 4;
    }

    /** [t] placed on the table the offset at [offset] (absolute) points to. */
    protected final <T extends Table> T indirect(T t, int offset) {
        t.a = offset + b.getInt(offset);
        t.b = b;
        return t;
    }
}
