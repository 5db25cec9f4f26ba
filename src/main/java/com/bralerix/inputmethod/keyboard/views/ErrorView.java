package com.bralerix.inputmethod.keyboard.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ikeyboard.theme.zombie.skull.R;

/** The failed or empty state of a keyboard page: a message, and a tap to try again after a failure. */
public class ErrorView extends LinearLayout {
    public final TextView messageView;

    public ErrorView(Context context) {
        this(context, null);
    }

    public ErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        addView(messageView);
    }

    public void showError(OnRetryListener listener) {
        messageView.setText(R.string.load_failed);
        setOnClickListener(listener == null ? null : v -> listener.onRetry(this));
    }

    public void showEmpty() {
        messageView.setText(R.string.error_empty_sticker);
        setOnClickListener(null);
    }

    public interface OnRetryListener {
        void onRetry(ErrorView view);
    }
}
