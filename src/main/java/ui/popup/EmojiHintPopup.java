/*
 * Hint popup with a close button, shown at the bottom centre of the given view's window and
 * cleared from the static instance on dismiss.
 */
package ui.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;

import com.ikeyboard.theme.zombie.skull.R;

public final class EmojiHintPopup extends BasePopup implements View.OnClickListener {
    public static EmojiHintPopup instance;
    public View contentView;

    @Override
    public final void onClick(View view) {
        // Only the close button dismisses; other clicks are ignored.
        if (view.getId() == R.id.popup3_close) {
            dismiss();
        }
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        if (instance != null) {
            instance = null;
        }
    }

    @Override
    public final void createView(Context context) {
        this.contentView = LayoutInflater.from(context).inflate(R.layout.emoji_hint_popup, null);
        this.contentView.findViewById(R.id.popup3_close).setOnClickListener(this);
        this.popup = new CustomPopupWindow(this.contentView, -2, -2);
        this.popup.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.transparent)));
        this.popup.setOutsideTouchable(true);
        // Focusable so it takes touches, with input method mode 2 (INPUT_METHOD_NOT_NEEDED) so it
        // may sit over the keyboard.
        this.popup.setFocusable(true);
        this.popup.setInputMethodMode(2);
    }

    @Override
    public final void showAt(View view) {
        if (this.popup == null || this.popup.isShowing() || view == null) {
            return;
        }
        // Gravity 81 is BOTTOM | CENTER_HORIZONTAL, with no offset.
        this.popup.showAtLocation(view, 81, 0, 0);
    }
}
