// Stand-in for AndroidX RecyclerView (androidx.recyclerview:recyclerview): lays items out in a grid of spans.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class GridLayoutManager extends LinearLayoutManager {
    private int mSpanCount;
    private SpanSizeLookup mSpanSizeLookup = new DefaultSpanSizeLookup();

    public GridLayoutManager(Context context, int spanCount) {
        this(context, spanCount, VERTICAL, false);
    }

    public GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        setSpanCount(spanCount);
    }

    public GridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setSpanCount(attrs == null ? 1 : attrs.getAttributeIntValue("http://schemas.android.com/apk/res-auto", "spanCount", 1));
    }

    public int getSpanCount() {
        return mSpanCount;
    }

    public void setSpanCount(int spanCount) {
        if (spanCount < 1) throw new IllegalArgumentException("Span count should be at least 1. Provided " + spanCount);
        mSpanCount = spanCount;
        requestLayout();
    }

    public SpanSizeLookup getSpanSizeLookup() {
        return mSpanSizeLookup;
    }

    public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) {
        mSpanSizeLookup = spanSizeLookup == null ? new DefaultSpanSizeLookup() : spanSizeLookup;
        requestLayout();
    }

    @Override
    int getSpanCountInternal() {
        return mSpanCount;
    }

    @Override
    int spanSizeOf(int position) {
        return mSpanSizeLookup.getSpanSize(position);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return mOrientation == HORIZONTAL
                ? new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
                : new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public static class LayoutParams extends RecyclerView.LayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public int getSpanIndex() {
            RecyclerView rv = mViewHolder == null ? null : mViewHolder.mOwner;
            if (rv == null || !(rv.getLayoutManager() instanceof GridLayoutManager)) return -1;
            GridLayoutManager glm = (GridLayoutManager) rv.getLayoutManager();
            return glm.mSpanSizeLookup.getSpanIndex(mViewHolder.getLayoutPosition(), glm.mSpanCount);
        }

        public int getSpanSize() {
            RecyclerView rv = mViewHolder == null ? null : mViewHolder.mOwner;
            if (rv == null || !(rv.getLayoutManager() instanceof GridLayoutManager)) return 1;
            return ((GridLayoutManager) rv.getLayoutManager()).mSpanSizeLookup.getSpanSize(mViewHolder.getLayoutPosition());
        }
    }

    public abstract static class SpanSizeLookup {
        private boolean mCacheSpanIndices;

        public abstract int getSpanSize(int position);

        /** Column of the item at {@code position}, counting the rows before it. */
        public int getSpanIndex(int position, int spanCount) {
            int span = 0;
            for (int i = 0; i <= position; i++) {
                int size = Math.min(spanCount, Math.max(1, getSpanSize(i)));
                if (span + size > spanCount) span = 0;
                if (i == position) return span;
                span += size;
            }
            return 0;
        }

        public int getSpanGroupIndex(int adapterPosition, int spanCount) {
            int span = 0, group = 0;
            for (int i = 0; i <= adapterPosition; i++) {
                int size = Math.min(spanCount, Math.max(1, getSpanSize(i)));
                if (span + size > spanCount) {
                    span = 0;
                    group++;
                }
                span += size;
            }
            return group;
        }

        public void setSpanIndexCacheEnabled(boolean enabled) {
            mCacheSpanIndices = enabled;
        }

        public boolean isSpanIndexCacheEnabled() {
            return mCacheSpanIndices;
        }

        public void invalidateSpanIndexCache() {
        }
    }

    public static final class DefaultSpanSizeLookup extends SpanSizeLookup {
        @Override
        public int getSpanSize(int position) {
            return 1;
        }

        @Override
        public int getSpanIndex(int position, int spanCount) {
            return position % spanCount;
        }
    }
}
