package com.bralerix.widget;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.AppCompatEditText;

import com.android.inputmethod.latin.LatinIME;

/**
 * The keyboard's own search field: the keyboard types into it through the input connection it hands out
 * (its editor info asks for the search action), while the app's editor waits.
 */
public class SuggestedWordSearchEditText extends AppCompatEditText {
    public EditorInfo editInfo;
    private int selStart;
    private int selEnd;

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

    // the system serves not this field: it tells the keyboard of its cursor as an editor does, so the
    // keyboard's copy of the text follows it (and is read again when the bar is emptied)
    @Override
    protected void onSelectionChanged(int start, int end) {
        super.onSelectionChanged(start, end);
        if (LatinIME.instance != null && (start != selStart || end != selEnd)) {
            LatinIME.instance.onUpdateSelection(selStart, selEnd, start, end, -1, -1);
        }
        selStart = start;
        selEnd = end;
    }
}
