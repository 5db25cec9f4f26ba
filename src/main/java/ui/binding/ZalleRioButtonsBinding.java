/*
 * Binds a ConstraintLayout with download, apply and unlock controls, a RalveTraZalleRioLayout
 * preview and a progress section that has its own nested binding. inflate builds the
 * zalle_rio_buttons layout and hands the root to bind, which resolves five children in order and
 * stops at the first missing id. The progress child is found as a plain view and wrapped by
 * DownloadProgressTextBinding.bind, so its inner views are reached through the progressBar field.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import com.ikeyboard.theme.zombie.skull.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bralerix.ui.themes.group.zallerio.RalveTraZalleRioLayout;
import com.bralerix.ui.weiget.CenterTextLayout;

public final class ZalleRioButtonsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CenterTextLayout btnUnlock;

    @NonNull
    public final AppCompatButton btnDownload;

    @NonNull
    public final AppCompatButton btnApply;

    @NonNull
    public final RalveTraZalleRioLayout previewView;

    @NonNull
    public final DownloadProgressTextBinding progressBar;

    /**
     * The constructor puts the two buttons first and the unlock control third, unlike the field
     * order; bind passes the views in this order.
     */
    public ZalleRioButtonsBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton btnDownload, @NonNull AppCompatButton btnApply,
            @NonNull CenterTextLayout btnUnlock, @NonNull RalveTraZalleRioLayout previewView,
            @NonNull DownloadProgressTextBinding progressBar) {
        this.rootView = rootView;
        this.btnUnlock = btnUnlock;
        this.btnDownload = btnDownload;
        this.btnApply = btnApply;
        this.previewView = previewView;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }


    @NonNull
    public static ZalleRioButtonsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the root gets no layout parameters from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZalleRioButtonsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null because it is used directly to add
        // the view.
        View root = inflater.inflate(R.layout.zalle_rio_buttons, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZalleRioButtonsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btnDownload;
            AppCompatButton btnDownload = ViewBindings.findChildViewById(rootView, id);
            if (btnDownload == null) {
                break missingId;
            }

            id = R.id.btnApply;
            AppCompatButton btnApply = ViewBindings.findChildViewById(rootView, id);
            if (btnApply == null) {
                break missingId;
            }

            id = R.id.btnUnlock;
            CenterTextLayout btnUnlock = ViewBindings.findChildViewById(rootView, id);
            if (btnUnlock == null) {
                break missingId;
            }

            id = R.id.previewView;
            RalveTraZalleRioLayout previewView = ViewBindings.findChildViewById(rootView, id);
            if (previewView == null) {
                break missingId;
            }

            id = R.id.progressBar;
            // Only the wrapper view's presence is checked here; its inner views go through the
            // nested bind call.
            View progressBarView = ViewBindings.findChildViewById(rootView, id);
            if (progressBarView == null) {
                break missingId;
            }
            DownloadProgressTextBinding progressBar = DownloadProgressTextBinding.bind(progressBarView);

            return new ZalleRioButtonsBinding((ConstraintLayout) rootView, btnDownload, btnApply, btnUnlock, previewView, progressBar);
        }
        // Reached only through a break. id holds the first missing view among btnDownload,
        // btnApply, btnUnlock, previewView and progressBar, checked in that order.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
