/*
 * Styles the suggestion strip: fits candidate text into a slot, builds thin divider params and
 * images, picks text colors from a suggestion state, computes the strip height and sets the strip
 * background. Theme-dependent parts read the current theme key from ThemeManager and branch by
 * name on built-in layouts. The three color fields are shared static state read by applyTextColor,
 * so they need to be set before it runs; until then each is 0, which is transparent.
 */
package app.keyboard.draw;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ikeyboard.theme.zombie.skull.R;

import stats.Analytics;
import analytics.SuggestionState;
import app.startup2.AppContextHolder;
import result.SuggestionResult;
import app.theme.ThemeManager;
import coroutines.DimensionUtils;
import widget.TextFit;

public final class SuggestionStyles {
    /**
     * Read by applyTextColor; each stays 0 (transparent black) until assigned.
     */
    public static int activeTextColor = 0;
    public static int defaultTextColor = 0;
    public static int dimTextColor = 0;

    static {
        new StyleSpan(Typeface.BOLD);
        new UnderlineSpan();
    }

    /**
     * Puts the icon below the text and disables the view when its text is empty. It then squeezes
     * the text horizontally to fit availableWidth, never below a 0.6 scale; past that limit the
     * text is first middle-ellipsized. Returns the same view.
     */
    public static TextView applyIconAndFit(TextView v, Drawable icon,
                                           int availableWidth) {
        CharSequence raw = v.getText();
        if (icon != null) {
            v.setCompoundDrawablesWithIntrinsicBounds(null, null, null, icon);
            // Negative padding equal to the icon height pulls the bottom icon up over the text
            // instead of adding to the view's height.
            v.setCompoundDrawablePadding(-icon.getIntrinsicHeight());
        } else {
            v.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        v.setEnabled(!TextUtils.isEmpty(raw));

        CharSequence toMeasure = v.getText();
        TextPaint paint = v.getPaint();
        float scale = TextFit.scaleToFit(v, availableWidth);
        if (scale < 0.6f) {
            // At the minimum 0.6 scale, the text may occupy availableWidth / 0.6 unscaled pixels.
            // For example, 120px gives 200px, which 0.6 squeezes back to 120px.
            float maxAllowed = availableWidth / 0.6f;
            CharSequence ellipsized1 = TextUtils.ellipsize(toMeasure, paint, maxAllowed,
                    TextUtils.TruncateAt.MIDDLE);
            float width = TextFit.measureWidth(ellipsized1, paint);
            // If the ellipsized text still reaches the limit, the budget shrinks by its overshoot
            // plus 2px. For example, maxAllowed 200 and width 205 give 2*200-205-2 = 193.
            if (maxAllowed <= width) {
                float newMax = 2.0f * maxAllowed - width - 2;
                v.setText(TextUtils.ellipsize(toMeasure, paint, newMax,
                        TextUtils.TruncateAt.MIDDLE));
            } else {
                v.setText(ellipsized1);
            }
        }
        // Scales of 0.6 and above are kept as computed; smaller ones are clamped to 0.6 to match
        // the ellipsized text.
        v.setTextScaleX(Math.max(scale, 0.6f));
        return v;
    }

    /**
     * Divider is 0.5dp wide and matches the parent's height, with the same dimen margin above and
     * below.
     */
    public static LinearLayout.LayoutParams createDividerParams(Context c) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                DimensionUtils.dpToPx(c, 0.5f),
                LinearLayout.LayoutParams.MATCH_PARENT);
        lp.setMargins(0, c.getResources().getDimensionPixelOffset(R.dimen.suggestion_divider_margin),
                0, c.getResources().getDimensionPixelOffset(R.dimen.suggestion_divider_margin));
        return lp;
    }

    public static void applyDividerDrawable(ImageView v) {
        // Non-built-in themes clear the image. Among built-in keys, only the four named below set
        // a divider; any other built-in key leaves the current image unchanged.
        String type = ThemeManager.Holder.INSTANCE.currentTheme.key;
        if (!ThemeManager.isBuiltInLayout(type)) {
            v.setImageDrawable(null);
            return;
        }
        switch (type) {
            case "Default":
                v.setImageResource(R.drawable.default_suggestion_devide);
                break;
            case "Wind":
                v.setImageResource(R.drawable.wind_suggestion_devide);
                break;
            case "TestPos":
                v.setImageResource(R.drawable.testpos_uggestion_devide);
                break;
            case "Galaxy":
                v.setImageResource(R.drawable.galaxy_suggestion_devide);
                break;
        }
    }

    /**
     * Sets the standard suggestion background, then picks, applies and returns the text color.
     * Priority order: highlighted while animating gives active; regular and not emphasized while
     * animating gives default; otherwise selected gives dim; anything else gives default.
     */
    public static int applyTextColor(TextView v, SuggestionState r,
                                     boolean selected, boolean animating, float touchY) {
        int color = defaultTextColor;
        v.setBackgroundResource(R.drawable.btn_suggest_background);
        if (animating && r.highlighted) {
            color = activeTextColor;
        } else if (animating && r.regular && !r.emphasized) {
            color = defaultTextColor;
        } else if (selected) {
            color = dimTextColor;
        }
        // For translucent selected items, touchY scales only the alpha. For example, alpha 255
        // with touchY 0.5 becomes 127 after int truncation, and RGB is unchanged.
        if (r.translucent && selected) {
            color = Color.argb((int) (Color.alpha(color) * touchY),
                    Color.red(color), Color.green(color), Color.blue(color));
        }
        v.setTextColor(color);
        return color;
    }

    /**
     * Returns 0 for a null context. Otherwise returns the base strip height, plus the search view
     * height when the shared suggestion state marks search as visible; for example, 40px + 36px =
     * 76px.
     */
    public static int getStripHeight(Context ctx) {
        if (ctx == null) {
            return 0;
        }
        Resources res = ctx.getResources();
        int base = res.getDimensionPixelSize(R.dimen.suggestions_strip_height);
        int searchHeight = res.getDimensionPixelSize(R.dimen.strip_search_view_height);
        SuggestionState s = Analytics.getInstance().suggestionState;
        return s.searchViewVisible ? base + searchHeight : base;
    }

    /**
     * Non-built-in themes use the theme's topBarReplaceTexting drawable, or a transparent
     * background when it is null. Built-in ones get a solid color chosen by theme key.
     */
    public static void applyBackground(View container) {
        ThemeManager tm = ThemeManager.Holder.INSTANCE;
        Drawable d = tm.getDrawableByName("topBarReplaceTexting");
        String type = tm.currentTheme.key;
        if (!ThemeManager.isBuiltInLayout(type)) {
            if (d != null) {
                container.setBackground(d);
            } else {
                container.setBackgroundColor(Color.TRANSPARENT);
            }
            return;
        }
        if ("Default".equals(type)) {
            // The color resource is read through the app-wide context held by AppContextHolder,
            // not through the container's own context.
            int colorRes = AppContextHolder.getInstance().getContext().getResources().getColor(R.color.default_theme_suggest_bg);
            container.setBackgroundColor(colorRes);
        } else if ("Wind".equals(type)) {
            // 0x0A000000 is black at alpha 10 of 255, a faint tint. The remaining built-in themes
            // get alpha 0x1F, which is 31.
            container.setBackgroundColor(0x0A000000);
        } else {
            container.setBackgroundColor(0x1F000000);
        }
    }
}
