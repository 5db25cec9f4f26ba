package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.bralerix.widget.RatioCardView;

public final class RatioCardImageBinding implements ViewBinding {

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final RatioCardView root;

    public RatioCardImageBinding(@NonNull RatioCardView root, @NonNull AppCompatImageView imageView) {
        this.root = root;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
