/*
 * Dismiss listener that resets the root view's float-size image to img_float_size whenever the
 * popup closes. This is the same icon FloatSizeClickListener sets when it dismisses the drag popup
 * itself, so closing by other means restores it too.
 */
package app.ui2;

import android.widget.ImageView;

import com.ikeyboard.theme.zombie.skull.R;
import com.bralerix.inputmethod.keyboard.ui.view.keyboard.InputRootView;

import ui.popup.CustomPopupWindow;

public final class ResetImageCallback implements CustomPopupWindow.DismissListener {
    public final InputRootView inputRootView;

    public ResetImageCallback(InputRootView inputRootView) {
        this.inputRootView = inputRootView;
    }

    @Override
    public final void onDismiss() {
        ImageView floatSizeImage = inputRootView.floatSizeImage;
        if (floatSizeImage != null) {
            floatSizeImage.setImageResource(R.drawable.img_float_size);
        }
    }
}
