/*
 * Controls an opacity seek bar panel whose progress, from 0 to 255, goes to the PanelListener
 * through onButtonEffectSelected on every progress change, not just when a drag ends.
 * applyColorTheme tints the thumb with the enabled color and sets the cover view to GONE. Taps on
 * the icon and on the cover also reach onClick, but only the hide-keyboard view triggers an
 * action. show and hide switch the panel root between VISIBLE and GONE.
 */
package ui.theme.holder;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.ikeyboard.theme.zombie.skull.R;

public final class OpacitySeekBarController implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {
    public View root;
    public SeekBar seekBar;
    public View hideKeyboardView;
    public View coverView;
    public ThemeKeyboardPanel.PanelListener panelListener;

    public OpacitySeekBarController(View view, ThemeKeyboardPanel.PanelListener panelListener2) {
        this.root = view;
        this.panelListener = panelListener2;
        this.seekBar = (SeekBar) view.findViewById(R.id.seek_bar_opacity);
        ((ImageView) view.findViewById(R.id.seek_bar_opacity_icon)).setOnClickListener(this);
        this.hideKeyboardView = view.findViewById(R.id.seek_bar_opacity_hide_keyboard);
        // getOpacity returns progress unchanged, so this max keeps reported values within 0 to
        // 255, the range of an 8-bit alpha channel.
        this.seekBar.setMax(255);
        this.hideKeyboardView.setOnClickListener(this);
        this.coverView = view.findViewById(R.id.seek_bar_opacity_cover);
        this.coverView.setOnClickListener(this);
    }

    public final void applyColorTheme() {
        int color = this.root.getResources().getColor(R.color.opacity_seek_bar_color_enable);
        Drawable thumb = this.seekBar.getThumb();
        // getThumb can return null when the bar has no thumb drawable; the tint is skipped then,
        // but the cover is still removed.
        if (thumb != null) {
            thumb.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
        this.coverView.setVisibility(View.GONE);
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.seek_bar_opacity_hide_keyboard && this.panelListener != null) {
            this.panelListener.onHideKeyboard();
        }
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar2, int i, boolean z) {
        if (this.panelListener != null) {
            this.panelListener.onButtonEffectSelected(getOpacity());
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar2) {
        getOpacity();
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar2) {
    }

    public final int getOpacity() {
        return this.seekBar.getProgress();
    }

    public final void hide() {
        // 8 is the value of View.GONE, the counterpart of VISIBLE in show.
        this.root.setVisibility(8);
    }

    public final void show() {
        this.root.setVisibility(View.VISIBLE);
    }
}
