/*
 * Wraps the sound settings layout, holding its volume seek bar and passing taps on the
 * hide-keyboard control to the shared panel listener. The layout starts hidden because the
 * constructor calls hide() before it returns.
 */
package ui.theme.holder;

import android.view.View;
import android.widget.SeekBar;

import com.ikeyboard.theme.zombie.skull.R;

public final class SoundPanel implements View.OnClickListener {
    public View rootView;
    public SeekBar volumeBar;
    public ThemeKeyboardPanel.PanelListener listener;

    public SoundPanel(View root, ThemeKeyboardPanel.PanelListener listener) {
        this.rootView = root;
        this.volumeBar = root.findViewById(R.id.seek_bar_sound);

        root.findViewById(R.id.seek_bar_sound_hide_keyboard).setOnClickListener(this);

        this.listener = listener;

        this.hide();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Only the hide-keyboard control registers this listener. Any other id, and a null
        // listener, ends the tap silently.
        if (R.id.seek_bar_sound_hide_keyboard != id) {
            return;
        }

        if (listener == null) {
            return;
        }

        listener.onHideKeyboard();
    }

    public void hide() {
        this.rootView.setVisibility(View.GONE);
    }
}
