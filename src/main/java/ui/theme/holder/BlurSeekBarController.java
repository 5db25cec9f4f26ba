/*
 * Runs a blur seek bar panel: it turns raw progress into a blur value and passes changes on to the
 * PanelListener, and it passes taps on the hide-keyboard view on as well. During a drag,
 * startProgress holds the last reported blur, so mid-drag reports only go out for jumps larger
 * than 2 and carry the flag false. When tracking stops, the final value is reported with true,
 * provided a listener is set.
 */
package ui.theme.holder;

import android.view.View;
import android.widget.SeekBar;

import com.ikeyboard.theme.zombie.skull.R;

public final class BlurSeekBarController implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {
    public View root;
    public SeekBar seekBar;
    public View iconView;
    public View hideKeyboardView;
    public ThemeKeyboardPanel.PanelListener panelListener;
    public float startProgress;

    public BlurSeekBarController(View root, ThemeKeyboardPanel.PanelListener panelListener) {
        this.root = root;
        this.panelListener = panelListener;
        this.seekBar = (SeekBar) root.findViewById(R.id.seek_bar_blur);
        this.iconView = root.findViewById(R.id.seek_bar_blur_icon);
        this.iconView.setOnClickListener(this);
        this.hideKeyboardView = root.findViewById(R.id.seek_bar_blur_hide_keyboard);
        this.hideKeyboardView.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        // The icon view also sends its clicks here but matches no branch.
        if (view.getId() == R.id.seek_bar_blur_hide_keyboard && this.panelListener != null) {
            this.panelListener.onHideKeyboard();
        }
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // Example: startProgress is 2.0 (progress 4) and progress jumps to 16, giving blur 5.0;
        // the difference of 3.0 is more than 2, so 5.0 is reported and becomes the new baseline.
        if (Math.abs(this.startProgress - getBlur()) > 2.0f && this.panelListener != null) {
            this.startProgress = getBlur();
            this.panelListener.onOpacityChanged(this.startProgress, false);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        this.startProgress = getBlur();
        seekBar.getContext();
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        if (this.panelListener != null) {
            this.startProgress = getBlur();
            this.panelListener.onOpacityChanged(this.startProgress, true);
        }
    }

    public final float getBlur() {
        // Blur grows by 0.25 per progress step from a floor of 1: progress 0 gives 1.0 and
        // progress 8 gives 3.0.
        return (((float) this.seekBar.getProgress()) / 4.0f) + 1.0f;
    }

    public final void hide() {
        this.root.setVisibility(View.GONE);
    }
}
