/*
 * Click handler that toggles the keyboard's resize popup. It does nothing unless the keyboard view
 * exists and is attached to a window. When PopupManager tracks no popups, it opens the resize
 * popup through InputRootView.showResizePopup. Otherwise it finds the first DragScalePopup: if
 * that popup is on screen, it dismisses it and restores the float-size icon, and if not, it shows
 * the resize popup again.
 */
package app.ui2;

import android.view.View;
import android.widget.PopupWindow;

import com.ikeyboard.theme.zombie.skull.R;
import com.bralerix.inputmethod.keyboard.ui.view.keyboard.InputRootView;

import java.util.ArrayList;

import app.keyboard.draw.InputViewUtils;

import ui.popup.BasePopup;
import ui.popup.DragScalePopup;
import ui.popup.PopupManager;

public final class FloatSizeClickListener implements View.OnClickListener {
    public final InputRootView inputRootView;

    public FloatSizeClickListener(InputRootView inputRootView) {
        this.inputRootView = inputRootView;
    }

    @Override
    public final void onClick(View v) {
        final View inputView = InputViewUtils.getKeyboardView();
        // Showing a popup anchored to this view needs a window token, so an unattached view ends
        // the click here.
        if (inputView == null || inputView.getWindowToken() == null) {
            return;
        }

        ArrayList<BasePopup> popups = PopupManager.instance.popups;
        if (popups == null || popups.isEmpty()) {
            InputRootView.showResizePopup(inputRootView, inputView);
            return;
        }
        // Only the first DragScalePopup is examined; if the list holds none, the click shows and
        // dismisses nothing.
        for (BasePopup popup : popups) {
            if (popup instanceof DragScalePopup) {
                PopupWindow popupWindow = popup.popup;
                if (popupWindow != null && popupWindow.isShowing()) {
                    inputRootView.floatSizeImage.setImageResource(R.drawable.img_float_size);
                    popup.dismiss();
                } else {
                    InputRootView.showResizePopup(inputRootView, inputView);
                }
                break;
            }
        }
    }
}
