/*
 * Holds a RatioCardView root and one text view, which is stored under tvContent from the
 * constructor's textView parameter; getRoot returns the card so it can be attached while text is
 * set through tvContent.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.bralerix.widget.RatioCardView;

public final class RatioCardTextBinding implements ViewBinding {

    @NonNull
    public final RatioCardView root;

    @NonNull
    public final AppCompatTextView tvContent;

    public RatioCardTextBinding(@NonNull RatioCardView root, @NonNull AppCompatTextView textView) {
        this.root = root;
        this.tvContent = textView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
