package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

public final class StickerLoadingBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final LottieAnimationView progress;

    public StickerLoadingBinding(@NonNull FrameLayout rootView, @NonNull LottieAnimationView progress) {
        this.rootView = rootView;
        this.progress = progress;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
