package com.bralerix.inputmethod.keyboard.ui.view.fun;

import android.content.Context;
import android.widget.RelativeLayout;

/** The root of the fun panel: the content pages above the bottom tab bar. */
public class FunContainerLayout extends RelativeLayout {

    public FunContainerLayout(Context context) {
        super(context);
    }
}
