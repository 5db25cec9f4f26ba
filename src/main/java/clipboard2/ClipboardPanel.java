/*
 * Builds and runs the floating clipboard panel. createView inflates the layout and tints its
 * controls with the theme's colorSuggested value. It then chooses between a one-time tip and a
 * deferred switch tip, and points the shared ClipboardHistory's target at a ResultDispatcher
 * wrapping this panel. updateCount keeps the clear button and the count label in step with the
 * number of items. showGuide places a turn-on overlay while the clipboard switch is off.
 * ClipboardSwitchListener reads and changes this panel's public fields, and onDetach clears the
 * history's target.
 */
package clipboard2;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.startup2.AppContextHolder;
import app.keyboard.draw.InputViewUtils;
import app.dispatch2.ResultDispatcher;
import app.misc.ClipboardHistory;
import app.theme.ThemeManager;
import com.ikeyboard.theme.zombie.skull.R;
import com.bralerix.widget.bubble.BubbleLayout;

import panel.BaseFeaturePanel;
import tips.TipPopupBuilder;
import coroutines.DimensionUtils;
import util.PrefUtils;

public final class ClipboardPanel extends BaseFeaturePanel {
    public View rootView;
    public BubbleLayout bubbleContainer;
    public PopupWindow popupWindow;
    public TextView countText;
    public ClipboardHistory clipboardStore;
    public View tipView;
    public CheckBox switchCheckBox;
    public ImageView clearButton;
    public View guideView = null;
    public boolean tipPending = false;

    @Override
    public boolean dismissIfShowing() {
        if (popupWindow != null && popupWindow.isShowing()) {
            dismissPopup();
            return true;
        }
        return false;
    }

    @Override
    public View createView(ViewGroup parent) {
        rootView = View.inflate(
                parent.getContext(),
                R.layout.layout_float_clipboard_clear,
                null
        );
        clearButton = rootView.findViewById(R.id.iv_float_clipboard_clear);
        ImageView imgSwitch = rootView.findViewById(R.id.iv_switch_clipboard_enable);
        countText = rootView
                .findViewById(R.id.tv_float_clipboard_count);
        bubbleContainer = rootView.findViewById(R.id.bubble_container);
        switchCheckBox = rootView.findViewById(R.id.switch_clipboard_enable);

        // Falls back to 0 when the theme has no colorSuggested value.
        int colorSuggested = ThemeManager.Holder.INSTANCE.getIntValue(
                "colorSuggested", 0);
        clearButton.setColorFilter(colorSuggested, PorterDuff.Mode.MULTIPLY);
        imgSwitch.setColorFilter(colorSuggested, PorterDuff.Mode.MULTIPLY);
        countText.setTextColor(colorSuggested);

        // Show tip
        boolean isShowTip = PrefUtils.getBoolean(
                "is_show_clipboard_tip",
                false
        );
        // Defaults to true, so the switch tip stays owed until showSwitchTip clears both this flag
        // and the stored preference.
        tipPending = PrefUtils.getBoolean(
                "clipboard_switch_tip",
                true
        );
        // On the first creation, the one-time tip is marked as shown and revealed, and the switch
        // tip is skipped. Later creations post the switch tip instead, if it is still pending.
        // Example: the first createView shows the tip layout; the next one, with
        // clipboard_switch_tip still true, posts the bubble.
        if (!isShowTip) {
            PrefUtils.putBoolean(
                    "is_show_clipboard_tip",
                    true
            );
            tipView = rootView.findViewById(R.id.ll_clipboard_tip);
            tipView.setVisibility(View.VISIBLE);
            tipView.setOnClickListener(v -> {
                tipView.setVisibility(View.GONE);
            });
        }else{
            if (tipPending) {
                // Deferred with post so the bubble is built after createView returns and the view
                // hierarchy exists around the anchor checkbox.
                rootView.post(() -> showSwitchTip(this));
            }
        }

        // Watch clipboard history changing
        clipboardStore = ClipboardHistory.getInstance();
        // Sets up the label and the clear button from the current history size before any change
        // arrives.
        updateCount(clipboardStore.getItems().size());
        // Replaces any previous target, so the shared history links only to the most recently
        // created panel until onDetach sets the target back to null.
        clipboardStore.target = new ResultDispatcher(this, 0);
        boolean isClickEnableTip = clipboardStore.isClipSwitchOn();

        switchCheckBox.setChecked(isClickEnableTip);
        switchCheckBox.setOnCheckedChangeListener(new ClipboardSwitchListener(this));

        // While the switch is off, the guide overlay covers the panel and the clear button is
        // disabled.
        if(!isClickEnableTip){
            showGuide();
        }
        return rootView;
    }

    @Override
    public void onDetach() {
        if (clipboardStore != null) {
            clipboardStore.target = null;
        }
    }

    /**
     * Clearing the reference after a dismiss lets dismissIfShowing return false next time. If
     * dismiss throws, the reference is left set.
     */
    public void dismissPopup() {
        try {
            if (popupWindow != null) {
                popupWindow.dismiss();
                popupWindow = null;
            }
        } catch (Exception e) {
            // Dismissing can fail once the window is already gone; ignore it
        }
    }

    /**
     * Null checks mean a call made before createView has set the views does nothing to them. The
     * click listener is replaced on every call. Example: a count of 0 leaves the button at 0.5
     * alpha with no listener, while a count of 3 gives full alpha and a listener that empties the
     * whole store.
     */
    public void updateCount(int count) {
        boolean deleteEnable = count > 0;
        if (clearButton != null) {
            clearButton.setAlpha(deleteEnable ? 1.0f : 0.5f);
            if (deleteEnable) {
                clearButton.setOnClickListener((v) -> {
                    if (clipboardStore != null) {
                        clipboardStore.removeAll();
                    }
                });
            } else {
                clearButton.setOnClickListener(null);
            }
        }
        if (countText != null) {
            countText.setText(countText.getResources().getString(
                    R.string.clipboard_count, count));
        }
    }

    /**
     * The clear button is disabled on every call. Later calls only reveal the guide that is
     * already inflated, because a ViewStub can be inflated only once.
     */
    public void showGuide() {
        clearButton.setEnabled(false);
        clearButton.setAlpha(0.5f);

        if (guideView != null) {
            guideView.setVisibility(View.VISIBLE);
            return;
        }

        // Init guide layout
        Context appContext = AppContextHolder.getInstance().getContext();
        ViewStub guideStub = rootView.findViewById(R.id.view_stub_resource_download_size);
        guideView = guideStub.inflate();
        // A click listener that does nothing makes the overlay consume taps, so they never reach
        // the controls beneath it.
        guideView.setOnClickListener(NoOpClickListener.INSTANCE);

        View switchGuidePanel = guideView.findViewById(R.id.cl_clipboard_switch_guide);
        View turnOn = guideView.findViewById(R.id.tv_guide_turn_on);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) switchGuidePanel
                .getLayoutParams();
        // The guide panel fills the input view minus the suggestion strip. Example: an input view
        // of 1080 by 800 pixels with a 120-pixel strip gives a panel of 1080 by 680.
        params.width = InputViewUtils.getInputViewWidth();
        params.height = InputViewUtils.getInputViewHeight() - appContext
                .getResources().getDimensionPixelSize(R.dimen.suggestions_strip_height);
        switchGuidePanel.setLayoutParams(params);
        // The store is switched on first and the box is checked second. If the box was unchecked,
        // checking it fires ClipboardSwitchListener, which re-enables the clear button and toggles
        // the guide.
        turnOn.setOnClickListener(v -> {
            clipboardStore.setClipSwitchOn(true);
            switchCheckBox.setChecked(true);
        });
    }

    @Override
    public boolean isVisible() {
        // isShown is true only when this view and all its ancestors are visible and attached to a
        // window.
        return rootView.isShown();
    }

    @Override
    public void onHide() {
        dismissPopup();
    }

    /**
     * tipPending is cleared in memory at once, but the stored flag is cleared only after show
     * returns. If show throws, the stored flag stays true and a later createView offers the tip
     * again.
     */
    public static void showSwitchTip(ClipboardPanel panel) {
        panel.tipPending = false;

        final Context appContext = AppContextHolder.getInstance().getContext();

        View contentView = View.inflate(
                appContext,
                R.layout.layout_clipboard_switch_tip,
                null
        );

        BubbleLayout layout = panel.bubbleContainer;
        TipPopupBuilder builder = new TipPopupBuilder(layout, contentView);
        builder.cancelable = false;
        builder.anchorView = panel.switchCheckBox;
        // The arrow sizes are passed as raw values, while the corner radius and the paddings are
        // converted from dp to pixels.
        builder.arrowWidth = 20;
        builder.arrowHeight = 12;
        builder.cornerRadius = DimensionUtils.dpToPx(appContext, 4.0F);
        builder.bubbleColor = ContextCompat.getColor(appContext, R.color.clipboard_switch_tip_bg);
        int horizontalPadding = DimensionUtils.dpToPx(appContext, 5.0F);
        int verticalPadding = DimensionUtils.dpToPx(appContext, 4.0F);
        builder.horizontalPadding = horizontalPadding;
        builder.verticalPadding = verticalPadding;
        builder.show();
        PrefUtils.putBoolean("clipboard_switch_tip", false);
    }
}
