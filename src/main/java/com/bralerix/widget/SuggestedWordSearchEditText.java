package com.bralerix.widget;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The keyboard's own search field: the keyboard types into it through the input connection it hands out
 * (its editor info asks for the search action), while the app's editor waits.
 */
public class SuggestedWordSearchEditText extends AppCompatEditText {
    public EditorInfo editInfo;

    public SuggestedWordSearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditorInfo getEditInfo() {
        if (editInfo == null) {
            editInfo = new EditorInfo();
            editInfo.inputType = InputType.TYPE_CLASS_TEXT;
            editInfo.imeOptions = EditorInfo.IME_ACTION_SEARCH;
            editInfo.packageName = getContext().getPackageName();
            editInfo.fieldId = getId();
        }
        return editInfo;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        return super.onCreateInputConnection(outAttrs == null ? getEditInfo() : outAttrs);
    }
}
