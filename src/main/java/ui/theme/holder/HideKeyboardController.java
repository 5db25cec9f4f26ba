/*
 * Wraps a panel whose button asks the PanelListener to hide the keyboard; clicks are ignored when
 * no listener was given.
 */
package ui.theme.holder;

import android.view.View;

import com.ikeyboard.theme.zombie.skull.R;

public final class HideKeyboardController implements View.OnClickListener {
    public View root;
    public ThemeKeyboardPanel.PanelListener panelListener;

    public HideKeyboardController(View view, ThemeKeyboardPanel.PanelListener panelListener2) {
        this.root = view;
        view.findViewById(R.id.button_effect_hide_keyboard).setOnClickListener(this);
        this.panelListener = panelListener2;
        // The panel starts hidden, and this class has no method that makes it visible again.
        hide();
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.button_effect_hide_keyboard && this.panelListener != null) {
            this.panelListener.onHideKeyboard();
        }
    }

    public final void hide() {
        // 8 is the value of View.GONE.
        this.root.setVisibility(8);
    }
}
