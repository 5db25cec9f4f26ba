/*
 * Keyboard section for picking languages: with more than one active subtype it shows a
 * LanguageView, otherwise a guide for adding languages. Back is consumed, and BOARD_LANGUAGE
 * dispatched, only while the guide is shown; otherwise onBackPressed returns false.
 */
package app.keyboard.panel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bralerix.inputmethod.keyboard.ui.view.keyboard.AddMoreLanguageGuideView;
import com.bralerix.inputmethod.keyboard.ui.view.keyboard.LanguageView;

import app.board.BoardType;
import app.obvobex.SubtypeContainer;
import app.keyboard.draw.InputViewUtils;

import app.panel.ActiveSection;

import java.util.ArrayList;

public final class LanguageModule extends ActiveSection {

    @Override
    public final View onCreateView(ViewGroup container) {
        Context context = InputViewUtils.getContext();
        ArrayList languages = SubtypeContainer.getInstance().activeSubtypes;
        // A null list is treated like a single language and gets the guide.
        if (languages != null && languages.size() > 1) {
            languageView = new LanguageView(context, null);
            showingGuide = false;
        } else {
            languageView = new AddMoreLanguageGuideView(context, null);
            showingGuide = true;
        }
        // Either view fills its parent (-1 is MATCH_PARENT).
        languageView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        return languageView;
    }

    @Override
    public final boolean isShowing() {
        return true;
    }

    @Override
    public final boolean onBackPressed() {
        if (showingGuide) {
            InputViewUtils.dispatchEvent(BoardType.BOARD_LANGUAGE);
        }
        return showingGuide;
    }

    public ViewGroup languageView;
    /**
     * Set in onCreateView and read by onBackPressed to decide whether back is consumed.
     */
    public boolean showingGuide;
}
