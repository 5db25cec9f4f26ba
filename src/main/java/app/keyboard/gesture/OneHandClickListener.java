/*
 * Handles taps on the one-hand mode controls, telling them apart by view id. Cancel turns one-hand
 * mode off, reloads the keyboard and refreshes the input panel. Switch toggles the stored one-hand
 * option between 1 and 2 and reapplies the layout. Size opens a DragScalePopup over the keyboard
 * view.
 */
package app.keyboard.gesture;

import android.view.View;

import com.android.inputmethod.latin.LatinIME;
import com.ikeyboard.theme.zombie.skull.R;
import com.bralerix.inputmethod.keyboard.ui.view.keyboard.KeyboardView;

import app.board.BoardType;
import app.keyboard.draw.InputViewUtils;
import app.keyboard.panel.InputViewModule;
import app.startup.AppSettings;

import ui.popup.DragScalePopup;
import ui.popup.PopupManager;

import util.PrefUtils;

public final class OneHandClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        BoardType type = BoardType.BOARD_INPUT;
        int id = v.getId();
        if (id == R.id.one_hand_cancel) {
            // The setting is stored before the reload so the rebuilt keyboard leaves one-hand
            // mode.
            AppSettings.setOneHandEnabled(false);
            LatinIME.instance.keyboardSwitcher.reloadKeyboard();
            InputViewUtils.sendIntentToPanel(type, null);
            InputViewModule panel = (InputViewModule) InputViewUtils.getPanel(type);
            if (panel != null) {
                panel.refreshLayout();
            }
        } else if (id == R.id.one_hand_switch) {
            int mode = AppSettings.getOneHandOption();
            // Any stored value other than 1, including one never set, becomes 1.
            if (mode == 1)
                PrefUtils.putInt("pref_setting_one_hand_option", 2);
            else
                PrefUtils.putInt("pref_setting_one_hand_option", 1);
            InputViewModule panel = (InputViewModule) InputViewUtils.getPanel(type);
            if (panel != null) {
                panel.setupOneHandMode();
            }
        } else if (id == R.id.one_hand_size) {
            KeyboardView keyboardView = InputViewUtils.getKeyboardView();
            DragScalePopup view = new DragScalePopup(LatinIME.instance, keyboardView);
            // The popup is built on the input method service and anchored to the current keyboard
            // view.
            PopupManager.instance.show(keyboardView, view);
        }
    }
}
