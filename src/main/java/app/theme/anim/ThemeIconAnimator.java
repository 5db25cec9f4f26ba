/*
 * Shows and removes a short-lived popup that places a rippling copy of the theme entry icon over
 * the entry button. The controller posts showEffect on the anchor, and dismissEffect removes both
 * that pending callback and any visible popup, so the two share the popup and anchor fields.
 * Before inflating anything, the runnable checks that the anchor is attached, that board input is
 * showing, and that no other keyboard container, preview page or managed popup is open.
 */
package app.theme.anim;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.android.inputmethod.latin.LatinIME;
import com.bralerix.ui.tryout.KeyboardPreviewPage;
import com.ikeyboard.theme.zombie.skull.R;
import com.bralerix.widget.RippleView;

import app.startup2.AppContextHolder;
import app.input3.KeyboardRootController;
import app.keyboard.draw.InputViewUtils;
import app.theme.ThemeManager;

import popup.PopupManager;

import util.Logger;

public final class ThemeIconAnimator extends ThemeAnimBase {
    // Shows a rippling copy of the theme entry icon in a popup above the anchor.
    public Runnable showEffect = new Runnable() {
        @Override
        public final void run() {
            // The delay can outlive the view, so a missing window token means the anchor was
            // detached and nothing is shown.
            if (anchor == null || anchor.getWindowToken() == null || !InputViewUtils.isBoardInputShowing()) return;
            LatinIME inputMethod = LatinIME.k;
            KeyboardRootController controller;
            boolean menuOpen = inputMethod != null && (controller = inputMethod.rootController) != null
                    && (controller.isShowing(controller.secondaryContainer) || controller.isShowing(controller.extraContainer)
                    || controller.isShowing(controller.popContainer) || controller.isShowing(controller.floatContainer));
            if (menuOpen || KeyboardPreviewPage.isShown() || PopupManager.getInstance().isShowing()) return;
            // The popup is square at 1.5 times the suggestion strip height; a 40 px strip gives 60
            // px.
            int popupSize = (int) (1.5f * AppContextHolder.getInstance().getContext().getResources().getDimensionPixelSize(R.dimen.suggestions_strip_height));
            int color = ThemeManager.Holder.INSTANCE.getIntValue("colorTypedWord", 0);
            LayoutInflater inflater = LayoutInflater.from(anchor.getContext());
            View root = inflater.inflate(R.layout.theme_icon_animate_effect, null);
            RippleView ripple = root.findViewById(R.id.background);
            ((ImageView) root.findViewById(com.applovin.sdk.R.id.image)).setImageDrawable(ThemeEntryController.icon);
            // Tapping the popup acts the same as tapping the entry button.
            root.setOnClickListener(host.new BoardClickListener());
            popup = new PopupWindow(root, popupSize, popupSize);
            popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            try {
                // showAsDropDown places the popup below the anchor's bottom-left corner, and these
                // offsets recentre it. With a 40x40 anchor and a 60 px popup the offsets are (-10,
                // -50), so the popup's centre lands on the anchor's centre.
                popup.showAsDropDown(anchor, (anchor.getWidth() - popupSize) / 2, (-anchor.getHeight() - popupSize) / 2);
                RippleView.Builder builder = ripple.getBuilder();
                builder.duration = 200;
                builder.delay = 0;
                builder.repeatCount = 4;
                builder.rippleCount = 2;
                // Ripple radius is half the popup size so the rings reach its edges; two rings
                // repeat four times at 200 ms each.
                builder.radius = popupSize / 2;
                builder.color = color;
                builder.listener = new RippleView.Listener() {
                };
                builder.start();
            } catch (Exception e) {
                Logger.d(e, 1);
            }
        }
    };

    /**
     * Replaced on every run, so dismissEffect reaches only the most recently created popup.
     */
    public PopupWindow popup;
    public ImageView anchor;
    public ThemeEntryController host;

    public ThemeIconAnimator(ThemeEntryController host) {
        super(host);
        this.host = host;
        anchor = host.entryImage;
    }

    public final void dismissEffect() {
        if (anchor == null) return;
        // The callback is removed first so a scheduled show cannot run after a dismissal.
        anchor.removeCallbacks(showEffect);
        try {
            PopupWindow p = popup;
            if (p != null && p.isShowing()) {
                popup.getContentView().clearAnimation();
                popup.dismiss();
            }
        } catch (Exception e) {
            Logger.d(e, 1);
        }
    }
}
