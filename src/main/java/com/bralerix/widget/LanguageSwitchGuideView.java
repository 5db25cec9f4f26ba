package com.bralerix.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ikeyboard.theme.zombie.skull.R;

import util.PrefUtils;

/** A one-time hint over the keys telling how to switch languages; a tap dismisses it for good. */
public final class LanguageSwitchGuideView extends FrameLayout {
    public static boolean showing;

    public LanguageSwitchGuideView(Context context) {
        super(context);
        setBackgroundColor(0x99000000);
        TextView text = new TextView(context);
        text.setText(R.string.language_switch_guide);
        text.setTextColor(Color.WHITE);
        text.setGravity(Gravity.CENTER);
        addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(v -> dismiss(true));
        showing = true;
    }

    /** Removes the hint; when the user saw it (done), it is not shown again. */
    public void dismiss(boolean done) {
        if (done) {
            PrefUtils.putBoolean("language_switch_guide_showed", true);
        }
        showing = false;
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
