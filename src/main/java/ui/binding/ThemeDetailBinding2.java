/*
 * Abstract data-binding base for a theme detail layout. It keeps nineteen already found views in
 * public final fields and declares four bindable values: a text, a checked flag, a progress number
 * and a click listener. The views never change after construction. Each value has an abstract
 * setter, so a concrete subclass decides how a new value is stored and pushed to the views.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ThemeDetailBinding2 extends ViewDataBinding {
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final AppCompatImageView iconOne;
    @NonNull
    public final AppCompatImageView iconFour;
    @NonNull
    public final CardView headerCard;
    @NonNull
    public final RecyclerView recyclerList;
    @NonNull
    public final AppCompatTextView footerText;
    @NonNull
    public final AppCompatImageView iconTwo;
    @NonNull
    public final AppCompatTextView statusText;
    @NonNull
    public final View leftDivider;
    @Bindable
    public String text;
    @NonNull
    public final AppCompatTextView actionText;
    @Bindable
    public boolean checked;
    @NonNull
    public final NestedScrollView scrollContainer;
    @Bindable
    public int progress;
    @NonNull
    public final View bottomDivider;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatImageView iconThree;
    @NonNull
    public final ImageView iconFive;
    @NonNull
    public final View rightDivider;
    @Bindable
    public View.OnClickListener clickListener;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final AppCompatTextView subtitleText;
    @NonNull
    public final View topDivider;

    /**
     * Parameters are grouped by view kind rather than following the field order, so positional
     * calls must follow this list.
     */
    public ThemeDetailBinding2(Object bindingComponent, View view, FrameLayout root, CardView headerCard,
            AppCompatImageView iconOne, AppCompatImageView iconTwo,
            AppCompatImageView iconThree, AppCompatImageView iconFour, ImageView iconFive, ProgressBar progressBar,
            RecyclerView recyclerList, NestedScrollView scrollContainer,
            AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView actionText,
            AppCompatTextView statusText, AppCompatTextView footerText,
            View topDivider, View bottomDivider, View leftDivider, View rightDivider) {
        // The final 0 is the count of observed local fields, so the base class sets up no field
        // listeners.
        super(bindingComponent, view, 0);
        // root is kept apart from view, the binding's root passed to super; nothing here requires
        // them to be the same object.
        this.root = root;
        this.headerCard = headerCard;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.iconFive = iconFive;
        this.progressBar = progressBar;
        this.recyclerList = recyclerList;
        this.scrollContainer = scrollContainer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionText = actionText;
        this.statusText = statusText;
        this.footerText = footerText;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.leftDivider = leftDivider;
        this.rightDivider = rightDivider;
    }

    public static final int DEFAULT_FLAG = 0;

    public abstract void setText(@Nullable String text);

    public abstract void setProgress(int progress);

    public abstract void setChecked(boolean checked);

    public abstract void setClickHandler(@Nullable View.OnClickListener clickListener);
}
