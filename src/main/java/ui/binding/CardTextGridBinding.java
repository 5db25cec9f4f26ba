/*
 * Holds references to a card whose root is a CardView containing an image, three FrameLayout rows
 * and text views. No lookup happens here: the caller supplies every view to the constructor.
 * getRoot returns the CardView so the whole card can be added to a parent.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class CardTextGridBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    @NonNull
    public final AppCompatImageView cardImage;

    @NonNull
    public final FrameLayout cardRow1;

    @NonNull
    public final FrameLayout cardRow2;

    @NonNull
    public final FrameLayout cardRow3;

    @NonNull
    public final AppCompatTextView clText9;

    /**
     * The text views follow the card image and the three rows, ordered by their names as strings
     * rather than as numbers: clText, clText1, clText10 through clText19, clText2, clText20
     * through clText26, then clText3 to clText9. That puts clText9 last, and a caller passing the
     * views in numeric order would shift them onto the wrong parameters.
     */
    public CardTextGridBinding(@NonNull CardView rootView, @NonNull AppCompatImageView cardImage,
            @NonNull FrameLayout cardRow1, @NonNull FrameLayout cardRow2,
            @NonNull FrameLayout cardRow3, @NonNull AppCompatTextView clText,
            @NonNull AppCompatTextView clText1, @NonNull AppCompatTextView clText10,
            @NonNull AppCompatTextView clText11, @NonNull AppCompatTextView clText12,
            @NonNull AppCompatTextView clText13, @NonNull AppCompatTextView clText14,
            @NonNull AppCompatTextView clText15, @NonNull AppCompatTextView clText16,
            @NonNull AppCompatTextView clText17, @NonNull AppCompatTextView clText18,
            @NonNull AppCompatTextView clText19, @NonNull AppCompatTextView clText2,
            @NonNull AppCompatTextView clText20, @NonNull AppCompatTextView clText21,
            @NonNull AppCompatTextView clText22, @NonNull AppCompatTextView clText23,
            @NonNull AppCompatTextView clText24, @NonNull AppCompatTextView clText25,
            @NonNull AppCompatTextView clText26, @NonNull AppCompatTextView clText3,
            @NonNull AppCompatTextView clText4, @NonNull AppCompatTextView clText5,
            @NonNull AppCompatTextView clText6, @NonNull AppCompatTextView clText7,
            @NonNull AppCompatTextView clText8, @NonNull AppCompatTextView clText9) {
        this.rootView = rootView;
        this.cardImage = cardImage;
        this.cardRow1 = cardRow1;
        this.cardRow2 = cardRow2;
        this.cardRow3 = cardRow3;
        this.clText9 = clText9;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
