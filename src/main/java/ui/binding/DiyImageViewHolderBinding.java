/*
 * Inflates the item_diy_image_view_holder layout and exposes its content image, selection views
 * and loading views as fields. The single inflate method does both inflation and the lookups and
 * never attaches to the parent. It throws if any of the five child ids is absent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ikeyboard.theme.zombie.skull.R;

public final class DiyImageViewHolderBinding implements ViewBinding {
    @NonNull
    public final View loadingBackground;

    @NonNull
    public final View selectedBackground;

    @NonNull
    public final AppCompatImageView contentImage;

    @NonNull
    public final AppCompatImageView selectedIcon;

    @NonNull
    public final ProgressBar loadingBar;

    @NonNull
    public final FrameLayout rootLayout;

    public DiyImageViewHolderBinding(@NonNull FrameLayout rootLayout,
            @NonNull View loadingBackground, @NonNull View selectedBackground,
            @NonNull AppCompatImageView contentImage, @NonNull AppCompatImageView selectedIcon,
            @NonNull ProgressBar loadingBar) {
        this.rootLayout = rootLayout;
        this.loadingBackground = loadingBackground;
        this.selectedBackground = selectedBackground;
        this.contentImage = contentImage;
        this.selectedIcon = selectedIcon;
        this.loadingBar = loadingBar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    /**
     * parent may be null; it only supplies layout params for the root. The caller attaches the
     * returned root itself.
     */
    @NonNull
    public static DiyImageViewHolderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        // attachToRoot false makes inflate return the layout root, which is later cast to
        // FrameLayout; a layout with a different root type fails with ClassCastException.
        View root = inflater.inflate(R.layout.item_diy_image_view_holder, parent, false);
        int id;
        // Leaving this block early means the child view with the current id was not found.
        missingId: {
            // Lookups run in the order bgLoading, bgSelected, ivContent, ivSelected, loadingBar.
            // If several views are absent, the error names the first of them in that order.
            id = R.id.bgLoading;
            View bgLoading = ViewBindings.findChildViewById(root, id);
            if (bgLoading == null) {
                break missingId;
            }
            id = R.id.bgSelected;
            View bgSelected = ViewBindings.findChildViewById(root, id);
            if (bgSelected == null) {
                break missingId;
            }
            id = R.id.ivContent;
            AppCompatImageView ivContent = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
            if (ivContent == null) {
                break missingId;
            }
            id = R.id.ivSelected;
            AppCompatImageView ivSelected = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
            if (ivSelected == null) {
                break missingId;
            }
            id = R.id.loadingBar;
            ProgressBar loadingBar = (ProgressBar) ViewBindings.findChildViewById(root, id);
            if (loadingBar == null) {
                break missingId;
            }
            // XML ids map to differently named fields: bgLoading to loadingBackground, bgSelected
            // to selectedBackground, ivContent to contentImage and ivSelected to selectedIcon.
            return new DiyImageViewHolderBinding((FrameLayout) root, bgLoading, bgSelected, ivContent, ivSelected, loadingBar);
        }
        // id still holds the id of the lookup that failed, so the message names that view.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
