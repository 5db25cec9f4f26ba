package com.bralerix.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/** Vertical linear layout of a list whose items change while it lays out. */
public class WrapLinearLayoutManager extends LinearLayoutManager {
    public WrapLinearLayoutManager(Context context) {
        super(context);
    }
}
