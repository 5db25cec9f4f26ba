/*
 * Owns the main keyboard input view and the keyboard it shows. onCreateView inflates the view,
 * binds the logo and language holders to the KeyboardView, wraps the logo presenter in a KeyHint,
 * and adds a gravity view and one-hand bars when the theme or settings call for them.
 * updateKeyboard is the central path: it builds a KeyboardSpec for the editor from the current or
 * forced-ASCII subtype, stores it in layoutSet, resets KeyHint, restores any saved keyboard mode
 * and posts an analytics report. refreshLayout and setupOneHandMode resize the keyboard, float and
 * pop containers and then call updateKeyboard. onShow and onHide toggle the shown flag and gravity
 * sensing.
 */
package app.keyboard.panel;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;

import androidx.fragment.app.r_2;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.startup2.AppContextHolder;
import app.board.BoardType;
import app.obvobex.LocaleLayout;
import app.obvobex.SubtypeContainer;
import app.gravity.GravityController;
import app.input.AppLocale;
import app.input.InputTypeFlags;
import app.inputstate.InputSession;
import app.keyboard.draw.InputViewUtils;
import app.keyboard.draw.LanguageNotifier;
import app.keyboard.draw.SuggestionStyles;
import app.keyboard.gesture.LanguageSwitcher;
import app.keyboard.gesture.LogoAnimationPresenter;
import app.keyboard.gesture.OneHandPanel;
import app.startup.AdIdProvider;
import app.startup.AppSettings;
import app.theme.Theme2;
import app.theme.ThemeManager;
import app.view.holder.ViewHolderGroup;

import analytics.AnalyticsAgent;

import com.ikeyboard.theme.zombie.skull.R;
import com.bralerix.gravity.GravityView;
import com.bralerix.inputmethod.keyboard.ui.view.function.FunctionStripView;
import com.bralerix.inputmethod.keyboard.ui.view.keyboard.KeyboardView;
import com.bralerix.plugin.manager.App;

import compat.ImeFlags;

import keystate.KeyHint;

import sticker.EmojiItem;
import sticker.KeyRenderArgs;
import sticker.KeyboardSpec;

import service.ServiceManager;
import service.ServiceType;

import util.Logger;

import app.panel.BaseFeaturePanel;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;

public final class InputViewModule extends BaseFeaturePanel {

    @Override
    public final View onCreateView(ViewGroup container) {
        Context context = InputViewUtils.getContext();
        inputView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.kika_input_view, null);
        topContainer = inputView.findViewById(R.id.top_container);
        functionStrip = inputView.findViewById(R.id.function_strip_view);
        keyboardView = inputView.findViewById(R.id.keyboard_view);
        // The presenter is kept in a field because setKeyHandler, resetPendingKey, reloadKeyboard
        // and updateKeyboard use it directly; both holders go in at index 0 and are bound with
        // this module.
        keyboardSwitcher = new LogoAnimationPresenter();
        viewController = new ViewHolderGroup(keyboardView);
        viewController.add(0, keyboardSwitcher);
        viewController.add(0, new LanguageSwitcher());
        viewController.bindAll(this);
        // KeyHint receives the presenter; updateKeyboard later resets its shift states and selects
        // the keyboard through it.
        inputLogic = new KeyHint(keyboardSwitcher);
        Theme2 theme = ThemeManager.Holder.INSTANCE.currentTheme;
        // The theme is dereferenced here, so a current theme must exist; only shadowed themes that
        // are not dark get the gravity view.
        if (theme.hasShadow() && !theme.isDarkTheme()) {
            GravityView gravityView = new GravityView(AppContextHolder.getInstance().getContext(), null);
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; rule 12 is ALIGN_PARENT_BOTTOM and rule
            // 6 is ALIGN_TOP against the keyboard view, so the gravity view spans from the
            // keyboard's top edge to the bottom.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -2);
            params.addRule(12);
            params.addRule(6, R.id.keyboard_view);
            // Inserted at the keyboard's own index, the view is drawn beneath the keyboard; light
            // themes raise the index by one so it is drawn above. For example, with the keyboard
            // at child 2 a light theme inserts at 3.
            int index = inputView.indexOfChild(keyboardView);
            if (theme.isLightTheme()) {
                index++;
            }
            inputView.addView(gravityView, index, params);
            this.gravityController = new GravityController();
            // onShow and onHide start and stop this controller's sensing, and onDestroy
            // unregisters its receiver.
            this.gravityController.start(context, theme, gravityView);
        }
        // When one-hand mode is off, bars left from an earlier setup are hidden (8 is View.GONE).
        if (AppSettings.isOneHandModeEnabled()) {
            setupOneHandMode();
        } else if (oneHandLeft != null && oneHandRight != null) {
            oneHandLeft.setVisibility(8);
            oneHandRight.setVisibility(8);
        }
        return inputView;
    }

    /**
     * Rule 9 is ALIGN_PARENT_LEFT and 11 is ALIGN_PARENT_RIGHT; adding a rule with anchor 0
     * removes it, so the params end up aligned to exactly one edge: left for side 1, right for any
     * other value.
     */
    public final void setSideAlignment(int side, RelativeLayout.LayoutParams params) {
        if (side == 1) {
            params.addRule(9);
            params.addRule(11, 0);
        } else {
            params.addRule(11);
            params.addRule(9, 0);
        }
    }

    /**
     * Saves the current keyboard's elementId unless it is already 6, then applies the element-6
     * keyboard built for the emoji. Because element 6 is not saved, repeated calls keep the first
     * position: from element 0 the first call saves 0 and a second call still holds 0. With no
     * keyboard or id, savedPosition becomes -1 and resetPendingKey restores nothing.
     */
    public final void setKeyHandler(EmojiItem emoji) {
        LogoAnimationPresenter switcher = keyboardSwitcher;
        switcher.pendingKey = emoji;
        KeyRenderArgs keyboard = switcher.keyboardView.getKeyboard();
        if (keyboard == null || keyboard.id == null) {
            switcher.savedPosition = -1;
        } else if (keyboard.id.elementId != 6) {
            switcher.savedPosition = keyboard.id.elementId;
        }
        KeyboardSpec spec = switcher.panel.layoutSet;
        switcher.applyKeyboard(spec.getKeyboard(6, switcher.pendingKey));
    }

    /**
     * Undoes setKeyHandler: when a position was saved and the shown keyboard has a different
     * elementId, that keyboard is applied again and savedPosition goes back to -1; if the shown
     * keyboard already matches, savedPosition is kept.
     */
    public final void resetPendingKey() {
        LogoAnimationPresenter switcher = keyboardSwitcher;
        switcher.pendingKey = null;
        KeyRenderArgs keyboard = switcher.keyboardView.getKeyboard();
        if (switcher.savedPosition != -1
                && keyboard != null && keyboard.id != null
                && keyboard.id.elementId != switcher.savedPosition) {
            KeyboardSpec layoutSet = switcher.panel.layoutSet;
            switcher.applyKeyboard(layoutSet.getKeyboard(switcher.savedPosition, null));
            switcher.savedPosition = -1;
        }
    }

    /**
     * Builds the analytics bundle from the active subtypes, the current locale, the theme name and
     * the auto-correction mode, then posts a copy to the analytics handler as message 1003.
     */
    private void logReport(JSONObject autoCorr, String themeName) {
        ArrayList subtypes = SubtypeContainer.getInstance().activeSubtypes;
        StringBuilder sb = new StringBuilder();
        for (LocaleLayout layout : (ArrayList<LocaleLayout>) subtypes) {
            if (layout != null && layout.locale != null) {
                sb.append(layout.locale + ",");
            }
        }
        // Drops the trailing comma, so "en_US,fr," becomes "en_US,fr"; an empty builder is left
        // untouched.
        if (sb.length() > 1) {
            sb.deleteCharAt(sb.length() - 1);
        }
        LocaleLayout layout = AppLocale.instance.getCurrentSubtype();
        // The stored mode string, defaulting to the modest index resource, is parsed as an int and
        // indexes the four names, so 0 maps to off and 3 to very_aggressive.
        int mode = Integer.valueOf(AppSettings.getAutoCorrectionMode(PreferenceManager.getDefaultSharedPreferences(
                AppContextHolder.getInstance().getContext()), AppContextHolder.getInstance()
                .getContext().getString(R.string.auto_correction_threshold_mode_index_modest))).intValue();
        String name = new String[]{"off", "modest", "aggressive", "very_aggressive"}[mode];
        try {
            // A failing put is only logged; the report still goes out with the object as it
            // stands.
            autoCorr.put("all", name);
        } catch (Exception e) {
            Logger.logException(e);
        }
        Bundle data = new Bundle();
        data.putString("pkgName", App
                .getContext().getPackageName());
        data.putString("themeVersion", "20180126");
        data.putString("kb_lang", layout.locale);
        data.putString("theme_name", themeName);
        data.putString("launch_type", "keyboard");
        data.putString("language_number", String.valueOf(subtypes.size()));
        data.putString("language_added", sb.toString());
        data.putString("auto_correction", autoCorr.toString());
        AdIdProvider
                log = (AdIdProvider)
                ServiceManager.getService(ServiceType.SERVICE_LOG);
        AnalyticsAgent agent = log.dispatcher;
        Message message = agent.handler.obtainMessage(1003);
        message.obj = new Bundle(data);
        agent.handler.sendMessage(message);
    }

    // the board is built again from the layouts of the current subtype
    public final void reloadKeyboard() {
        // keyboardSwitcher is only set in onCreateView, so before that this does nothing.
        if (keyboardSwitcher != null) {
            keyboardSwitcher.loadKeyboard();
        }
    }

    /**
     * Makes a new KeyboardSpec current for the given editor: picks the subtype, derives the layout
     * XML name and style, sets the key switches, parses the layout set, then resets KeyHint and
     * selects the keyboard to show. It throws RuntimeException when the chosen subtype is null or
     * the layout set cannot be parsed or found.
     */
    public final void updateKeyboard(EditorInfo attribute, boolean animating) {
        Object setting = ServiceManager.getService(ServiceType.SERVICE_SETTING);
        Context context = InputViewUtils.getContext();
        KeyboardSpec.Builder builder = new KeyboardSpec.Builder(context, attribute);
        // Width and height come from the app settings, not from the builder's defaults.
        builder.params.keyboardWidth = AppSettings.getKeyboardWidth(context.getResources(), context);
        builder.params.keyboardHeight = AppSettings.getKeyboardHeight(context);
        KeyboardSpec.KeyboardSpecLayout layout = builder.params;
        AppLocale locale = AppLocale.instance;
        LocaleLayout subtype;
        subtype = locale.getCurrentSubtype();
        boolean someFlag = subtype.asciiCapable;
        // ASCII is forced when the editor's imeOptions carry the platform force-ASCII flag (if
        // ImeFlags provides one) or its private IME options ask for forceAscii.
        boolean hasAsciiFlag = InputTypeFlags.hasPrivateImeOption(
                builder.packageName, "forceAscii", layout.editorInfo);
        int imeOptions = layout.editorInfo.imeOptions;
        Integer forceAsciiFlag = ImeFlags.imeFlagForceAscii;
        boolean forceAscii = (forceAsciiFlag != null && (imeOptions & forceAsciiFlag.intValue()) != 0)
                || hasAsciiFlag;
        // An editor that asks for ASCII input gets the ASCII layout unless the current one already is
        if (forceAscii && !someFlag) {
            // The zz/qwerty subtype is looked up once and cached on AppLocale; if the container
            // has none, AppLocale.fallbackSubtype is used instead.
            if (locale.asciiSubtype == null) {
                locale.asciiSubtype = SubtypeContainer.getInstance().findByLocaleAndLayout("zz", "qwerty");
            }
            subtype = locale.asciiSubtype;
            if (subtype == null) {
                subtype = AppLocale.fallbackSubtype;
            }
        }
        layout.subtype = subtype;
        String firstLayout = subtype.getKeyboardLayoutName();
        // Two layouts load another layout's XML: telex uses qwerty and manipuri_bengali uses
        // bengali. With the prefix added below, telex becomes kbd_qwerty.
        if ("telex".equals(firstLayout)) {
            firstLayout = "qwerty";
        } else if ("manipuri_bengali".equals(firstLayout)) {
            firstLayout = "bengali";
        }
        layout.keyboardLayoutName = "kbd_" + firstLayout;
        boolean enableShortcut = ((AppSettings) setting).isShortcutKeyEnabled(attribute);
        // The language switch key appears only with more than one active subtype.
        boolean setting1 = SubtypeContainer.getInstance().activeSubtypes.size() > 1;
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(AppContextHolder.getInstance().getContext());
        // The emoji key defaults to on, also when no preferences are available.
        boolean enableEmoji = sp == null || sp.getBoolean("pref_emoji_key", true);
        boolean en_Plus = AppSettings.isExtraKeysEnabled(context);
        boolean setting2 = InputTypeFlags.hasPrivateImeOption(null, "nm", layout.editorInfo);
        boolean setting3 = InputTypeFlags.hasPrivateImeOption(builder.packageName, "noMicrophoneKey", layout.editorInfo);
        // The shortcut key is turned off when the editor's private options carry nm (checked
        // without a package) or noMicrophoneKey (checked with the builder's package), whatever the
        // shortcut setting says.
        boolean disableMic = setting3 || setting2;
        builder.params.shortcutKeyEnabled = enableShortcut && !disableMic;
        builder.params.moreKeysEnabled = true;
        builder.params.languageSwitchKeyEnabled = setting1;
        builder.params.emojiKeyEnabled = enableEmoji;
        builder.params.extraKeysEnabled = en_Plus;
        // This throws only if the chosen subtype, including the fallback, was null.
        if (builder.params.subtype == null) {
            throw new RuntimeException("KeyboardLayoutSet subtype is not specified");
        }
        final String packageName = context.getPackageName();
        // getIdentifier returns 0 when no XML resource has this name.
        int xmlId = builder.resources.getIdentifier(builder.params.keyboardLayoutName, "xml", packageName);
        builder.params.flatStyle = false;
        builder.params.styleName = "normal";
        // Style 2 switches to the flat style; every other style value keeps normal.
        if (ThemeManager.Holder.INSTANCE.getCurrentThemeStyle() == 2) {
            builder.params.flatStyle = true;
            builder.params.styleName = "flat";
        }
        builder.params.keyStyle = "normal";
        builder.params.themeKey = ThemeManager.Holder.INSTANCE.currentTheme != null ?
                ThemeManager.Holder.INSTANCE.currentTheme.key : null;
        // Only the TestPos and Wind themes mark the layout as special.
        if ("TestPos".equals(builder.params.themeKey) || "Wind".equals(
                builder.params.themeKey)) {
            builder.params.specialLayout = true;
        } else {
            builder.params.specialLayout = false;
        }
        // A missing layout is only replaced for style 2, and only pcqwerty, dvorak and colemak
        // fall back to kbd_qwerty; any other name keeps xmlId 0 for the parse below.
        if (xmlId == 0 && ThemeManager.Holder.INSTANCE.getCurrentThemeStyle() == 2) {
            String str = "Miss language layout: " + builder.params.keyboardLayoutName;
            Log.e("LayoutLoader", str);
            if ("kbd_pcqwerty".equals(builder.params.keyboardLayoutName) || "kbd_dvorak".equals(builder.params.keyboardLayoutName)
                    || "kbd_colemak".equals(builder.params.keyboardLayoutName)) {
                builder.params.keyboardLayoutName = "kbd_qwerty";
                xmlId = builder.resources.getIdentifier(builder.params.keyboardLayoutName, "xml", packageName);
            }
        }
        // Parse failures are rethrown unchecked with the layout name appended; a missing resource
        // also gets the package name.
        try {
            builder.parseLayoutSet(builder.resources, xmlId);
        } catch (IOException | XmlPullParserException e) {
            throw new RuntimeException(e.getMessage() + " in " + builder.params.keyboardLayoutName, e);
        } catch (Resources.NotFoundException e) {
            throw new RuntimeException(e.getMessage() + " in " + builder
                    .params.keyboardLayoutName + " packageName " + packageName, e);
        }
        builder.params.xmlId = xmlId;

        layoutSet = new KeyboardSpec(context, builder.params);
        if (keyboardSwitcher != null) {
            keyboardSwitcher.animating = animating;
        }
        // Shift lock, both key states and the previous-shift flags are cleared before a keyboard
        // is chosen, so a new editor starts unshifted unless a saved state restores more.
        inputLogic.tracker.setShiftLocked(false);
        inputLogic.prevShiftLocked = false;
        inputLogic.prevSymbolsShifted = false;
        inputLogic.primaryState.value = 0;
        inputLogic.secondaryState.value = 0;
        // A valid saved state for a non-alphabet keyboard brings back emoji, shifted symbols
        // (shiftMode 1) or plain symbols; every other case, including an invalid state, shows the
        // alphabet.
        KeyHint.State state = inputLogic.savedState;
        if (state.valid && !state.alphabetMode) {
            if (state.emojiMode) {
                inputLogic.setEmojiKeyboard();
            } else if (state.shiftMode == 1) {
                inputLogic.setSymbolsShiftedKeyboard();
            } else {
                inputLogic.setSymbolsKeyboard();
            }
        } else {
            inputLogic.setAlphabetKeyboard();
        }
        // The saved state is used once: its valid flag is cleared. For symbols it only records the
        // earlier shift lock; for the alphabet it reapplies the lock and, when unlocked, the shift
        // mode.
        if (state.valid) {
            state.valid = false;
            if (!state.alphabetMode) {
                inputLogic.prevShiftLocked = state.shiftLocked;
            } else {
                inputLogic.setToggle(state.shiftLocked);
                if (!state.shiftLocked) {
                    inputLogic.setState(state.shiftMode);
                }
            }
        }
        // An empty key becomes custom for type 3 and default otherwise, and type 3 then forces
        // custom even over a non-empty key; the current theme must be non-null here.
        String themeName = ThemeManager.Holder.INSTANCE.currentTheme.key;
        if (TextUtils.isEmpty(themeName)) {
            themeName = ThemeManager.Holder.INSTANCE.getCurrentThemeType() == 3 ? "custom" : "default";
        }
        if (ThemeManager.Holder.INSTANCE.getCurrentThemeType() == 3) {
            themeName = "custom";
        }
        logReport(new JSONObject(), themeName);
    }

    @Override
    public final void onDestroy() {
        // The gravity receiver is unregistered only when the controller was given a context.
        viewController.unbindAll();
        if (gravityController != null && gravityController.context != null) {
            LocalBroadcastManager.getInstance(gravityController.context).unregisterReceiver(gravityController.keyboardReceiver);
        }
    }

    @Override
    public final boolean isShowing() {
        return keyboardShown;
    }

    @Override
    public final int getPriority() {
        return 0;
    }

    @Override
    public final void onHide() {
        keyboardShown = false;
        if (gravityController != null) {
            gravityController.stopSensing();
        }
        if (InputViewUtils.isPanelShowing(BoardType.EXTRA_CLIPBOARD)) {
            InputViewUtils.dispatchEvent(BoardType.EXTRA_CLIPBOARD);
        }
    }

    @Override
    public final void onShow() {
        keyboardShown = true;
        if (gravityController != null) {
            gravityController.startSensing();
        }
    }

    /**
     * Replaces the top container's content (null just empties it) and resizes the keyboard
     * container to strip height plus keyboard height plus offsetY. For example, a 120 px strip, a
     * 600 px keyboard and an offset of 80 give 800 px. The offset is also kept in
     * InputViewUtils.offsetY.
     */
    public final void setTopContent(View view, int offsetY) {
        topContainer.removeAllViews();
        if (view != null) {
            topContainer.addView(view);
        }
        Context context = InputViewUtils.getContext();
        int contentHeight = SuggestionStyles.getStripHeight(context) + AppSettings.getKeyboardHeight(context);
        InputViewUtils.offsetY = offsetY;
        View container = InputViewUtils.getKeyboardContainer();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) container.getLayoutParams();
        params.height = contentHeight + InputViewUtils.offsetY;
        container.setLayoutParams(params);
    }

    public final void refreshLayout() {
        if (oneHandLeft != null) {
            oneHandLeft.setVisibility(8);
            oneHandRight.setVisibility(8);
        }
        // Unless the a_2.e() check returns true, the three containers go back to full width (-1 is
        // MATCH_PARENT); if any of them is missing, none is changed.
        if (!androidx.constraintlayout.core.parser.a_2.e()) {
            View keyboardContainer = InputViewUtils.getKeyboardContainer();
            View floatContainer = InputViewUtils.getFloatContainer();
            View popContainer = InputViewUtils.getPopContainer();
            if (keyboardContainer != null && floatContainer != null && popContainer != null) {
                RelativeLayout.LayoutParams floatLayoutParams = (RelativeLayout.LayoutParams) floatContainer.getLayoutParams();
                RelativeLayout.LayoutParams keyboardLayoutParams = (RelativeLayout.LayoutParams) keyboardContainer.getLayoutParams();
                RelativeLayout.LayoutParams popLayoutParams = (RelativeLayout.LayoutParams) popContainer.getLayoutParams();
                floatLayoutParams.width = -1;
                keyboardLayoutParams.width = -1;
                popLayoutParams.width = -1;
                keyboardContainer.setLayoutParams(keyboardLayoutParams);
                floatContainer.setLayoutParams(floatLayoutParams);
                popContainer.setLayoutParams(popLayoutParams);
            }
        }
        // The keyboard is then rebuilt for the current editor without animation.
        updateKeyboard(InputSession.instance.getEditorInfo(), false);
        LanguageNotifier.showLanguageNotify();
    }

    public final void setupOneHandMode() {
        // The bars are created and bound only on the first call; later calls only resize and
        // realign the containers.
        if (oneHandLeft == null) {
            Context context = InputViewUtils.getContext();
            oneHandLeft = LayoutInflater.from(context).inflate(R.layout.layout_one_hand_left, inputView, false);
            oneHandRight = LayoutInflater.from(context).inflate(R.layout.layout_one_hand_right, inputView, false);
            // Each bar is one_hand_bar wide and full height and pinned to its parent edge; the
            // function strip and keyboard view are then laid out between the two bars.
            int barWidth = context.getResources().getDimensionPixelSize(R.dimen.one_hand_bar);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    barWidth, RelativeLayout.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            inputView.addView(oneHandLeft, params);
            params = new RelativeLayout.LayoutParams(
                    barWidth, RelativeLayout.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            inputView.addView(oneHandRight, params);
            params = (RelativeLayout.LayoutParams) functionStrip.getLayoutParams();
            params.addRule(RelativeLayout.RIGHT_OF, R.id.one_hand_left);
            params.addRule(RelativeLayout.LEFT_OF, R.id.one_hand_right);
            functionStrip.setLayoutParams(params);
            params = (RelativeLayout.LayoutParams) keyboardView.getLayoutParams();
            params.addRule(RelativeLayout.RIGHT_OF, R.id.one_hand_left);
            params.addRule(RelativeLayout.LEFT_OF, R.id.one_hand_right);
            keyboardView.setLayoutParams(params);
            ViewHolderGroup oneHandGroup = new ViewHolderGroup(inputView);
            oneHandGroup.add(R.id.one_hand_left, new OneHandPanel());
            oneHandGroup.add(R.id.one_hand_right, new OneHandPanel());
            oneHandGroup.bindAll(this);
        }
        View keyboardContainer = InputViewUtils.getKeyboardContainer();
        View floatContainer = InputViewUtils.getFloatContainer();
        View popContainer = InputViewUtils.getPopContainer();
        if (keyboardContainer != null && floatContainer != null && popContainer != null) {
            // The containers narrow to the one-hand width. Side 1 shows only the right bar and
            // aligns the containers left; any other side shows the left bar and aligns them right.
            int offset = InputViewUtils.getOneHandBarOffset();
            RelativeLayout.LayoutParams floatLayoutParams = (RelativeLayout.LayoutParams) floatContainer.getLayoutParams();
            RelativeLayout.LayoutParams keyboardLayoutParams = (RelativeLayout.LayoutParams) keyboardContainer.getLayoutParams();
            RelativeLayout.LayoutParams popLayoutParams = (RelativeLayout.LayoutParams) popContainer.getLayoutParams();
            floatLayoutParams.width = offset;
            keyboardLayoutParams.width = offset;
            popLayoutParams.width = offset;
            int side = AppSettings.getOneHandSide();
            if (side == 1) {
                oneHandLeft.setVisibility(8);
                oneHandRight.setVisibility(0);
            } else {
                oneHandLeft.setVisibility(0);
                oneHandRight.setVisibility(8);
            }
            setSideAlignment(side, keyboardLayoutParams);
            setSideAlignment(side, floatLayoutParams);
            setSideAlignment(side, popLayoutParams);
            keyboardContainer.setLayoutParams(keyboardLayoutParams);
            floatContainer.setLayoutParams(floatLayoutParams);
        }
        // As in refreshLayout, the keyboard is rebuilt for the current editor and the language
        // notice shown, and r_2.c is then called with the default EventBus.
        updateKeyboard(InputSession.instance.getEditorInfo(), false);
        LanguageNotifier.showLanguageNotify();
        r_2.c(6, null, EventBus.getDefault());
    }

    public RelativeLayout inputView;
    public KeyboardView keyboardView;
    public ViewHolderGroup viewController;
    public KeyHint inputLogic;
    public LogoAnimationPresenter keyboardSwitcher;
    /**
     * Set by onShow, cleared by onHide, reported by isShowing.
     */
    public boolean keyboardShown;
    public GravityController gravityController;
    public RelativeLayout topContainer;
    public FunctionStripView functionStrip;
    /**
     * Null until setupOneHandMode first runs; refreshLayout and onCreateView only hide them when
     * present.
     */
    public View oneHandLeft;
    public View oneHandRight;
    /**
     * Replaced on every updateKeyboard call.
     */
    public KeyboardSpec layoutSet;
}
