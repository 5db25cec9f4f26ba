package com.bralerix.inputmethod.keyboard.ui.view.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.board.BoardType;
import app.keyboard.draw.InputViewUtils;
import app.obvobex.LocaleLayout;
import app.obvobex.SubtypeContainer;

/** The language board: the keyboard's languages, the current one in bold; a tap switches and closes it. */
public class LanguageView extends LinearLayout {

    public LanguageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        ScrollView scroll = new ScrollView(context);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(VERTICAL);
        scroll.addView(list);
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        SubtypeContainer container = SubtypeContainer.getInstance();
        LocaleLayout current = container.getCurrentSubtype();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        for (LocaleLayout language : container.activeSubtypes) {
            TextView row = new TextView(context);
            row.setText(language.getDisplayName());
            row.setGravity(Gravity.CENTER);
            row.setPadding(padding, padding, padding, padding);
            row.getPaint().setFakeBoldText(language.equals(current));
            row.setOnClickListener(v -> {
                container.setCurrentSubtype(language);
                InputViewUtils.onSubtypeChanged(language);
                InputViewUtils.dispatchEvent(BoardType.BOARD_LANGUAGE);
            });
            list.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }
}
