/*
 * Static helpers that reach the running keyboard service instance and its root controller. They
 * find panels, containers and views, push or pop a panel on the container chosen by its board
 * group, and compute keyboard sizes from settings plus a shared vertical offset. Most accessors
 * return null or false while the service or its controller is not built. isTextInputAllowed,
 * refreshKeyboardBackground, onSubtypeChanged and isEditorInputTypeText instead expect the service
 * instance to be set. onSubtypeChanged ties several subsystems together when the keyboard language
 * changes: locale, settings, sounds, candidate view and keyboard layout.
 */
package app.keyboard.draw;

import android.content.Context;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.inputmethod.latin.LatinIME;
import com.ikeyboard.theme.zombie.skull.R;
import com.bralerix.inputmethod.keyboard.ui.view.keyboard.InputRootView;
import com.bralerix.inputmethod.keyboard.ui.view.keyboard.KeyboardView;

import java.util.Locale;

import app.startup2.AppContextHolder;
import app.background.KeyboardBackgroundView;
import app.board.BoardType;
import app.obvobex.LocaleLayout;
import app.obvobex.SubtypeContainer;
import app.engine.ViewStack;
import app.panel.BaseFeaturePanel;
import app.input.AppLocale;
import app.input.AudioHapticManager;
import app.input2.InputManager;
import app.inputstate.ScreenState;
import app.keyboard.panel.InputViewModule;
import app.input3.KeyboardRootController;
import app.startup.AdIdProvider;
import app.startup.AppSettings;
import app.text.InputTypeUtils;
import app.text.LocaleUtils;
import keystate.KeyHint;
import korean.KoreanInputManager;
import service.ServiceManager;
import service.ServiceType;
import sticker.DynamicKeyFlags;
import sticker.KeyRenderArgs;
import sticker.KeyboardSpec;
import util.Logger;
import handler.DiyBgViewModel;

public final class InputViewUtils {
    /**
     * Extra pixels added by both getTotalHeight and getHeightWithOffset, shared across all
     * callers.
     */
    public static int offsetY;

    /**
     * Opens a panel only when it is not already showing; a showing panel is left untouched.
     * Nothing is pushed while the board container is null, even for panels whose group selects a
     * different container.
     */
    public static void sendIntentToPanel(BoardType boardType, Intent intent) {
        BaseFeaturePanel panel = getPanel(boardType);
        if (((panel != null) && (panel.isShowing()))) {
            return;
        }
        if (LatinIME.instance != null && LatinIME.instance.rootController != null &&
                LatinIME.instance.rootController.boardContainer != null) {
            KeyboardRootController controller = LatinIME.instance.rootController;
            if (controller.rootView != null) {
                KeyboardView keybView = getKeyboardView();
                if (keybView != null) {
                    keybView.clearPreview();
                }
            }

            // Group 0 selects the board container, 1 the secondary, 2 the extra, 3 the pop and 4
            // the float container. Any other group is ignored.
            switch (boardType.group) {
                case 0: {
                    controller.boardContainer.pushView(boardType, intent);
                    return;
                }
                case 1: {
                    controller.secondaryContainer.pushView(boardType, intent);
                    return;
                }
                case 2: {
                    controller.extraContainer.pushView(boardType, intent);
                    return;
                }
                case 3: {
                    controller.popContainer.pushView(boardType, intent);
                    return;
                }
                case 4: {
                    controller.floatContainer.pushView(boardType, intent);
                    return;
                }
                default:
                    return;
            }
        }
    }

    /**
     * Returns true only when InputTypeUtils accepts the current editor's input type and the
     * settings do not block text input. This needs a current editor info.
     */
    public static boolean isTextInputAllowed() {
        boolean allowed = true;
        if ((!InputTypeUtils.isPasswordOrVisibleType(
                LatinIME.instance.getCurrentInputEditorInfo().inputType)) ||
                (AppSettings.isTextInputBlocked(AppContextHolder.getInstance().getContext()))) {
            allowed = false;
        }

        return allowed;
    }

    /**
     * Resets the background height first, then reapplies the stored background drawable to its
     * view.
     */
    public static void refreshKeyboardBackground() {
        KeyboardRootController controller = LatinIME.instance.rootController;
        if (controller == null) {
            return;
        }

        InputRootView rootView = controller.rootView;
        if (rootView != null) {
            KeyboardBackgroundView background = rootView.keyboardBackground;
            if (background != null) {
                background.resetBackgroundHeight();
            }

            background = controller.rootView.keyboardBackground;
            if (background != null) {
                background.getBackgroundView().setBackground(background.background);
            }
        }
    }

    /**
     * Runs when the keyboard language changes. Korean input state is reset before anything else.
     */
    public static void onSubtypeChanged(LocaleLayout localeLayout) {
        if (InputViewUtils.isLanguageStartsWith(Locale.KOREAN.getLanguage())) {
            KoreanInputManager.getInstance().reset();
        }

        AppLocale appLocale = AppLocale.instance;
        // If resources, the new layout or the rich IMM is missing, the locale update is skipped
        // and an exception naming which ones were null is logged. The remaining steps still run.
        if (((appLocale.mResources == null) || (localeLayout == null) || (appLocale.mRichImm == null))) {
            StringBuilder message = new StringBuilder(
                    "LatinIME onCreate SubtypeSwitcher onSubtypeChanged null, mResources == null?");
            boolean missing = appLocale.mResources == null;
            message.append(missing);
            message.append(" newSubtype == null?");
            missing = localeLayout == null;
            message.append(missing);
            message.append(" mRichImm == null?");
            missing = appLocale.mRichImm == null;
            message.append(missing);
            Logger.logException(new Exception(message.toString()));
        } else {
            appLocale.updateLocale();
        }

        EditorInfo editInfo = LatinIME.instance.getCurrentInputEditorInfo();
        Locale locale = appLocale.getLocale();
        AppSettings settings = (AppSettings) ServiceManager.getService(ServiceType.SERVICE_SETTING);
        settings.reloadSettings();

        AudioHapticManager.getInstance().scheduleSoundLoad();

        String localeString = LocaleUtils.localeToString(LatinIME.instance.getResources(), locale);
        ScreenState screenState = ScreenState.instance;
        // Updates the candidate view only when the locale string differs from the cached lastText,
        // which must not be null.
        if (!screenState.lastText.equals(localeString)) {
            screenState.lastText = LocaleUtils.localeToString(LatinIME.instance.getResources(), locale);
            InputManager.instance.candidateView.setLocale(locale);
        }

        InputViewModule inputModule = (InputViewModule) InputViewUtils.getPanel(BoardType.BOARD_INPUT);
        if (inputModule != null) {
            inputModule.updateKeyboard(editInfo, false);
            inputModule.reloadKeyboard();
        }

        // isQwertyLayout returns false when the input panel is absent, so the qwerty setting is
        // disabled in that case too.
        if (!InputViewUtils.isQwertyLayout()) {
            settings.setQwertyLayoutEnabled(false);
        }

        boolean dynamicKeyEnabled = DynamicKeyFlags.enabled;
        if (((AdIdProvider) ServiceManager.getService(ServiceType.SERVICE_LOG)).containsWord("dynamic_key")) {
            "en_US".equals(SubtypeContainer.getInstance().getCurrentSubtype().locale);
        }
    }

    /**
     * Closes a panel, the reverse of sendIntentToPanel. It acts only while the panel is showing,
     * and returns early if the board container is null, whatever the panel's group.
     */
    public static void dispatchEvent(BoardType boardType) {
        BaseFeaturePanel panel = getPanel(boardType);

        if (((panel != null) && (panel.isShowing()))) {
            if (LatinIME.instance == null) {
                return;
            }

            KeyboardRootController controller = LatinIME.instance.rootController;
            if (controller == null) {
                return;
            }

            ViewStack stack = controller.boardContainer;
            if (stack == null) {
                return;
            }

            switch (boardType.group) {
                case 0: {
                    stack.popView(boardType);
                    return;
                }
                case 1: {
                    controller.secondaryContainer.popView(boardType);
                    return;
                }
                case 2: {
                    controller.extraContainer.popView(boardType);
                    return;
                }
                case 3: {
                    controller.popContainer.popView(boardType);
                    return;
                }
                case 4: {
                    controller.floatContainer.popView(boardType);
                    return;
                }
                default:
                    return;
            }
        }
    }

    /**
     * Returns null until the root view exists. The other container getters follow the same
     * pattern.
     */
    public static RelativeLayout getFloatContainer() {
        if (((LatinIME.instance == null) ||
                (LatinIME.instance.rootController == null))) {
            return null;
        }
        if ((LatinIME.instance.rootController.rootView != null)) {
            return LatinIME.instance.rootController.rootView.getFloatContainer();
        }

        return null;
    }

    public static RelativeLayout getFloatTouchBarContainer() {
        if (((LatinIME.instance == null) ||
                (LatinIME.instance.rootController == null))) {
            return null;
        }
        if ((LatinIME.instance.rootController.rootView != null)) {
            return LatinIME.instance.rootController.rootView.getFloatModeTouchBarContainer();
        }

        return null;
    }

    public static int getNavigationBarHeight() {
        Context context = getContext();
        return DiyBgViewModel.getNavigationBarHeight(context);
    }

    public static InputRootView getInputRootView() {
        if (((LatinIME.instance == null) ||
                (LatinIME.instance.rootController == null))) {
            return null;
        }
        return LatinIME.instance.rootController.rootView;
    }

    public static KeyRenderArgs getKeyboard() {
        KeyboardView keyboardView = getKeyboardView();
        if (keyboardView != null) {
            return keyboardView.getKeyboard();
        }

        return null;
    }

    public static RelativeLayout getKeyboardContainer() {
        if (((LatinIME.instance == null) || (LatinIME.instance.rootController == null))) {
            return null;
        }
        if ((LatinIME.instance.rootController.rootView != null)) {
            return LatinIME.instance.rootController.rootView.getKeyboardContainer();
        }

        return null;
    }

    /**
     * Base height plus navigation bar plus offsetY; for example, 800 + 100 + 20 gives 920.
     */
    public static int getTotalHeight() {
        Context context = getContext();
        int navigationBarHeight = DiyBgViewModel.getNavigationBarHeight(context);
        return AppSettings.getBaseHeight(context) + navigationBarHeight + InputViewUtils.offsetY;
    }

    // the width of the keyboard's input view (its board container, else the screen)
    public static int getInputViewWidth() {
        // Falls back to the display width when the container is absent or not yet laid out, since
        // its width is then 0.
        RelativeLayout container = getKeyboardContainer();
        if (container != null && container.getWidth() > 0) {
            return container.getWidth();
        }
        return getContext().getResources().getDisplayMetrics().widthPixels;
    }

    // the height of the keyboard's input view (keyboard, tool bar and navigation bar)
    public static int getInputViewHeight() {
        return getTotalHeight();
    }

    /**
     * Same as getTotalHeight except the caller supplies the extra height in place of the
     * navigation bar. An extra of 0 gives base height plus offsetY.
     */
    public static int getHeightWithOffset(int extraHeight) {
        return AppSettings.getBaseHeight(getContext()) + extraHeight + InputViewUtils.offsetY;
    }

    /**
     * Returns the input panel's inputLogic field, typed as KeyHint, or null when the input panel
     * does not exist.
     */
    public static KeyHint getSuggestionView() {
        if (((LatinIME.instance == null) ||
                (LatinIME.instance.rootController == null))) {
            return null;
        }
        InputViewModule inputModule = (InputViewModule) LatinIME.instance.rootController
                .getPanel(BoardType.BOARD_INPUT);
        if (inputModule != null) {
            return inputModule.inputLogic;
        }

        return null;
    }

    public static KeyboardView getKeyboardView() {
        if (((LatinIME.instance == null) ||
                (LatinIME.instance.rootController == null))) {
            return null;
        }
        InputViewModule inputModule = (InputViewModule) LatinIME.instance.rootController
                .getPanel(BoardType.BOARD_INPUT);
        if ((inputModule != null)) {
            return inputModule.keyboardView;
        }

        return null;
    }

    /**
     * In one-hand mode, adds the one_hand_bar dimension to the system inset; otherwise returns the
     * inset alone.
     */
    public static int getOneHandBarOffset() {
        Context context = InputViewUtils.getContext();
        int inset = AppSettings.getSystemInset(context.getResources(), context);
        return AppSettings.isOneHandMode() ? inset + context.getResources().getDimensionPixelOffset(
                R.dimen.one_hand_bar) : inset;
    }

    /**
     * The cast to T is unchecked, so asking for the wrong panel type fails with ClassCastException
     * at the caller's assignment, not here.
     */
    public static <T extends BaseFeaturePanel> T getPanel(BoardType boardType) {
        if (((LatinIME.instance == null) ||
                (LatinIME.instance.rootController == null))) {
            return null;
        }
        return LatinIME.instance.rootController.getPanel(boardType);
    }

    public static RelativeLayout getPopContainer() {
        if (((LatinIME.instance == null) ||
                (LatinIME.instance.rootController == null))) {
            return null;
        }
        if ((LatinIME.instance.rootController.rootView != null)) {
            return LatinIME.instance.rootController.rootView.getPopContainer();
        }

        return null;
    }

    /**
     * Prefers the controller's theme context so resources follow the keyboard theme, and falls
     * back to the context held by AppContextHolder.
     */
    public static Context getContext() {
        if (LatinIME.instance != null &&
                LatinIME.instance.rootController != null &&
                LatinIME.instance.rootController.themeContext != null) {
            return LatinIME.instance.rootController.themeContext;
        } else {
            return AppContextHolder.getInstance().getContext();
        }
    }

    public static boolean hasStackedPanel() {
        boolean stacked = false;
        if (((LatinIME.instance == null) ||
                (LatinIME.instance.rootController == null))) {
            return false;
        }
        // Container 1 counts as stacked when its underlying stack holds at least one view.
        ViewStack stack = LatinIME.instance.rootController.getContainer(1);
        if ((stack != null) && (!((java.util.Stack) stack.stack).isEmpty())) {
            stacked = true;
        }

        return stacked;
    }

    /**
     * Returns false whenever container 1 has a stacked panel. Otherwise it checks whether the top
     * view of container 0 has the input board's class name.
     */
    public static boolean isBoardInputShowing() {
        boolean showing = false;
        if (InputViewUtils.hasStackedPanel()) {
            return false;
        }

        if (((LatinIME.instance == null) ||
                (LatinIME.instance.rootController == null))) {
            return false;
        }
        ViewStack stack = LatinIME.instance.rootController.getContainer(0);
        if (stack == null) {
            return false;
        }
        BaseFeaturePanel topView = stack.getTopView();
        if (topView != null) {
            return topView.getClass().getName().equals(BoardType.BOARD_INPUT.getClassName());
        }

        return showing;
    }

    /**
     * Compares the locale string from the application context's resources. For example, prefix
     * "ko" matches any locale string starting with "ko".
     */
    public static boolean isLanguageStartsWith(String prefix) {
        boolean matches = false;
        Locale locale = AppLocale.instance.getLocale();
        Context context = AppContextHolder.getInstance().getContext();
        String localeString = LocaleUtils.localeToString(context.getResources(), locale);
        if ((localeString != null) && (localeString.startsWith(prefix))) {
            matches = true;
        }

        return matches;
    }

    public static boolean isLanguageEquals(String language) {
        boolean matches = false;
        Locale locale = AppLocale.instance.getLocale();
        Context context = AppContextHolder.getInstance().getContext();
        String localeString = LocaleUtils.localeToString(context.getResources(), locale);
        if ((localeString != null) && (localeString.equals(language))) {
            matches = true;
        }

        return matches;
    }

    public static boolean isPanelShowing(BoardType boardType) {
        boolean showing = false;
        BaseFeaturePanel panel = getPanel(boardType);
        if (((panel != null) && (panel.isShowing()))) {
            showing = true;
        }

        return showing;
    }

    /**
     * Returns true when the input type contains every bit of mask 2, 3 or 4. For example, input
     * type 1 gives 1&2=0, 1&3=1 and 1&4=0, so false; input type 6 passes the first test.
     */
    public static boolean isEditorInputTypeText() {
        boolean result = false;
        EditorInfo editorInfo = LatinIME.instance.getCurrentInputEditorInfo();
        if (editorInfo == null) {
            return false;
        }
        int inputType = editorInfo.inputType;
        if ((inputType & 2) == 2) {
            return true;
        } else if ((inputType & 3) == 3) {
            return true;
        } else if ((inputType & 4) == 4) {
            return true;
        }

        return result;
    }

    /**
     * Returns true only when the input panel exists and its current layout was loaded from the
     * kbd_qwerty XML resource.
     */
    public static boolean isQwertyLayout() {
        boolean qwerty = true;
        InputViewModule inputModule = ((InputViewModule) InputViewUtils.getPanel(BoardType.BOARD_INPUT));
        if ((inputModule != null)) {
            KeyboardSpec.KeyboardSpecLayout layout = inputModule.layoutSet.layout;
            if ((layout == null) || (layout.xmlId != R.xml.kbd_qwerty)) {
                qwerty = false;
            }
        } else {
            qwerty = false;
        }

        return qwerty;
    }

    /**
     * Suppressed while the keyboard is not built, even though the toast itself uses the
     * application context.
     */
    public static void showToast(String text) {
        if ((LatinIME.instance == null) ||
                (LatinIME.instance.rootController == null)) {
            return;
        }

        Toast.makeText(AppContextHolder.getInstance().getContext(), text, 0).show();
    }

    public static boolean isLanguagePanelShowing() {
        return InputViewUtils.isPanelShowing(BoardType.BOARD_LANGUAGE);
    }

    /**
     * The string is resolved before showToast decides whether to show anything.
     */
    public static void showToastRes(int resId) {
        InputViewUtils.showToast(AppContextHolder.getInstance().getContext().getString(resId));
    }

    /**
     * Pushes the float clipboard clear board with no intent, and only if that board is not already
     * showing.
     */
    public static void clearFloatClipboard() {
        InputViewUtils.sendIntentToPanel(BoardType.FLOAT_CLIPBOARD_CLEAR, null);
    }
}
