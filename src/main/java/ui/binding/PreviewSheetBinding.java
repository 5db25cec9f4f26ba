/*
 * Holds the views of a RelativeLayout sheet: a CenterTextLayout, three frames, four image views, a
 * toolbar, a HorizontalRecyclerView, two text views and a nested ProgressTextBinding. The
 * constructor copies its fourteen arguments into final fields with no lookup, so the caller must
 * supply views from one inflated tree. getRoot returns the RelativeLayout.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.common.widgets.HorizontalRecyclerView;
import com.bralerix.ui.weiget.CenterTextLayout;

public final class PreviewSheetBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final CenterTextLayout centerTextLayout;

    @NonNull
    public final FrameLayout frameFirst;

    @NonNull
    public final FrameLayout frameSecond;

    @NonNull
    public final FrameLayout frameThird;

    @NonNull
    public final AppCompatImageView ivFirst;

    @NonNull
    public final AppCompatImageView ivSecond;

    @NonNull
    public final AppCompatImageView ivThird;

    @NonNull
    public final AppCompatImageView ivFourth;

    @NonNull
    public final LinearLayoutCompat toolbar;

    /**
     * This field is a binding, not a view, even though it sits among plain view fields; its views
     * are reached through its own fields.
     */
    @NonNull
    public final ProgressTextBinding listContent;

    @NonNull
    public final HorizontalRecyclerView recyclerList;

    @NonNull
    public final AppCompatTextView tvFirst;

    @NonNull
    public final AppCompatTextView tvSecond;

    /**
     * Three FrameLayout and four AppCompatImageView parameters come in a row, so arguments must
     * follow field order exactly. A swap among them still compiles and silently binds the wrong
     * view.
     */
    public PreviewSheetBinding(@NonNull RelativeLayout rootView,
            @NonNull CenterTextLayout centerTextLayout, @NonNull FrameLayout frameFirst,
            @NonNull FrameLayout frameSecond, @NonNull FrameLayout frameThird,
            @NonNull AppCompatImageView ivFirst, @NonNull AppCompatImageView ivSecond,
            @NonNull AppCompatImageView ivThird, @NonNull AppCompatImageView ivFourth,
            @NonNull LinearLayoutCompat toolbar, @NonNull ProgressTextBinding listContent,
            @NonNull HorizontalRecyclerView recyclerList, @NonNull AppCompatTextView tvFirst,
            @NonNull AppCompatTextView tvSecond) {
        this.rootView = rootView;
        this.centerTextLayout = centerTextLayout;
        this.frameFirst = frameFirst;
        this.frameSecond = frameSecond;
        this.frameThird = frameThird;
        this.ivFirst = ivFirst;
        this.ivSecond = ivSecond;
        this.ivThird = ivThird;
        this.ivFourth = ivFourth;
        this.toolbar = toolbar;
        this.listContent = listContent;
        this.recyclerList = recyclerList;
        this.tvFirst = tvFirst;
        this.tvSecond = tvSecond;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
