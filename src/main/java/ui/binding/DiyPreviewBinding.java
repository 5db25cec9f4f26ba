/*
 * Binds the page's views through two entry points. inflate creates the tree from the diy_preview
 * layout, may add it to a parent, and then passes it to bind, while bind alone works on a tree
 * that already exists. bind looks up each required child by ID in a fixed order inside a labelled
 * block and wraps the progress view in a nested DownloadProgressBinding. It builds the binding
 * only if every view is found; otherwise it throws with the missing resource's name. getRoot
 * returns the root given to bind.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaberia.diy.theme.preview.KeyboardViewLayout;
import com.bralerix.plugin.ad.AdContainerView;
import com.ikeyboard.theme.zombie.skull.R;

/** The DIY save page: the made keyboard over its background, the save and apply buttons and the save progress. */
public final class DiyPreviewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AdContainerView adContainer;

    @NonNull
    public final AppCompatButton btnAction;

    @NonNull
    public final AppCompatButton btnBack;

    @NonNull
    public final AppCompatButton btnSaveNow;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final LinearLayout llFirst;

    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final FrameLayout contentView;

    @NonNull
    public final AppCompatImageView ivPreview;

    @NonNull
    public final KeyboardViewLayout keyboardView;

    @NonNull
    public final LinearLayout llBackGroup;

    /**
     * This field is a nested binding, not a ProgressBar, and its views are reached through its own
     * fields.
     */
    @NonNull
    public final DownloadProgressBinding progressBar;

    public DiyPreviewBinding(@NonNull ConstraintLayout rootView,
            @NonNull AdContainerView adContainer, @NonNull AppCompatButton btnAction,
            @NonNull AppCompatButton btnBack, @NonNull AppCompatButton btnSaveNow,
            @NonNull AppCompatImageView ivBack, @NonNull LinearLayout llFirst,
            @NonNull AppCompatTextView tvTitle, @NonNull FrameLayout contentView,
            @NonNull AppCompatImageView ivPreview, @NonNull KeyboardViewLayout keyboardView,
            @NonNull LinearLayout llBackGroup, @NonNull DownloadProgressBinding progressBar) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.btnAction = btnAction;
        this.btnBack = btnBack;
        this.btnSaveNow = btnSaveNow;
        this.ivBack = ivBack;
        this.llFirst = llFirst;
        this.tvTitle = tvTitle;
        this.contentView = contentView;
        this.ivPreview = ivPreview;
        this.keyboardView = keyboardView;
        this.llBackGroup = llBackGroup;
        this.progressBar = progressBar;
    }

    /**
     * This overload gives a detached tree: parent is null and attachToParent is false. The root
     * therefore gets no layout parameters from a parent, and the caller must add it somewhere.
     */
    @NonNull
    public static DiyPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DiyPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attachToRoot false even when attaching is requested, so
        // parent only supplies layout parameters and the add happens below as a separate step.
        // This keeps root pointing at the layout's own root rather than at parent, which is what
        // bind needs.
        View root = inflater.inflate(R.layout.diy_preview, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a missing child throws only after the root has already
        // been attached to parent.
        return bind(root);
    }

    /**
     * bind accepts any view whose subtree holds these IDs. rootView must itself be a
     * ConstraintLayout, or the cast in the final step throws ClassCastException.
     */
    @NonNull
    public static DiyPreviewBinding bind(@NonNull View rootView) {
        int id;
        // id is kept outside the block so the message after it can name the lookup that failed.
        // The block is left by break on the first null result and by return on success.
        missingId: {
            id = R.id.adContainer;
            // findChildViewById searches only below rootView and returns null when no view has the
            // ID. The result is assigned with its declared type, so a view of another class with
            // the same ID throws ClassCastException instead of the missing-view error.
            AdContainerView adContainer = ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) {
                break missingId;
            }

            id = R.id.btnAction;
            AppCompatButton btnAction = ViewBindings.findChildViewById(rootView, id);
            if (btnAction == null) {
                break missingId;
            }

            id = R.id.btnBack;
            AppCompatButton btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btnSaveNow;
            AppCompatButton btnSaveNow = ViewBindings.findChildViewById(rootView, id);
            if (btnSaveNow == null) {
                break missingId;
            }

            id = R.id.ivBack;
            AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.llFirst;
            LinearLayout llFirst = ViewBindings.findChildViewById(rootView, id);
            if (llFirst == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.contentView;
            FrameLayout contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }

            id = R.id.ivPreview;
            AppCompatImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
            if (ivPreview == null) {
                break missingId;
            }

            id = R.id.keyboardView;
            KeyboardViewLayout keyboardView = ViewBindings.findChildViewById(rootView, id);
            if (keyboardView == null) {
                break missingId;
            }

            id = R.id.llBackGroup;
            LinearLayout llBackGroup = ViewBindings.findChildViewById(rootView, id);
            if (llBackGroup == null) {
                break missingId;
            }

            id = R.id.progressBar;
            // This view is found as a plain View and passed to DownloadProgressBinding.bind only
            // after its null check, so bind never gets null. The nested binding, not this view,
            // goes into the progressBar field.
            View progressBarView = ViewBindings.findChildViewById(rootView, id);
            if (progressBarView == null) {
                break missingId;
            }
            DownloadProgressBinding progressBar = DownloadProgressBinding.bind(progressBarView);

            // Arguments must follow the constructor's parameter order. Several share a type, such
            // as three AppCompatButton, two AppCompatImageView and two LinearLayout, so a swap
            // compiles and binds the wrong view.
            return new DiyPreviewBinding((ConstraintLayout) rootView, adContainer, btnAction,
                    btnBack, btnSaveNow, ivBack, llFirst, tvTitle, contentView, ivPreview, keyboardView,
                    llBackGroup, progressBar);
        }
        // This line is reached only by a break. For example, if keyboardView is absent, every
        // lookup before it has succeeded, id holds the keyboardView ID, and the message ends with
        // that resource's package:type/name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * getRoot returns the ConstraintLayout given to bind or to the constructor, typed as View to
     * satisfy the ViewBinding interface.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
