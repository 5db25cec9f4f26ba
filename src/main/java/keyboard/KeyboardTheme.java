package keyboard;

import android.graphics.Typeface;

/** How the keys of the current keyboard are drawn: label typeface, text sizes, colours and alpha. */
public class KeyboardTheme {
    public Typeface typeface;
    public int letterSize;
    public int labelSize;
    public int previewTextSize;
    public int hintLetterSize;
    public int hintLabelSize;
    public int shiftedLetterHintSize;
    public int textColor;
    public int functionalTextColor;
    public int hintLetterColor;
    public int hintLabelColor;
    public int shiftedLetterHintInactivatedColor;
    public int shiftedLetterHintActivatedColor;
    public int shadowColor;
    public int alpha = 255;
}
