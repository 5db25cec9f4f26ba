/*
 * Holds typed references to twelve views of a gallery screen, root included, under a FrameLayout
 * root. No factory is defined, so a caller finds the views and passes them to the constructor, and
 * getRoot then returns the root.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bralerix.plugin.ad.AdContainerView;

public final class GalleryFragmentBinding implements ViewBinding {
    @NonNull
    public final AdContainerView adContainer;

    @NonNull
    public final AppCompatButton applyButton;

    @NonNull
    public final AppCompatImageView backButton;

    @NonNull
    public final AppCompatButton cancelButton;

    @NonNull
    public final FrameLayout emptyContainer;

    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final ProgressBar loadingBar;

    @NonNull
    public final AppCompatImageView moreButton;

    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final AppCompatButton retryButton;

    @NonNull
    public final AppCompatImageView searchButton;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Several parameters share a type: three AppCompatImageViews, three AppCompatButtons, and two
     * FrameLayouts including the root. A wrong argument order compiles and only shows up as views
     * wired to the wrong fields.
     */
    public GalleryFragmentBinding(@NonNull FrameLayout rootLayout, @NonNull FrameLayout emptyContainer,
            @NonNull AdContainerView adContainer, @NonNull AppCompatImageView backButton,
            @NonNull AppCompatImageView searchButton, @NonNull AppCompatImageView moreButton,
            @NonNull ProgressBar loadingBar, @NonNull RecyclerView itemList,
            @NonNull AppCompatButton applyButton, @NonNull AppCompatButton cancelButton,
            @NonNull AppCompatTextView titleText, @NonNull AppCompatButton retryButton) {
        this.rootLayout = rootLayout;
        this.emptyContainer = emptyContainer;
        this.adContainer = adContainer;
        this.backButton = backButton;
        this.searchButton = searchButton;
        this.moreButton = moreButton;
        this.loadingBar = loadingBar;
        this.itemList = itemList;
        this.applyButton = applyButton;
        this.cancelButton = cancelButton;
        this.titleText = titleText;
        this.retryButton = retryButton;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
