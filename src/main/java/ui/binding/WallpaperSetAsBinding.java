/*
 * Inflates a RelativeLayout-rooted screen and resolves ten child views: an ad container, two
 * spacers, a progress frame, three option texts with two dividers, and a touch view. Unlike
 * PhotoMakerBinding and StatusPageBinding, the lookup happens inside inflate itself, and the class
 * offers no bind method for a view that is already inflated. The first view not found aborts with
 * a NullPointerException naming its id; otherwise all ten views go into the constructor.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ikeyboard.theme.zombie.skull.R;
import com.bralerix.plugin.ad.AdContainerView;

public final class WallpaperSetAsBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final AdContainerView adContainer;

    @NonNull
    public final View bottomSpace;

    @NonNull
    public final FrameLayout progressBar;

    @NonNull
    public final View setAsBothDivider;

    @NonNull
    public final TextView setAsBothText;

    @NonNull
    public final View setAsLockscreenDivider;

    @NonNull
    public final TextView setAsLockscreenText;

    @NonNull
    public final TextView setAsWallpaperText;

    @NonNull
    public final View topSpace;

    @NonNull
    public final View touchView;

    /**
     * Eleven parameters, several of them plain View or TextView, are assigned by position, so keep
     * this order in step with the call in inflate.
     */
    public WallpaperSetAsBinding(@NonNull RelativeLayout rootView,
            @NonNull AdContainerView adContainer, @NonNull View bottomSpace,
            @NonNull FrameLayout progressBar, @NonNull View setAsBothDivider,
            @NonNull TextView setAsBothText, @NonNull View setAsLockscreenDivider,
            @NonNull TextView setAsLockscreenText, @NonNull TextView setAsWallpaperText,
            @NonNull View topSpace, @NonNull View touchView) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.bottomSpace = bottomSpace;
        this.progressBar = progressBar;
        this.setAsBothDivider = setAsBothDivider;
        this.setAsBothText = setAsBothText;
        this.setAsLockscreenDivider = setAsLockscreenDivider;
        this.setAsLockscreenText = setAsLockscreenText;
        this.setAsWallpaperText = setAsWallpaperText;
        this.topSpace = topSpace;
        this.touchView = touchView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static WallpaperSetAsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        // attachToRoot is false and nothing here adds root to parent, so the caller must attach
        // it. Parent, when given, only supplies layout params.
        View root = inflater.inflate(R.layout.wallpaper_set_as_fragment, parent, false);
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // Lookups run in a fixed order, and the first null breaks out. For example, if adContainer
        // and bottomSpace exist but progressBar is missing, id stays at R.id.progressBar and the
        // message names that id, even if later views are missing too.
        missingId: {
            id = R.id.adContainer;
            AdContainerView adContainer = ViewBindings.findChildViewById(root, id);
            if (adContainer == null) {
                break missingId;
            }

            id = R.id.bottomSpace;
            View bottomSpace = ViewBindings.findChildViewById(root, id);
            if (bottomSpace == null) {
                break missingId;
            }

            id = R.id.progressBar;
            // Stored as a FrameLayout, so the view with this id must be a FrameLayout or the
            // implicit cast throws ClassCastException.
            FrameLayout progressBar = ViewBindings.findChildViewById(root, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.setAsBothDivider;
            View setAsBothDivider = ViewBindings.findChildViewById(root, id);
            if (setAsBothDivider == null) {
                break missingId;
            }

            // Field names end in Text but the ids end in TV, so renaming a field leaves the lookup
            // unchanged; the id must match the layout.
            id = R.id.setAsBothTV;
            TextView setAsBothText = ViewBindings.findChildViewById(root, id);
            if (setAsBothText == null) {
                break missingId;
            }

            id = R.id.setAsLockscreenDivider;
            View setAsLockscreenDivider = ViewBindings.findChildViewById(root, id);
            if (setAsLockscreenDivider == null) {
                break missingId;
            }

            id = R.id.setAsLockscreenTV;
            TextView setAsLockscreenText = ViewBindings.findChildViewById(root, id);
            if (setAsLockscreenText == null) {
                break missingId;
            }

            id = R.id.setAsWallpaperTV;
            TextView setAsWallpaperText = ViewBindings.findChildViewById(root, id);
            if (setAsWallpaperText == null) {
                break missingId;
            }

            id = R.id.topSpace;
            View topSpace = ViewBindings.findChildViewById(root, id);
            if (topSpace == null) {
                break missingId;
            }

            id = R.id.touchView;
            View touchView = ViewBindings.findChildViewById(root, id);
            if (touchView == null) {
                break missingId;
            }

            // The cast requires the inflated root to be a RelativeLayout, and the argument order
            // must match the constructor.
            return new WallpaperSetAsBinding((RelativeLayout) root, adContainer, bottomSpace,
                    progressBar, setAsBothDivider, setAsBothText, setAsLockscreenDivider,
                    setAsLockscreenText, setAsWallpaperText, topSpace, touchView);
        }
        // getResourceName returns the full package:type/entry form, so the message ends with the
        // entry name of the failing id.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
