package com.bralerix.widget;

import android.content.Context;
import android.widget.TextView;

/** The key preview's label: a text view measured again for each text. */
public class MeasureSensitiveTextView extends TextView {

    public MeasureSensitiveTextView(Context context) {
        super(context);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        requestLayout();
    }
}
