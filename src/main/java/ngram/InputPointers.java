package ngram;

/** The touch points of the typed word (x, y, pointer id and time of each), for gesture input. */
public final class InputPointers {
    public int size;
    public int[] xCoordinates = new int[48];
    public int[] yCoordinates = new int[48];
    public int[] pointerIds = new int[48];
    public int[] times = new int[48];

    public void addPointer(int x, int y, int pointerId, int time) {
        if (size == xCoordinates.length) {
            xCoordinates = java.util.Arrays.copyOf(xCoordinates, size * 2);
            yCoordinates = java.util.Arrays.copyOf(yCoordinates, size * 2);
            pointerIds = java.util.Arrays.copyOf(pointerIds, size * 2);
            times = java.util.Arrays.copyOf(times, size * 2);
        }
        xCoordinates[size] = x;
        yCoordinates[size] = y;
        pointerIds[size] = pointerId;
        times[size] = time;
        size++;
    }

    public void reset() {
        size = 0;
    }
}
