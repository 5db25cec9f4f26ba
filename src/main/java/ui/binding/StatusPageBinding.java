/*
 * Inflates a ConstraintLayout-rooted status page and resolves two buttons, a CenterTextLayout, an
 * inner ConstraintLayout, an image view, an included toolbar and a StatusPageView. inflate creates
 * the layout and passes it to bind, which looks up each view under the root in a fixed order and
 * stops at the first one absent, throwing with that id's name. The toolbar is found as a plain
 * View and then wrapped by DownloadProgressTextBinding.bind, so that class resolves the toolbar's
 * own children.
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

    @NonNull
    public static StatusPageBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StatusPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Detached inflation followed by an optional addView keeps the view passed to bind as the
        // inflated root. Parent, when given, still supplies layout params, and attachToParent true
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.status_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StatusPageBinding bind(@NonNull View rootView) {
        // id is set before every lookup, so when a break leaves the labeled block it still holds
        // the id that failed, and its name can be resolved below.
        int id;
        missingId: {
            id = R.id.primaryButton;
            // findChildViewById returns null when no descendant carries the id; a match of another
            // class fails the implicit cast with ClassCastException.
            AppCompatButton primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = R.id.secondaryButton;
            AppCompatButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            id = R.id.centerText;
            CenterTextLayout centerText = ViewBindings.findChildViewById(rootView, id);
            if (centerText == null) {
                break missingId;
            }

            id = R.id.container;
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.imageView;
            AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            // Kept as a plain View because the included layout is represented by its own binding
            // class rather than by a widget type.
            View toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }
            // Runs only after the null check, so bind never receives null. For example, with the
            // toolbar present and statusPage absent, this call still runs, and then the break
            // reports statusPage.
            DownloadProgressTextBinding toolbar = DownloadProgressTextBinding.bind(toolbarView);

            id = R.id.statusPage;
            StatusPageView statusPage = ViewBindings.findChildViewById(rootView, id);
            if (statusPage == null) {
                break missingId;
            }

            return new StatusPageBinding((ConstraintLayout) rootView, primaryButton, secondaryButton, centerText, container, imageView, toolbar, statusPage);
        }
        // getResourceName gives the full package:type/entry form, so the message ends with the
        // failing id's entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
