/*
 * Holds a LinearLayout root with a RatioFrameLayout, one image view, five RatioImageView slots and
 * a text view, each stored once by the constructor. No views are looked up here, so the caller
 * supplies them, and getRoot returns the linear layout for attaching.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.bralerix.widget.RatioFrameLayout;
import com.common.widgets.RatioImageView;

public final class LinearRatioImageBinding implements ViewBinding {

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final RatioFrameLayout ratioFrameLayout;

    @NonNull
    public final RatioImageView ratioImageView1;

    @NonNull
    public final RatioImageView ratioImageView2;

    @NonNull
    public final RatioImageView ratioImageView3;

    @NonNull
    public final RatioImageView ratioImageView4;

    @NonNull
    public final RatioImageView ratioImageView5;
    @NonNull
    public final LinearLayout root;

    /**
     * Typed as the base TextView rather than AppCompatTextView, unlike the other text fields in
     * these bindings, so only base TextView methods are available without a cast.
     */
    @NonNull
    public final TextView textView;

    /**
     * The five RatioImageView parameters map in order to ratioImageView1 through ratioImageView5,
     * and a reordered call still compiles.
     */
    public LinearRatioImageBinding(@NonNull LinearLayout root,
            @NonNull RatioFrameLayout ratioFrameLayout,
            @NonNull AppCompatImageView imageView,
            @NonNull RatioImageView ratioImageView1, @NonNull RatioImageView ratioImageView2,
            @NonNull RatioImageView ratioImageView3,
            @NonNull RatioImageView ratioImageView4,
            @NonNull RatioImageView ratioImageView5,
            @NonNull TextView textView) {
        this.root = root;
        this.ratioFrameLayout = ratioFrameLayout;
        this.imageView = imageView;
        this.ratioImageView1 = ratioImageView1;
        this.ratioImageView2 = ratioImageView2;
        this.ratioImageView3 = ratioImageView3;
        this.ratioImageView4 = ratioImageView4;
        this.ratioImageView5 = ratioImageView5;
        this.textView = textView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
