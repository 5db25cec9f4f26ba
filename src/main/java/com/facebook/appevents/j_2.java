package com.facebook.appevents;

import android.graphics.Color;
import android.graphics.Typeface;

/**
 * Colour helpers of the app (R8-merged; not Facebook code).
 */
public final class j_2 {

    /** Debug level the app's screens and managers read (0: off). */
    public static int f;

    private j_2() {
    }

    /** Whether [text] has any characters. */
    public static boolean t(String text) {
        return text != null && !text.isEmpty();
    }

    /** A colour string such as "#RRGGBB" as GL red, green, blue, alpha in 0..1; opaque black when unreadable. */
    public static float[] A(String color) {
        int argb = Color.BLACK;
        if (color != null && !color.isEmpty()) {
            try {
                argb = Color.parseColor(color.startsWith("#") ? color : "#" + color);
            } catch (IllegalArgumentException e) {
                argb = Color.BLACK;
            }
        }
        return new float[]{Color.red(argb) / 255f, Color.green(argb) / 255f, Color.blue(argb) / 255f,
                Color.alpha(argb) / 255f};
    }

    /** The medium weight of the font, as the flat keyboard style draws its labels. */
    public static Typeface m(Typeface typeface) {
        return Typeface.create(typeface, 500, false);
    }

    /** Whether the two values are the same number. */
    public static boolean j(float first, float second) {
        return Float.compare(first, second) == 0;
    }

    /** The two texts joined. */
    public static String f(CharSequence first, CharSequence second) {
        return String.valueOf(first) + second;
    }

    /** Stops a counted loop whose index ran past Integer.MAX_VALUE. */
    public static void H() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    /** The last index of the list (-1 when empty). */
    public static int n(java.util.List<?> list) {
        return list.size() - 1;
    }

    /** dp as whole pixels of the screen. */
    public static int g(float dp) {
        return (int) (dp * android.content.res.Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
