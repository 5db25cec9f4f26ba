/*
 * A menu panel for choosing among four keyboard layouts: normal, split, one-handed and floating.
 * The constructor binds the four option groups and tints their text and icons with the theme
 * colour. It hides split unless InputViewUtils.isQwertyLayout() is true, then activates exactly
 * one option and shows its selected border. onClick turns off the modes that conflict with the
 * chosen one, switches modes through AppSettings, KeyboardSpec and FloatingKeyboardManager, and
 * most paths end in clearViews, which drops the layout references and dispatches the menu and
 * layout board events.
 */
package app.dispatch;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;

import com.android.inputmethod.latin.LatinIME;
import com.ikeyboard.theme.zombie.skull.R;
import com.bralerix.ikeyboarduirestruct.pageddragdropgrid.SettingsLinearLayout;

import app.board.BoardType;
import app.keyboard.draw.InputViewUtils;
import app.keyboard.panel.InputViewModule;
import app.startup.AppSettings;
import app.theme.ThemeManager;
import service.ServiceManager;
import service.ServiceType;
import sticker.KeyboardSpec;
import ui.floating.FloatingKeyboardManager;
import gl.GlBufferHolder;
import coroutines.DimensionUtils;

public final class LayoutMenuHolder extends GlBufferHolder implements View.OnClickListener {
    public Context context;
    /**
     * Computed once in the constructor; it decides whether the split option is shown and whether a
     * stored split mode counts as the current selection.
     */
    public boolean supportsSplit;
    public int selectedColor;
    public ViewGroup normalLayout;
    public ViewGroup splitLayout;
    public ViewGroup oneHandLayout;
    public ViewGroup floatLayout;
    public AppCompatTextView normalText;
    public AppCompatTextView splitText;
    public AppCompatTextView oneHandText;
    public AppCompatTextView floatText;
    public AppCompatImageView normalImage;
    public AppCompatImageView splitImage;
    public AppCompatImageView oneHandImage;
    public AppCompatImageView floatImage;

    public LayoutMenuHolder(Context aContext, View aView) {
        super(aView);
        context = aContext;
        LatinIME inputMethodService = LatinIME.instance;
        // aView must be a SettingsLinearLayout, or the cast fails.
        View view = (SettingsLinearLayout) aView;
        normalLayout = (ViewGroup) view.findViewById(androidx.core.R.id.normal);
        splitLayout = (ViewGroup) view.findViewById(R.id.split);
        oneHandLayout = (ViewGroup) view.findViewById(R.id.one_hand);
        floatLayout = (ViewGroup) view.findViewById(R.id.fl_float);
        normalText = (AppCompatTextView) view.findViewById(R.id.normal_text);
        splitText = (AppCompatTextView) view.findViewById(R.id.split_text);
        oneHandText = (AppCompatTextView) view.findViewById(R.id.one_hand_text);
        floatText = (AppCompatTextView) view.findViewById(R.id.float_text);
        normalImage = (AppCompatImageView) view.findViewById(R.id.normal_img);
        splitImage = (AppCompatImageView) view.findViewById(R.id.split_img);
        oneHandImage = (AppCompatImageView) view.findViewById(R.id.one_hand_img);
        floatImage = (AppCompatImageView) view.findViewById(R.id.float_img);
        normalLayout.setOnClickListener(this);
        splitLayout.setOnClickListener(this);
        oneHandLayout.setOnClickListener(this);
        floatLayout.setOnClickListener(this);
        supportsSplit = InputViewUtils.isQwertyLayout();

        // Must be assigned before the applyMenuIcon calls below, because they tint with it.
        selectedColor = ThemeManager.Holder.INSTANCE.getIntValue("colorSuggested", 0);
        normalText.setTextColor(selectedColor);
        splitText.setTextColor(selectedColor);
        oneHandText.setTextColor(selectedColor);
        floatText.setTextColor(selectedColor);

        applyMenuIcon(normalImage, R.drawable.menu_layout_normal);
        applyMenuIcon(splitImage, R.drawable.menu_layout_slip);
        applyMenuIcon(oneHandImage, R.drawable.menu_layout_one_hand);
        applyMenuIcon(floatImage, R.drawable.menu_layout_float);

        AppSettings setting = (AppSettings) ServiceManager.getService(ServiceType.SERVICE_SETTING);
        // Every option is deactivated first, so exactly one option ends up activated below.
        normalLayout.setActivated(false);
        splitLayout.setActivated(false);
        oneHandLayout.setActivated(false);
        floatLayout.setActivated(false);
        if (!supportsSplit) {//键盘切换不支持分裂键盘
            splitLayout.setVisibility(View.GONE);
        }
        // 设置selected边框
        View selectedView = null;
        int margin;
        // The border inset is 35 dp on large screens and 12 dp otherwise, applied equally to all
        // four sides of the selected view.
        if (AppSettings.isLargeScreen()) {
            margin = DimensionUtils.dpToPx(context, 35.0F);
        } else {
            margin = DimensionUtils.dpToPx(context, 12.0F);
        }
        // Checked in priority order: one-hand wins even if split is also stored; split counts only
        // when supportsSplit is true; then a_2.e(); normal is the fallback.
        if (AppSettings.isOneHandMode()) {
            oneHandLayout.setActivated(true);
            selectedView = view.findViewById(R.id.one_hand_selected);
        } else if (supportsSplit && setting.isSplitMode()) {
            splitLayout.setActivated(true);
            selectedView = view.findViewById(R.id.split_selected);
        } else if (androidx.constraintlayout.core.parser.a_2.e()) {
            floatLayout.setActivated(true);
            selectedView = view.findViewById(R.id.float_selected);
        }
        else {
            normalLayout.setActivated(true);
            selectedView = view.findViewById(R.id.normal_selected);
        }
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) selectedView.getLayoutParams();
        params.setMargins(margin, margin, margin, margin);
        selectedView.setLayoutParams(params);
        selectedView.setVisibility(View.VISIBLE);
    }

    /**
     * Nulling the four layouts makes the null check in onClick send any later click straight back
     * here instead of switching modes again.
     */
    public final void clearViews() {
        normalLayout = null;
        splitLayout = null;
        oneHandLayout = null;
        floatLayout = null;
        InputViewUtils.dispatchEvent(BoardType.BOARD_MENU);
        InputViewUtils.dispatchEvent(BoardType.BOARD_LAYOUT);
    }

    /**
     * A null image view is skipped. The drawable is loaded with no theme, and MULTIPLY multiplies
     * its colours by selectedColor, so white areas take that colour exactly.
     */
    public final void applyMenuIcon(AppCompatImageView imageView, int drawableId) {
        if (imageView == null) {
            return;
        }
        Drawable drawable = ResourcesCompat.getDrawable(context.getResources(), drawableId, null);
        if (drawable != null) {
            drawable.setColorFilter(selectedColor, PorterDuff.Mode.MULTIPLY);
            imageView.setImageDrawable(drawable);
        }
    }

    @Override
    public final void onClick(View view) {
        // Every panel lookup and intent below targets the input board.
        BoardType type = BoardType.BOARD_INPUT;
        if (context == null) {
            clearViews();
            return;
        }
        // Once clearViews has run, these fields are null, and the click only repeats the dispatch.
        if (normalLayout == null || splitLayout == null || oneHandLayout == null || floatLayout == null) {
            clearViews();
            return;
        }
        // Resets all options and then activates the clicked view, so only one stays highlighted.
        normalLayout.setActivated(false);
        splitLayout.setActivated(false);
        oneHandLayout.setActivated(false);
        floatLayout.setActivated(false);
        // Read before the switch because several branches change the one-hand flag.
        boolean singleHandKeyboardOpen = AppSettings.isOneHandMode();
        view.setActivated(true);
        AppSettings setting = (AppSettings) ServiceManager.getService(ServiceType.SERVICE_SETTING);
        switch (view.getId()) {
            case R.id.one_hand:
                // Already one-handed: this returns before clearViews, so the menu stays in place.
                if (singleHandKeyboardOpen) {
                    return;
                }
                // When a_2.e() holds, one-hand is set and float mode is switched off, without
                // resetting the keyboard or setting up the panel.
                if (androidx.constraintlayout.core.parser.a_2.e()) {
                    // 悬浮模式移除
                    // 切换成单手
                    AppSettings.setOneHandMode(Boolean.TRUE);
                    FloatingKeyboardManager.getInstance().setFloatKeyboardMode(false);
                    return;
                }
                // Split is turned off and the spec reloaded first, so split and one-hand are never
                // stored together.
                if (setting.isSplitMode()) {
                    setting.setSplitMode(false);
                    KeyboardSpec.reload();
                }
                // 切换成单手模式
                AppSettings.setOneHandMode(Boolean.TRUE);
                // Resets the keyboard and sends the intent to the input board before asking that
                // panel, if present, to lay out for one hand.
                LatinIME.instance.keyboardSwitcher.resetKeyboard();
                InputViewUtils.sendIntentToPanel(type, null);
                InputViewModule setLayout = (InputViewModule) InputViewUtils.getPanel(type);
                if (setLayout != null) {
                    setLayout.setupOneHandMode();
                }
                break;
            case R.id.split:
                // Already split: it only falls through to clearViews.
                if (setting.isSplitMode()) {
                    break;
                }
                if (androidx.constraintlayout.core.parser.a_2.e()) {
                    // 悬浮模式移除
                    FloatingKeyboardManager.getInstance().setFloatKeyboardMode(false);
                }
                // When leaving one-hand here, the keyboard is reset and the intent sent before the
                // one-hand flag is cleared and the panel refreshed.
                if (singleHandKeyboardOpen) {
                    // 从单手切换成分裂布局状态
                    LatinIME.instance.keyboardSwitcher.resetKeyboard();
                    InputViewUtils.sendIntentToPanel(type, null);
                    AppSettings.setOneHandMode(Boolean.FALSE);
                    InputViewModule panel = (InputViewModule) InputViewUtils.getPanel(type);
                    if (panel != null) {
                        panel.refreshLayout();
                    }
                }
                // After split is stored, the spec is reloaded and the suggestion view refreshed so
                // both reflect the new layout.
                setting.setSplitMode(true);
                KeyboardSpec.reload();
                InputViewUtils.getSuggestionView().refresh();
                break;
            case R.id.fl_float:
                // When a_2.e() already holds, this returns without changing anything.
                if (androidx.constraintlayout.core.parser.a_2.e()) {
                    return;
                }
                // Clears split and one-hand before enabling floating, so only the floating mode
                // stays on.
                if (setting.isSplitMode()) {
                    // 去除分裂模式
                    setting.setSplitMode(false);
                    KeyboardSpec.reload();
                }
                if (singleHandKeyboardOpen) {
                    // 把单手模式移除
                    AppSettings.setOneHandMode(Boolean.FALSE);
                }
                // 开启悬浮模式
                FloatingKeyboardManager.getInstance().setFloatKeyboardMode(true);
                break;
            case androidx.core.R.id.normal:
                // When a_2.e() holds, choosing normal only turns floating off and returns before
                // clearViews.
                if (androidx.constraintlayout.core.parser.a_2.e()) {
                    FloatingKeyboardManager.getInstance().setFloatKeyboardMode(false);
                    return;
                }
                // Here the one-hand flag is cleared before the keyboard reset, so the reset and
                // the panel refresh already see normal mode.
                if (singleHandKeyboardOpen) {
                    AppSettings.setOneHandMode(Boolean.FALSE);
                    LatinIME.instance.keyboardSwitcher.resetKeyboard();
                    InputViewUtils.sendIntentToPanel(type, null);
                    InputViewModule inputBoard1 = (InputViewModule) InputViewUtils.getPanel(type);
                    if (inputBoard1 != null) {
                        inputBoard1.refreshLayout();
                    }
                }
                if (setting.isSplitMode()) {
                    // 去除分裂模式
                    setting.setSplitMode(false);
                    KeyboardSpec.reload();
                    InputViewUtils.getSuggestionView().refresh();
                }
                break;
            default:
                break;
        }
        clearViews();
    }
}
