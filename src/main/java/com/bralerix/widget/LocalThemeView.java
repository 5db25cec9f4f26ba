package com.bralerix.widget;

import android.content.Context;
import android.util.AttributeSet;

/** A theme card of the local (Mine) theme list. */
public class LocalThemeView extends SingleThemeView {
    public LocalThemeView(Context context) {
        super(context);
    }

    public LocalThemeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
