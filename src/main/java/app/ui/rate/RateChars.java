/*
 * Builds a list of the 62 ASCII bytes for lowercase letters (indices 0–25), uppercase letters
 * (26–51) and digits (52–61). StarClickListener picks random indices into it.
 */
package app.ui.rate;

import java.util.ArrayList;

public final class RateChars {
    public static final ArrayList<Byte> ALPHANUMERIC_BYTES;
    static {
        ALPHANUMERIC_BYTES = new ArrayList<>();
        for (byte i = 97; i <= 122; i++) ALPHANUMERIC_BYTES.add(i);
        for (byte i = 65; i <= 90; i++) ALPHANUMERIC_BYTES.add(i);
        for (byte i = 48; i <= 57; i++) ALPHANUMERIC_BYTES.add(i);
    }
}
