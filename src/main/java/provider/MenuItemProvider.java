package provider;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.android.inputmethod.latin.LatinIME;
import com.bralerix.menu.view.pop.PopViewGroup;
import com.bralerix.ui.SettingsActivity;
import com.ikeyboard.theme.zombie.skull.R;

import app.board.BoardType;
import app.keyboard.draw.InputViewUtils;
import app.startup.AppSettings;
import app.ui.popup.SelectorPopup;
import menu.AnimatedMenuItem;
import menu.IconMenuItem;
import menu.MenuItem2;
import menu.SoundMenuItem;
import menu.SwitchMenuItem;
import navigation.ActivityStarter;
import service.ServiceManager;
import service.ServiceType;

import java.util.ArrayList;

/**
 * The items of the keyboard menu grid: theme, sound, layout, clipboard, cool font, language,
 * vibration switch and settings. A board item closes the menu and opens its board.
 */
public final class MenuItemProvider {
    // the menu's pop layer (kept for items that pop a view over the grid)
    public final ViewGroup popContainer;

    public MenuItemProvider(ViewGroup popContainer) {
        this.popContainer = popContainer;
    }

    public final ArrayList<MenuItem2> getItems(Context context) {
        return buildItems(context);
    }

    public final ArrayList<MenuItem2> buildItems(Context context) {
        ArrayList<MenuItem2> items = new ArrayList<>();
        AnimatedMenuItem theme = new AnimatedMenuItem();
        theme.title = context.getString(R.string.title_theme);
        theme.clickListener = new AnimatedMenuItem.ClickListener() {
        };
        items.add(theme);
        SoundMenuItem sound = new SoundMenuItem();
        sound.title = context.getString(R.string.title_sound);
        sound.clickListener = new SoundMenuItem.ClickListener() {
        };
        items.add(sound);
        items.add(board(context.getString(R.string.layout), 0, BoardType.BOARD_LAYOUT));
        items.add(board(context.getString(R.string.clip_board), 0, BoardType.BOARD_CLIPBOARD));
        // the edit panel (cursor, select, copy, paste) pops over the grid
        IconMenuItem edit = new IconMenuItem();
        edit.title = context.getString(R.string.menu_edit);
        edit.clickListener = item -> new SelectorPopup().attach(context, (PopViewGroup) popContainer, edit.title);
        items.add(edit);
        items.add(board(context.getString(R.string.zallerio), R.drawable.kb_bar_icon_zallerio, BoardType.BOARD_ZALLERIO));
        items.add(board(context.getString(R.string.language_selection_title), 0, BoardType.BOARD_LANGUAGE));
        SwitchMenuItem vibrate = new SwitchMenuItem(context);
        vibrate.key = "vibrate_on";
        vibrate.title = context.getString(R.string.menu_vibrate);
        vibrate.defaultProvider = () -> settings().isVibrateOn();
        vibrate.toggleListener = item -> {
            AppSettings settings = settings();
            settings.preferences.edit().putBoolean("vibrate_on", item.checked2).apply();
            settings.vibrateOn = item.checked2 ? 1 : 0;
        };
        items.add(vibrate);
        IconMenuItem settingsItem = new IconMenuItem();
        settingsItem.title = context.getString(R.string.advanced_settings);
        settingsItem.iconRes = R.drawable.ic_kb_topbar_setting;
        settingsItem.clickListener = item -> {
            InputViewUtils.dispatchEvent(BoardType.BOARD_MENU);
            LatinIME.k.hideWindow();
            Context app = context.getApplicationContext();
            ActivityStarter.start(app, new Intent(app, SettingsActivity.class));
        };
        items.add(settingsItem);
        return items;
    }

    private static IconMenuItem board(String title, int iconRes, BoardType boardType) {
        IconMenuItem item = new IconMenuItem();
        item.title = title;
        item.iconRes = iconRes;
        item.clickListener = clicked -> {
            InputViewUtils.dispatchEvent(BoardType.BOARD_MENU);
            InputViewUtils.sendIntentToPanel(boardType, null);
        };
        return item;
    }

    private static AppSettings settings() {
        return (AppSettings) ServiceManager.getService(ServiceType.SERVICE_SETTING);
    }
}
