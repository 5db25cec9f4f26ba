package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bralerix.ui.maker.PhotoMakerView;

public final class PhotoMakerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CardView card;

    @NonNull
    public final FrameLayout topFrame;

    @NonNull
    public final FrameLayout middleFrame;

    @NonNull
    public final FrameLayout bottomFrame;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final PhotoMakerView photoMaker;

    @NonNull
    public final AppCompatTextView titleText;

    public PhotoMakerBinding(@NonNull ConstraintLayout rootView, @NonNull CardView card,
            @NonNull FrameLayout topFrame, @NonNull FrameLayout middleFrame,
            @NonNull FrameLayout bottomFrame, @NonNull AppCompatImageView imageView,
            @NonNull PhotoMakerView photoMaker, @NonNull AppCompatTextView titleText) {
        this.rootView = rootView;
        this.card = card;
        this.topFrame = topFrame;
        this.middleFrame = middleFrame;
        this.bottomFrame = bottomFrame;
        this.imageView = imageView;
        this.photoMaker = photoMaker;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
