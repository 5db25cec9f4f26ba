package com.google.android.material.textfield;

import android.view.View;
import android.widget.EditText;

/** A text field's clear button: its click (h_2, kind 4) empties the field (i), then q() hides the button. */
public class d_2 {
    public EditText i;
    public View button;

    /** Shows the clear button only while the field holds text. */
    public void q() {
        if (button != null && i != null) {
            button.setVisibility(i.length() > 0 ? View.VISIBLE : View.GONE);
        }
    }
}
