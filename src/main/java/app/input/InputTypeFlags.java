/*
 * Derives suggestion, auto-correction and completion flags from an editor's input type; anything
 * outside the text class, including a null EditorInfo read as type 0, gets all flags false.
 * hasPrivateImeOption separately checks the editor's private IME options for a named option.
 */
package app.input;

import android.text.InputType;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;

import app.startup2.AppContextHolder;
import app.inputstate.InputSession;
import app.text.HexUtils;
import app.text.InputTypeUtils;

public final class InputTypeFlags {

    public final boolean settingsSuggestionStripOn;
    public final boolean noAutoCorrect;
    public final boolean completionOn;
    // True for text fields whose variation is not one of InputTypeUtils.SPECIAL_VARIATIONS.
    public final boolean inSpecialList;
    public final int inputType;

    public InputTypeFlags(EditorInfo editorInfo, boolean allowsToBeCompletionOn) {
        int inputType = editorInfo != null ? editorInfo.inputType : 0;
        int inputClass = inputType & InputType.TYPE_MASK_CLASS;
        this.inputType = inputType;

        if (inputClass != InputType.TYPE_CLASS_TEXT) {
            this.noAutoCorrect = false;
            this.settingsSuggestionStripOn = false;
            this.completionOn = false;
            this.inSpecialList = false;
            return;
        }

        int textType = inputType & InputType.TYPE_MASK_VARIATION;
        boolean typeNoSuggestions = (inputType & InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS) != 0;
        boolean typeAutoCorrect = (inputType & InputType.TYPE_TEXT_FLAG_AUTO_CORRECT) != 0;
        boolean typeMultiLine = (inputType & InputType.TYPE_TEXT_FLAG_MULTI_LINE) != 0;
        boolean typeAutoComplete = (inputType & InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE) != 0;

        // The strip is off for password, visible-password and email fields, for the no-suggestions
        // and auto-complete flags, and for URI or variation 176 fields when the editor belongs to
        // this app's own package; this needs the app context and InputSession.instance to be set.
        this.settingsSuggestionStripOn = !(InputTypeUtils.isPasswordType(this.inputType)
                || InputTypeUtils.isVisiblePasswordType(this.inputType)
                || InputTypeUtils.isEmailType(textType)
                || (AppContextHolder.getInstance().getContext().getPackageName().equals(InputSession.instance.getPackageName())
                    && (InputType.TYPE_TEXT_VARIATION_URI == textType
                        || 176 == textType))
                || typeNoSuggestions
                || typeAutoComplete);

        boolean notListed = false;
        if (InputType.TYPE_CLASS_TEXT == inputClass) {
            int[] variations = InputTypeUtils.sNoAutoCorrectionVariations;
            notListed = true;
            // Only the first four entries of the array are compared, so it must hold at least
            // four.
            for (int i = 0; i < 4; i++) {
                if (textType == variations[i]) {
                    notListed = false;
                    break;
                }
            }
        }
        this.inSpecialList = notListed;
        // A plain text field with no flags gets true; with FLAG_AUTO_CORRECT it is false unless
        // no-suggestions is set; a multi-line field without auto-correct is true only for the web
        // edit variation.
        this.noAutoCorrect = (InputType.TYPE_TEXT_VARIATION_WEB_EDIT_TEXT == textType
                && !typeAutoCorrect)
                || typeNoSuggestions
                || (!typeAutoCorrect && !typeMultiLine);

        // Completion needs both the editor's auto-complete flag and the caller's permission.
        this.completionOn = (typeAutoComplete && allowsToBeCompletionOn);
    }

    /**
     * With a non-null str the option name is qualified as str.str2, e.g. "com.example" and "noMic"
     * give "com.example.noMic", which goes with the comma-split entries to HexUtils.contains; a
     * null editor or empty option string returns false.
     */
    public static boolean hasPrivateImeOption(String str, String str2, EditorInfo editorInfo) {
        if (editorInfo == null) return false;
        if (str != null) {
            str2 = str + "." + str2;
        }

        String privateImeOptions = editorInfo.privateImeOptions;
        if (TextUtils.isEmpty(privateImeOptions)) return false;

        String[] options = privateImeOptions.split(",");
        return HexUtils.contains(str2, options);
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("\n mInputTypeNoAutoCorrect = ");
        stringBuilder.append(this.noAutoCorrect);
        stringBuilder.append("\n mIsSettingsSuggestionStripOn = ");
        stringBuilder.append(this.settingsSuggestionStripOn);
        stringBuilder.append("\n mApplicationSpecifiedCompletionOn = ");
        stringBuilder.append(this.completionOn);
        return stringBuilder.toString();
    }
}
