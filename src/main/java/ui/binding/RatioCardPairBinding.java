package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.bralerix.widget.RatioCardView;

public final class RatioCardPairBinding implements ViewBinding {
    @NonNull
    public final RatioCardView rootView;

    @NonNull
    public final AppCompatImageView ivCenterImage;

    @NonNull
    public final RatioCardView leftCard;

    public RatioCardPairBinding(@NonNull RatioCardView rootView,
            @NonNull AppCompatImageView ivCenterImage, @NonNull RatioCardView leftCard) {
        this.rootView = rootView;
        this.ivCenterImage = ivCenterImage;
        this.leftCard = leftCard;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
