package com.bralerix.inputmethod.keyboard.ui.view.keyboard;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralerix.ui.LanguageChooserActivity;
import com.ikeyboard.theme.zombie.skull.R;

import app.board.BoardType;
import app.keyboard.draw.InputViewUtils;

/** Shown on the language board while the keyboard has one language: opens the language list. */
public class AddMoreLanguageGuideView extends LinearLayout {

    public AddMoreLanguageGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        TextView text = new TextView(context);
        text.setText(R.string.add_more_languages);
        text.setGravity(Gravity.CENTER);
        addView(text);
        Button add = new Button(context);
        add.setText(R.string.add_languages);
        add.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), LanguageChooserActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
            InputViewUtils.dispatchEvent(BoardType.BOARD_LANGUAGE);
        });
        addView(add);
    }
}
