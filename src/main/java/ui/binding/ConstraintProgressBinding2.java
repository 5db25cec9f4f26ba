/*
 * Looks up an error group, an error text, a progress bar and a retry text inside an inflated
 * ConstraintLayout and wraps them in one binding. bind searches for the views in a fixed order and
 * stops at the first one missing, while the constructor only stores what it is given. The retry
 * view ends up in textView1 and the error text in textView.
 */
package ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ikeyboard.theme.zombie.skull.R;

public final class ConstraintProgressBinding2 implements ViewBinding {

    @NonNull
    public final Group group;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatTextView textView;

    @NonNull
    public final AppCompatTextView textView1;

    public ConstraintProgressBinding2(@NonNull ConstraintLayout root,
            @NonNull Group group, @NonNull AppCompatTextView textView,
            @NonNull ProgressBar progressBar, @NonNull AppCompatTextView textView1) {
        this.root = root;
        this.group = group;
        this.textView = textView;
        this.progressBar = progressBar;
        this.textView1 = textView1;
    }

    @NonNull
    public static ConstraintProgressBinding2 bind(@NonNull View rootView) {
        int id;
        // The labelled block lets each failed lookup jump to one shared error path. id always
        // holds the last ID tried, so the message names exactly the view that was missing; for
        // example, if loadingBar is absent, id equals R.id.loadingBar when the break happens.
        missingId: {
            id = R.id.errorGroup;
            Group group = ViewBindings.findChildViewById(rootView, id);
            if (group == null) {
                break missingId;
            }
            id = R.id.errorTV;
            AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }
            id = R.id.loadingBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.retryBtn;
            AppCompatTextView textView1 = ViewBindings.findChildViewById(rootView, id);
            if (textView1 == null) {
                break missingId;
            }
            // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
            // ClassCastException here, after all four lookups have succeeded.
            return new ConstraintProgressBinding2((ConstraintLayout) rootView, group, textView, progressBar, textView1);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
