package app.text;

import android.graphics.Paint;
import android.graphics.Rect;

/** Text measures for drawing key labels (widths and heights in the paint's size and typeface). */
public final class TextMeasure {
    public static final Rect TEXT_BOUNDS = new Rect();

    private TextMeasure() {
    }

    public static float getCharWidth(char[] sample, Paint paint) {
        synchronized (TEXT_BOUNDS) {
            paint.getTextBounds(sample, 0, 1, TEXT_BOUNDS);
            return TEXT_BOUNDS.width();
        }
    }

    public static float getCharHeight(char[] sample, Paint paint) {
        synchronized (TEXT_BOUNDS) {
            paint.getTextBounds(sample, 0, 1, TEXT_BOUNDS);
            return TEXT_BOUNDS.height();
        }
    }

    public static float getStringWidth(String text, Paint paint) {
        if (text == null || text.isEmpty()) {
            return 0f;
        }
        synchronized (TEXT_BOUNDS) {
            paint.getTextBounds(text, 0, text.length(), TEXT_BOUNDS);
            return TEXT_BOUNDS.width();
        }
    }
}
