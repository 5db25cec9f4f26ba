/*
 * Keeps a FrameLayout root with a RatioCardView, an image and title and subtitle TextViews, all
 * passed in already found; getRoot returns the root frame.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bralerix.widget.RatioCardView;

public final class RatioCardBinding2 implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final RatioCardView ratioCard;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    /**
     * Arguments come as ratioCard, image, titleText, subtitleText. The two TextViews share a type,
     * so swapping them compiles but puts text in the wrong view.
     */
    public RatioCardBinding2(@NonNull FrameLayout rootView, @NonNull RatioCardView ratioCard,
            @NonNull ImageView image, @NonNull TextView titleText,
            @NonNull TextView subtitleText) {
        this.rootView = rootView;
        this.ratioCard = ratioCard;
        this.image = image;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
