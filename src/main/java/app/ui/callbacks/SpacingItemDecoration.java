package app.ui.callbacks;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Uses top, left, right, bottom fields to determine the offsets of every item;
 * top and right start at zero
 */
public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public int top;
    public int left;
    public int right;
    public int bottom;

    public SpacingItemDecoration(int left, int bottom) {
        this.left = left;
        right = 0;
        top = 0;
        this.bottom = bottom;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = left;
        outRect.right = right;
        outRect.top = top;
        outRect.bottom = bottom;
    }
}
