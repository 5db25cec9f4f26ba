package listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.android.inputmethod.latin.LatinIME;
import com.bralerix.ui.entry.EntryActivity;

import app.board.BoardType;
import app.keyboard.draw.InputViewUtils;
import navigation.ActivityStarter;

/** The theme button of the keyboard's quick theme board: the app's theme list, keyboard closed. */
public final class ThemeButtonListener implements View.OnClickListener {
    public static final ThemeButtonListener INSTANCE = new ThemeButtonListener();

    @Override
    public void onClick(View view) {
        Context context = view.getContext().getApplicationContext();
        InputViewUtils.dispatchEvent(BoardType.BOARD_THEME);
        LatinIME.k.hideWindow();
        Intent intent = new Intent(context, EntryActivity.class);
        intent.putExtra("launcher_type", "0");
        intent.putExtra("key_target", 2);
        intent.putExtra("key_child_tab", -1);
        intent.putExtra("key_source", "keyboard_theme");
        intent.addFlags(335544320);
        intent.putExtra("from_third", true);
        ActivityStarter.start(context, intent);
    }
}
