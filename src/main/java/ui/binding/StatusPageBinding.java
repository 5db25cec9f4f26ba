package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bralerix.ui.weiget.CenterTextLayout;
import com.bralerix.ui.weiget.StatusPageView;

public final class StatusPageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton primaryButton;

    @NonNull
    public final AppCompatButton secondaryButton;

    @NonNull
    public final CenterTextLayout centerText;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final DownloadProgressTextBinding toolbar;

    @NonNull
    public final StatusPageView statusPage;

    public StatusPageBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton primaryButton, @NonNull AppCompatButton secondaryButton,
            @NonNull CenterTextLayout centerText, @NonNull ConstraintLayout container,
            @NonNull AppCompatImageView imageView, @NonNull DownloadProgressTextBinding toolbar,
            @NonNull StatusPageView statusPage) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.centerText = centerText;
        this.container = container;
        this.imageView = imageView;
        this.toolbar = toolbar;
        this.statusPage = statusPage;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
