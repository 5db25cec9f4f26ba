/*
 * Holds a card root and one text view for a layout; getRoot hands back the card so callers can
 * attach it, and the text is reached through btnAction.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class CardTextBinding implements ViewBinding {

    @NonNull
    public final CardView root;

    @NonNull
    public final AppCompatTextView btnAction;

    public CardTextBinding(@NonNull CardView root, @NonNull AppCompatTextView textView) {
        this.root = root;
        this.btnAction = textView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
