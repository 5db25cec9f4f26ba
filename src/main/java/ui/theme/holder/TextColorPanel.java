/*
 * Shows a seek bar whose track is a fixed multi-stop color gradient and turns the bar position
 * into a text color. setColor must run first. It registers the seek-bar callbacks, builds the
 * track drawable and the ColorGradient, hides the panel, and maps a given color back to a bar
 * position. From then on, every progress change reports currentColor() to the panel listener. The
 * hide-keyboard view forwards its click to that same listener.
 */
package ui.theme.holder;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.View;
import android.widget.SeekBar;

import com.ikeyboard.theme.zombie.skull.R;

public final class TextColorPanel implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {
    public View rootView;
    public ThemeKeyboardPanel.PanelListener listener;
    public ColorGradient gradient;
    public SeekBar colorBar;
    public View pickerView;
    public View hideKeyboardView;

    public TextColorPanel(View root, ThemeKeyboardPanel.PanelListener listener) {
        this.rootView = root;
        this.listener = listener;

        this.colorBar = root.findViewById(R.id.seek_bar_text_color);
        this.pickerView = root.findViewById(R.id.seek_bar_text_color_icon);
        this.pickerView.setOnClickListener(this);

        this.hideKeyboardView = root.findViewById(R.id.seek_bar_text_color_hide_keyboard);
        // Progress runs from 0 to 10000, so dividing by 10000 gives the 0..1 position the gradient
        // expects, and setColor scales back by the same factor.
        this.colorBar.setMax(10000);

        this.hideKeyboardView.setOnClickListener(this);
    }

    /**
     * Reads gradient, which is only assigned in setColor, so calling this earlier throws a
     * NullPointerException.
     */
    public int currentColor() {
        float p = this.colorBar.getProgress() / 10000.0f;

        return this.gradient.getColor(p);
    }

    public void setColor(int color) {
        this.colorBar.setOnSeekBarChangeListener(this);
        int strokeWidth = this.colorBar.getContext().getResources().getDimensionPixelSize(R.dimen.theme_creator_seek_bar_border_width);
        int radius = this.colorBar.getContext().getResources().getDimensionPixelSize(R.dimen.theme_creator_seek_bar_radius);

        this.gradient = new ColorGradient();
        GradientDrawable drawable = new GradientDrawable();
        drawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(radius);

        // The overload that takes stop positions exists only from API 29, so older versions spread
        // the colors evenly across the track instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            drawable.setColors(ColorGradient.colors, ColorGradient.stops);
        }else{
            drawable.setColors(ColorGradient.colors);
        }

        drawable.setStroke(strokeWidth, 0x33999999);
        this.colorBar.setProgressDrawable(drawable);

        this.hide();

        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);

        int righterColor, lefterColor;
        righterColor = lefterColor = -1;
        int segment = 0;

        // Takes the first pair of neighbouring gradient colors that brackets the given color on
        // red, green and blue at the same time. The last index has no right neighbour and is
        // skipped.
        for (int i = 0, righter, lefter; i < ColorGradient.colors.length; i++ ) {
            righter = i + 1;
            lefter = i;

            if (lefter >= ColorGradient.colors.length - 1) {
                continue;
            }

            int rRed = Color.red(ColorGradient.colors[righter]);
            int rGreen = Color.green(ColorGradient.colors[righter]);
            int rBlue = Color.blue(ColorGradient.colors[righter]);

            int lRed = Color.red(ColorGradient.colors[lefter]);
            int lGreen = Color.green(ColorGradient.colors[lefter]);
            int lBlue = Color.blue(ColorGradient.colors[lefter]);

            if (lRed <= red
                    && red <= rRed
                    && lGreen <= green
                    && green <= rGreen
                    && lBlue <= blue
                    && blue <= rBlue) {

                righterColor = ColorGradient.colors[righter];
                lefterColor = ColorGradient.colors[lefter];
                segment = lefter;

                break;
            }
        }

        float progress = 0f;

        // If no pair matched, progress stays 0 and the bar sits at its left end.
        if (!(lefterColor == -1 && righterColor == -1)) {
            int ler = Color.red(lefterColor);
            int leb = Color.blue(lefterColor);
            int leg = Color.green(lefterColor);

            int rer = Color.red(righterColor);
            int reb = Color.blue(righterColor);
            int reg = Color.green(righterColor);

            float dividend = 0F;
            float divisor = 0F;

            // Interpolates on one channel only, the first that differs between the two ends,
            // checked as red, then blue, then green. The 0.5 offset mirrors the rounding in
            // getColor. Example: in segment 1, with a red span of 200 and a red value 100 above
            // the left end, the fraction is 99.5 / 200 = 0.4975, so progress = 0.1 + 0.4975 × 0.1
            // = 0.14975, or 1497 after scaling.
            if (ler != rer) {
                dividend = (red - ler) - 0.5F;
                divisor = rer - ler;
            } else if (leb != reb) {
                dividend = (blue - leb) - 0.5F;
                divisor = reb - leb;
            } else {
                dividend = (green - leg) - 0.5F;
                divisor = reg - leg;
            }

            progress = ColorGradient.stops[segment]
                    + dividend / divisor * (ColorGradient.stops[segment + 1] - ColorGradient.stops[segment]);
        }

        progress = progress * 10000F;

        // gradient is assigned above, so any progress callback this triggers can read
        // currentColor() without hitting a null.
        this.colorBar.setProgress((int) progress);

        if (this.listener != null) {
            this.listener.onColorChanged(currentColor());
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (this.listener != null) {
            this.listener.onColorChanged(currentColor());
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        int color = currentColor();

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    public void hide() {
        this.rootView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.seek_bar_text_color_hide_keyboard) {
            if (this.listener == null) {
                return;
            }

            this.listener.onHideKeyboard();
        }
    }

    /**
     * Shared by the track drawable and the color lookup. colors[i] sits at position stops[i], so
     * both arrays must keep the same length.
     */
    public static final class ColorGradient {
        public static final int[] colors = new int[] {
                -16777216, -16765953, -1507073, -65536, -28928, -459008, -16711868, -16711715, -16721665, -1
        };

        public static final float[] stops = new float[] {
                0.0f,0.1f,0.2f,0.3f,0.4f,0.5f,0.6f,0.7f,0.8f,0.9f
        };

        // Interpolates linearly between the two gradient stops around the given position
        public int getColor(float progress) {
            // Positions at or past 1 return the last color.
            if (!(progress >= 1.0F)) {
                // Blends from the previous stop to the first stop at or past the position.
                // Example: 0.15 first satisfies 0.15 <= 0.2 at i = 2, so fraction = (0.15 - 0.1) /
                // 0.1 = 0.5, halfway from colors[1] to colors[2]. Each channel is rounded by the
                // +0.5 before the int cast.
                for (int i = 0; i < stops.length; i++) {
                    if (progress <= stops[i]) {
                        // Positions at or below 0 stop here and get the first color.
                        if (i == 0) {
                            return colors[0];
                        }

                        int startColor = colors[i - 1];
                        int endColor = colors[i];
                        float startStop = stops[i - 1];
                        float fraction = (progress - startStop) / (stops[i] - startStop);

                        int red = Color.red(startColor);
                        int blue = Color.blue(startColor);
                        int green = Color.green(startColor);

                        return Color.argb(255,
                                (int) ((Color.red(endColor) - red) * fraction + 0.5 + red),
                                (int) ((Color.green(endColor) - green) * fraction + 0.5 + green),
                                (int) ((Color.blue(endColor) - blue) * fraction + 0.5 + blue));
                    }
                }

                return -1;
            }

            return colors[9];
        }
    }
}
