/*
 * Measures text widths and works out horizontal text scales so that labels fit a given width, and
 * builds emoji category entries from the tail of a query string. fitsTextWidth sets the paint's
 * scaleX to test whether a string can be squeezed into a width less the spacebar margins.
 * scaleToFit and measureWidth return a scale factor without applying it to the view. The emoji
 * method builds at most one entry, whose name is the last characters of the query.
 */
package widget;

import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.widget.TextView;

import com.ikeyboard.theme.zombie.skull.R;

import app.startup2.AppContextHolder;
import app.startup.EmojiLoader;
import service.ServiceManager;
import service.ServiceType;
import app.text.TextMeasure;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class TextFit {

    /**
     * Determine whether the scaleX of query can equal or greater than 0.8.
     */
    public static boolean fitsTextWidth(int widthDp, String query, Paint widthMeasuringPaint) {
        // Example: widthDp 100, pivot 10, measured width 105 at 0.9; 105 is not under 100, 90/105
        // is about 0.857, so the scale becomes about 0.771 and the string is measured again
        // against 90.
        float scaleX = 0.9f;
        // The cast truncates the dimension to an int before doubling, giving the margin taken from
        // both sides.
        int pivot = (int) AppContextHolder.getInstance().getContext().getResources().
                getDimension(R.dimen.language_on_spacebar_horizontal_margin) * 2;

        // The paint is changed in place and keeps either 0.9 or the reduced scale after this
        // returns.
        widthMeasuringPaint.setTextScaleX(scaleX);
        float calculatedWidth = TextMeasure.getStringWidth(query, widthMeasuringPaint);
        if (calculatedWidth < widthDp) {
            return true;
        } else if ((widthDp - pivot) / calculatedWidth < 0.8f) {
            return false;
        }

        // Shrinks the scale in proportion to how much the text overflows the width left after the
        // margins.
        float newScaleX = scaleX * (widthDp - pivot) / calculatedWidth;
        widthMeasuringPaint.setTextScaleX(newScaleX);
        return TextMeasure.getStringWidth(query, widthMeasuringPaint) < (widthDp - pivot);
    }

    /**
     * 保证文字显示完整
     */
    public static float scaleToFit(TextView textView, int height) {
        // Resets the scale first so the measurement is the text's natural width and not one left
        // by an earlier call.
        textView.getPaint().setTextScaleX(1);
        int w = measureWidth(textView.getText(), textView.getPaint());
        if (w <= height) {
            return 1.0f;
        } else {
            // Example: natural width 200 against 150 gives 0.75; the caller must apply the factor
            // itself.
            return height / (float) w;
        }
    }

    // implement of measureText
    public static int measureWidth(CharSequence text, TextPaint paint) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }

        // Adding 0.5 before rounding makes whole widths round up, so 10.0 gives 11 and 10.2 gives
        // 11.
        return Math.round(0.5f + paint.measureText(text.toString()));
    }


    public static void buildEmojiEntries(String query) {
        if (TextUtils.isEmpty(query)) {
            return;
        }
        // Keeps only the last 14 characters, e.g. a 17-character query drops its first 3.
        String filterValue = query.length() > 14 ? query.substring(query.length() - 14) : query;
        // Throws NullPointerException if no emoji service is registered.
        Objects.requireNonNull((EmojiLoader) ServiceManager.getService(ServiceType.SERVICE_EMOJI));
        List<EmojiLoader.EmojiCategory> result;
        if (TextUtils.isEmpty(filterValue)) {
            result = null;
        } else {
            // every character is appended to the single entry created for the first one
            result = new ArrayList<>();
            for (int i = 0; i < filterValue.length(); i++) {
                if (result.size() > 0) {
                    int last = result.size() - 1;
                    EmojiLoader.EmojiCategory item = result.get(last);
                    item.name = item.name + filterValue.substring(i, i + 1);
                    result.set(last, item);
                } else {
                    EmojiLoader.EmojiCategory item = new EmojiLoader.EmojiCategory();
                    item.name = filterValue.substring(i, i + 1);
                    result.add(item);
                }
            }
        }
        if (result != null && result.size() > 0) {
            Objects.requireNonNull(result.get(result.size() - 1));
        }
    }
}
