/*
 * Applies each resize from the drag-and-scale frame to the live keyboard views, then records the
 * new height and saves the left offset as the horizontal float margin for the current orientation,
 * which DragScalePopup.createView reads back the next time it opens.
 */
package ui.popup;

import android.view.View;
import android.widget.RelativeLayout;

import com.bralerix.widget.DragScaleLayout;

import ads.AdRewardController;
import app.startup2.AppContextHolder;
import ui.floating.FloatKeyboardMargins;
import app.keyboard.draw.InputViewUtils;
import service.ServiceManager;
import service.ServiceType;
import app.startup.SourceManager;

public final class KeyboardSizeListener implements DragScaleLayout.OnScaleViewEventListener {
    public final DragScalePopup owner;
    public final DragScaleLayout layout;
    public final RelativeLayout.LayoutParams params;

    public final void onScaleChanged(int mode) {
        View keyboardContainer = InputViewUtils.getKeyboardContainer();
        // Height always follows InputViewUtils.getTotalHeight; width changes only when a_2.e() is
        // true.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) keyboardContainer.getLayoutParams();
        layoutParams.height = InputViewUtils.getTotalHeight();
        if (androidx.constraintlayout.core.parser.a_2.e()) {
            View floatTouchBarContainer = InputViewUtils.getFloatTouchBarContainer();
            View floatContainer = InputViewUtils.getFloatContainer();
            View popContainer = InputViewUtils.getPopContainer();
            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) floatTouchBarContainer.getLayoutParams();
            RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) floatContainer.getLayoutParams();
            RelativeLayout.LayoutParams layoutParams4 = (RelativeLayout.LayoutParams) popContainer.getLayoutParams();
            // All four containers get the same width so the touch bar, float and pop layers stay
            // aligned with the keyboard.
            layoutParams.width = this.layout.getKeyboardWidth();
            layoutParams2.width = this.layout.getKeyboardWidth();
            layoutParams3.width = this.layout.getKeyboardWidth();
            layoutParams4.width = this.layout.getKeyboardWidth();
            // Left margins move only for mode 1; other modes keep the current offset.
            if (mode == 1) {
                layoutParams.leftMargin = this.layout.getKeyboardLeftMargin();
                layoutParams2.leftMargin = this.layout.getKeyboardLeftMargin();
                layoutParams3.leftMargin = this.layout.getKeyboardLeftMargin();
                layoutParams4.leftMargin = this.layout.getKeyboardLeftMargin();
            }
            // The params are changed in place, and each set call is what makes its view lay out
            // again with them.
            floatTouchBarContainer.setLayoutParams(layoutParams2);
            floatContainer.setLayoutParams(layoutParams3);
            popContainer.setLayoutParams(layoutParams4);
        }
        keyboardContainer.setLayoutParams(layoutParams);
        InputViewUtils.refreshKeyboardBackground();
        // The tracking request is made once per popup and reused for later resizes.
        if (this.owner.pipelineTracker == null) {
            this.owner.pipelineTracker = ((SourceManager) ServiceManager.getService(ServiceType.SERVICE_STATE)).createRequest("SetSizePopupWindow", "KeyboardSize");
        }
        this.owner.pipelineTracker.put("reset_size_pipeline", layoutParams.height);
        AppContextHolder.getInstance().getContext();
        // Saves the keyboard container's left margin; saveBottomMargin drops a negative one.
        FloatKeyboardMargins.saveBottomMargin(true, AdRewardController.isLandscape(this.owner.latinIme), layoutParams.leftMargin);
    }

    public KeyboardSizeListener(DragScalePopup dragScalePopup, RelativeLayout.LayoutParams layoutParams, DragScaleLayout dragScaleLayout) {
        this.owner = dragScalePopup;
        this.params = layoutParams;
        this.layout = dragScaleLayout;
    }
}
