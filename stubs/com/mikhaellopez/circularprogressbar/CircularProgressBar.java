// Stand-in for CircularProgressBar (com.mikhaellopez:circularprogressbar): a round progress view.
package com.mikhaellopez.circularprogressbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class CircularProgressBar extends View {
    public CircularProgressBar(Context context) {
        super(context);
    }

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
