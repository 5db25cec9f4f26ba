/*
 * Classifies Android input-type bit fields and picks the editor action id. Each method is a static
 * test on the values passed in, with no shared state. The password tests mask off flag bits and
 * compare class plus variation, and getActionId reads imeOptions and actionLabel.
 */
package app.text;

import android.text.InputType;
import android.view.inputmethod.EditorInfo;

/**
 * Utilities for Android InputType flags.
 */
public final class InputTypeUtils implements InputType {
  // Base constants for {@link InputType#TYPE_MASK_VARIATION} for TYPE_CLASS_TEXT
  private static final int VARIATION_FLAG_PASSWORD = 0x80;
  private static final int VARIATION_FLAG_VISIBLE_PASSWORD = 0x90;
  private static final int VARIATION_FLAG_EMAIL_ADDRESS = 0x20;

  /**
   * Returned by getActionId for a custom action label. 256 lies outside IME_MASK_ACTION (0xff), so
   * it cannot equal any standard action id taken from imeOptions.
   */
  private static final int IME_ACTION_CUSTOM_LABEL = 256;

  public static final int[] sNoAutoCorrectionVariations = new int[] {
          VARIATION_FLAG_EMAIL_ADDRESS, // 0x20
          VARIATION_FLAG_PASSWORD, // 0x80
          VARIATION_FLAG_VISIBLE_PASSWORD, // 0x90
          TYPE_TEXT_VARIATION_WEB_PASSWORD // 0xe0
  };

  public static boolean isEmailType(final int inputType) {
    return inputType == TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            || inputType == TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS;
  }

  public static boolean isPasswordType(final int inputType) {
    // Masking keeps class and variation but drops flag bits, so TYPE_CLASS_TEXT |
    // TYPE_TEXT_VARIATION_PASSWORD | TYPE_TEXT_FLAG_NO_SUGGESTIONS still masks to 0x81 and counts
    // as a password.
    final int maskedInputType = inputType & (TYPE_MASK_CLASS | TYPE_MASK_VARIATION);

    // Visible-password text (0x91) is not counted here, but numeric password fields (class 0x2
    // with variation 0x10, i.e. 0x12) are.
    return maskedInputType == (TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD) ||
            maskedInputType == (TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_WEB_PASSWORD) ||
            maskedInputType == (TYPE_CLASS_NUMBER | TYPE_NUMBER_VARIATION_PASSWORD);
  }

  public static boolean isPasswordOrVisibleType(final int inputType) {
    // Unlike isPasswordType, numeric password fields are left out and visible-password text is
    // counted.
    return (inputType & (TYPE_MASK_CLASS | TYPE_MASK_VARIATION)) == (TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD) ||
            (inputType & (TYPE_MASK_CLASS | TYPE_MASK_VARIATION)) == (TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_WEB_PASSWORD) ||
            isVisiblePasswordType(inputType);
  }

  public static boolean isVisiblePasswordType(final int inputType) {
    return (inputType & TYPE_MASK_CLASS) == TYPE_CLASS_TEXT &&
            (inputType & TYPE_MASK_VARIATION) == TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
  }

  public static int getActionId(final EditorInfo editorInfo) {
    // Checked first, so the no-enter flag wins even when a custom label is set.
    if ((editorInfo.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION) != 0) {
      return EditorInfo.IME_ACTION_NONE;

    }
    if (editorInfo.actionLabel != null) {
      return IME_ACTION_CUSTOM_LABEL;
    }

    // Keeps only the action bits, dropping any IME_FLAG_* bits set in imeOptions.
    return EditorInfo.IME_MASK_ACTION & editorInfo.imeOptions;
  }
}
