/*
 * Groups the views of one constraint-based screen into final fields that the constructor sets
 * once: an ad container, three buttons, two images, a list, a status page, a text view and a
 * nested ContentBinding. Nothing here looks views up, so whoever calls the constructor must
 * already have found each view. getRoot returns the outer layout so it can be attached or set as
 * content.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bralerix.plugin.ad.AdContainerView;
import com.bralerix.ui.weiget.StatusPageView;

public final class ConstraintAdButtonsBinding implements ViewBinding {

    @NonNull
    public final AdContainerView adContainerView;

    @NonNull
    public final AppCompatButton button1;

    @NonNull
    public final AppCompatButton button2;

    @NonNull
    public final AppCompatButton button3;

    /**
     * Holds a whole nested binding instead of a single view, so the views of that part are reached
     * through this object rather than as fields here.
     */
    @NonNull
    public final ContentBinding contentBinding;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final AppCompatImageView imageView1;

    @NonNull
    public final AppCompatImageView imageView2;

    /**
     * Distinct from root: getRoot returns root and never this layout, so code that needs the whole
     * screen must use root.
     */
    @NonNull
    public final ConstraintLayout innerConstraintLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final StatusPageView statusPageView;

    @NonNull
    public final AppCompatTextView textView;

    /**
     * The parameter order differs from the field declaration order, so callers must pass arguments
     * by position exactly as listed here. The two AppCompatImageView parameters and the three
     * AppCompatButton parameters share types, so a swap still compiles and binds the wrong view.
     */
    public ConstraintAdButtonsBinding(@NonNull ConstraintLayout root,
            @NonNull AdContainerView adContainerView,
            @NonNull AppCompatButton button1, @NonNull AppCompatButton button2,
            @NonNull AppCompatButton button3,
            @NonNull ConstraintLayout innerConstraintLayout,
            @NonNull FrameLayout frameLayout,
            @NonNull AppCompatImageView imageView1, @NonNull AppCompatImageView imageView2,
            @NonNull ContentBinding contentBinding,
            @NonNull RecyclerView recyclerView,
            @NonNull AppCompatTextView textView,
            @NonNull StatusPageView statusPageView) {
        this.root = root;
        this.adContainerView = adContainerView;
        this.button1 = button1;
        this.button2 = button2;
        this.button3 = button3;
        this.innerConstraintLayout = innerConstraintLayout;
        this.frameLayout = frameLayout;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.contentBinding = contentBinding;
        this.recyclerView = recyclerView;
        this.textView = textView;
        this.statusPageView = statusPageView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
