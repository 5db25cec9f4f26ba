package app.keyhint;

/** The points a finger drew while held on the keyboard, with the time of each (for a gesture trail). */
public final class TrailTracker {
    public final Samples samples = new Samples();
    public final Curve xCurve = new Curve();
    public final Curve yCurve = new Curve();
    public final Curve times = new Curve();
    // the last point, the trail's end
    public int lastX;
    public int lastY;
    public int lastTime;

    public void append(int x, int y, int time) {
        xCurve.add(x);
        yCurve.add(y);
        times.add(time);
        samples.count = xCurve.size;
    }

    public void update(int x, int y, int time) {
        lastX = x;
        lastY = y;
        lastTime = time;
    }

    public void reset() {
        xCurve.size = 0;
        yCurve.size = 0;
        times.size = 0;
        samples.count = 0;
    }

    public static final class Samples {
        public int count;
    }

    public static final class Curve {
        public int[] values = new int[64];
        public int size;

        void add(int value) {
            if (size == values.length) {
                values = java.util.Arrays.copyOf(values, size * 2);
            }
            values[size++] = value;
        }

        public int valueAt(int index) {
            return values[index];
        }
    }
}
