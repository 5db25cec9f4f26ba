/*
 * Full-width popup that overlays the keyboard with a drag-and-scale frame for resizing it.
 * createView inflates the layout, aligns the frame to the one-handed side, places it just above
 * the anchor using the stored horizontal margin, and wires KeyboardSizeListener to apply size
 * changes to the live keyboard. Touching the transparent area dismisses the popup; showAt displays
 * it only after createView has run, the order PopupManager.show follows.
 */
package ui.popup;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.android.inputmethod.latin.LatinIME;
import com.ikeyboard.theme.zombie.skull.R;
import com.bralerix.widget.DragScaleLayout;

import ads.AdRewardController;
import app.startup2.AppContextHolder;
import app.common.DeviceIdStore;
import coroutines.DimensionUtils;
import ui.floating.FloatKeyboardMargins;
import ui.floating.FloatingKeyboardManager;
import app.keyboard.draw.InputViewUtils;
import app.pool.PooledSession;
import app.startup.AppSettings;
import util.DeviceInfo;

public final class DragScalePopup extends BasePopup {
    public View anchorView;
    public CustomPopupWindow.DismissListener dismissListener;
    public LatinIME latinIme;
    public PooledSession pipelineTracker;
    public Resources resources;

    public DragScalePopup(LatinIME latinIME, View view) {
        this.latinIme = latinIME;
        this.anchorView = view;
    }

    @Override
    public final void createView(Context context) {
        this.resources = this.latinIme.getResources();
        RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(this.latinIme).inflate(R.layout.popupwindow_content, null);
        View viewFindViewById = relativeLayout.findViewById(R.id.extra_transparent);
        DragScaleLayout dragScaleLayout = (DragScaleLayout) relativeLayout.findViewById(R.id.scale_view);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) dragScaleLayout.getLayoutParams();
        dragScaleLayout.setLatinIme(this.latinIme);
        applyGravity(layoutParams);
        // The listener shares these params and this layout and writes each new size back to the
        // keyboard views.
        dragScaleLayout.setOnScaleViewEventListener(new KeyboardSizeListener(this, layoutParams, dragScaleLayout));
        viewFindViewById.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View view, MotionEvent motionEvent) {
                DragScalePopup.this.dismissPopup();
                // Returning false leaves the touch unconsumed.
                return false;
            }
        });
        boolean isLandscape = AdRewardController.isLandscape(AppContextHolder.getInstance().getContext());
        // The horizontal value read here is the left offset KeyboardSizeListener saves after a
        // resize.
        int leftMargin = FloatKeyboardMargins.computeBottomMargin(AppContextHolder.getInstance().getContext(), true, isLandscape);
        int[] iArr = new int[2];
        this.anchorView.getLocationOnScreen(iArr);
        int anchorTop = iArr[1];
        View anchor = this.anchorView;
        String deviceId = DeviceIdStore.deviceId;
        Rect rect = new Rect();
        anchor.getWindowVisibleDisplayFrame(rect);
        int top = rect.top;
        // Frame sits 25dp below the visible area's top; e.g. frame top 80 and 25dp = 75px gives
        // 155, so an anchor at 1500 yields topMargin 1345 with a_2.e() false.
        int marginTop = DimensionUtils.dpToPx(this.latinIme, 25.0f) + top;
        layoutParams.topMargin = (anchorTop - marginTop) - (androidx.constraintlayout.core.parser.a_2.e() ? InputViewUtils.getNavigationBarHeight() : 0);
        layoutParams.leftMargin = 0;
        if (androidx.constraintlayout.core.parser.a_2.e()) {
            // When a_2.e() is true the frame starts 25dp left of the stored offset and its right
            // margin shrinks by 25dp.
            layoutParams.leftMargin = leftMargin - DimensionUtils.dpToPx(this.latinIme, 25.0f);
            layoutParams.rightMargin -= DimensionUtils.dpToPx(this.latinIme, 25.0f);
        }
        dragScaleLayout.setLayoutParams(layoutParams);
        dragScaleLayout.setCompateMargTop(marginTop);
        // In landscape the compensation also adds the space below the anchor, less the touch
        // height and the frame's extra height when a_2.e() is true.
        if (AdRewardController.isLandscape(context)) {
            int bottomSpace = DeviceInfo.getScreenHeight(context) - (this.anchorView.getHeight() + anchorTop);
            dragScaleLayout.setCompateMargTop(marginTop
                    + (androidx.constraintlayout.core.parser.a_2.e() ? bottomSpace - FloatingKeyboardManager.getInstance().getTouchHeight() - dragScaleLayout.getExtraHeight() : bottomSpace));
        }
        // Matches parent width and is taller than the screen: height × 6 / 5, e.g. 2000 gives
        // 2400.
        this.popup = new CustomPopupWindow(relativeLayout, -1, (DeviceInfo.getScreenHeight(this.latinIme) * 6) / 5);
        this.popup.dismissListener = new CustomPopupWindow.DismissListener() {
            @Override
            public final void onDismiss() {
                if (DragScalePopup.this.dismissListener != null) {
                    DragScalePopup.this.dismissListener.onDismiss();
                }
            }
        };
        // Fully transparent background, with outside touches allowed to reach the window.
        this.popup.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00ffffff")));
        this.popup.setOutsideTouchable(true);
    }

    @Override
    public final void showAt(View view) {
        // Skipped when createView has not run or the popup is already up; gravity 0 with zero
        // offsets places it at the top-left of the anchor's window.
        if (this.popup == null || this.popup.isShowing()) {
            return;
        }
        this.popup.showAtLocation(this.anchorView, 0, 0, 0);
    }

    /**
     * The window's listener runs inside dismiss, before dismissListener is cleared, so it still
     * fires once.
     */
    public final void dismissPopup() {
        if (this.popup != null && this.popup.isShowing()) {
            this.popup.dismiss();
        }
        if (this.dismissListener != null) {
            this.dismissListener = null;
        }
    }

    public final void applyGravity(RelativeLayout.LayoutParams layoutParams) {
        // addRule 11 is ALIGN_PARENT_RIGHT for one-hand mode 2 and 9 is ALIGN_PARENT_LEFT
        // otherwise; nothing is added when one-handed use is off.
        if (AppSettings.isOneHandEnabled()) {
            if (AppSettings.getOneHandMode() == 2) {
                layoutParams.addRule(11);
            } else {
                layoutParams.addRule(9);
            }
        }
    }
}
