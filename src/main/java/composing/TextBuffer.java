package composing;

import java.util.Arrays;

/** A growable array of ints (the codes, coordinates or times of a composed word's touch points). */
public final class TextBuffer {
    public int[] values;
    public int length;

    public TextBuffer(int capacity) {
        values = new int[capacity];
    }

    public void append(TextBuffer other) {
        if (other == null || other.length == 0) {
            return;
        }
        ensureCapacity(length + other.length);
        System.arraycopy(other.values, 0, values, length, other.length);
        length += other.length;
    }

    public void copyFrom(TextBuffer other) {
        length = 0;
        append(other);
    }

    // keeps the first n values
    public void trimTo(int n) {
        if (n >= 0 && n < length) {
            length = n;
        }
    }

    private void ensureCapacity(int capacity) {
        if (capacity > values.length) {
            values = Arrays.copyOf(values, Math.max(capacity, values.length * 2));
        }
    }
}
