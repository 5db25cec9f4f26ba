/*
 * Groups a CardView root with the one image view and one text view inside it, so code can fill a
 * card without looking views up. The constructor stores the references as given with no checks,
 * and getRoot returns the card itself as the view to attach.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class CardTextImageBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    @NonNull
    public final AppCompatImageView ivImage;

    @NonNull
    public final AppCompatTextView tvText;

    public CardTextImageBinding(@NonNull CardView rootView, @NonNull AppCompatImageView ivImage,
            @NonNull AppCompatTextView tvText) {
        this.rootView = rootView;
        this.ivImage = ivImage;
        this.tvText = tvText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
