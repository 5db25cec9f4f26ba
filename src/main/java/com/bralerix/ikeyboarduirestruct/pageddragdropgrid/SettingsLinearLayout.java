package com.bralerix.ikeyboarduirestruct.pageddragdropgrid;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The root of the keyboard layout settings pop-up (normal, split, one-handed and floating choices). */
public class SettingsLinearLayout extends LinearLayout {
    public SettingsLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
