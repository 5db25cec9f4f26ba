/*
 * Input filter that drops an edit only when the inserted text is exactly one space or one newline,
 * and otherwise lets it through unchanged.
 */
package app.ui.callbacks;

import android.text.InputFilter;
import android.text.Spanned;

public final class SpaceAndNewlineFilter implements InputFilter {
    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Only a single-character insertion is matched, so a pasted "a b" or "\n\n" is accepted
        // whole.
        if ((source.toString().equals(" ") || source.toString().contentEquals("\n")) ) {
            return "";
        }
        return null;
    }
}
