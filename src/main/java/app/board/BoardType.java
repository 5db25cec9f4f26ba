/*
 * Lists each board, panel and popup the keyboard can show, pairing each with the class that
 * implements it and two small integers, mode and group; getClassName gives that class's fully
 * qualified name for callers that refer to it by string.
 */
package app.board;

import app.keyboard.panel.BoardLayoutModule;
import app.keyboard.panel.BoardMenuModule;
import app.keyboard.panel.ClipboardModule;
import app.keyboard.panel.FunModule;
import app.keyboard.panel.InputViewModule;
import app.keyboard.panel.LanguageModule;
import app.keyboard.panel.ThemeMenuModule;

import clipboard.ExtraClipboardView;

import clipboard2.ClipboardPanel;
import clipboard2.EmojiPanel;

import di.KeyboardGuidePopup;
import di.PasteExtractedPopup;
import di.PolicyPopup;

import hf.ZalleRioModule;

import app.newtheme.BoardNewThemeModule;

public enum BoardType
{

    BOARD_INPUT(InputViewModule.class, 0, 0),
    BOARD_EMOJI(FunModule.class, 0, 1),
    BOARD_MENU(BoardMenuModule.class, 0, 1),
    BOARD_LANGUAGE(LanguageModule.class, 1, 1),
    BOARD_THEME(ThemeMenuModule.class, 0, 1),
    EXTRA_CLIPBOARD(ExtraClipboardView.class, 0, 2),
    POPUP_POLICY(PolicyPopup.class, 1, 3),
    POPUP_PASTE_EXTRACTED(PasteExtractedPopup.class, 1, 3),
    FLOAT_CLIPBOARD_CLEAR(ClipboardPanel.class, 0, 4),
    KEYBOARD_GUIDE(KeyboardGuidePopup.class, 0, 3),
    BOARD_LAYOUT(BoardLayoutModule.class, 0, 1),
    BOARD_CLIPBOARD(ClipboardModule.class, 0, 1),
    BOARD_ZALLERIO(ZalleRioModule.class, 0, 1),
    BOARD_NEWTHEME(BoardNewThemeModule.class, 0, 1),
    FLOATING_EMOJI(EmojiPanel.class, 0, 4);

    public Class targetClass;
    /**
     * Mode is 1 only for BOARD_LANGUAGE, POPUP_POLICY and POPUP_PASTE_EXTRACTED, and 0 for every
     * other entry.
     */
    public int mode;
    /**
     * Group is 0 only for BOARD_INPUT, 1 for the other BOARD_ entries, 2 for EXTRA_CLIPBOARD, 3
     * for the two popups and KEYBOARD_GUIDE, and 4 for the two floating panels.
     */
    public int group;

    private BoardType(Class clz, int mode, int group) {
        this.targetClass = clz;
        this.mode = mode;
        this.group = group;
    }

    public final String getClassName() {
        return targetClass.getName();
    }
}
