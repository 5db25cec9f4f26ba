package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

public final class TwoImageCardBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final AppCompatImageView itemIcon1;

    @NonNull
    public final AppCompatImageView itemIcon2;

    public TwoImageCardBinding(@NonNull FrameLayout rootView,
            @NonNull AppCompatImageView itemIcon1, @NonNull AppCompatImageView itemIcon2) {
        this.rootView = rootView;
        this.itemIcon1 = itemIcon1;
        this.itemIcon2 = itemIcon2;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
