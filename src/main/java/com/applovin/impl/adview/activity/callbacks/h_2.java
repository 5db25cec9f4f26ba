package com.applovin.impl.adview.activity.callbacks;

import android.view.View;

import com.bralerix.ui.tryout.TryoutKeyboardActivity;

/** Click listeners of the app's screens, chosen by {@code kind}. */
public final class h_2 implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public h_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 21:
                // try-out page "activate" button: the activation guide
                new androidx.appcompat.widget.d_2(target, 25).run();
                break;
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
