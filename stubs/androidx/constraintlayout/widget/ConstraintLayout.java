// Stand-in for AndroidX ConstraintLayout (androidx.constraintlayout:constraintlayout): lays its children out from their
// side-to-side constraints (to the parent, to siblings or to guidelines), with bias, margins, match-constraint sizes
// and dimension ratios. Chains and circular constraints are placed as plain constraints.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

public class ConstraintLayout extends ViewGroup {
    static final String AUTO = "http://schemas.android.com/apk/res-auto";

    private final SparseArray<View> mById = new SparseArray<>();

    public ConstraintLayout(Context context) {
        this(context, null);
    }

    public ConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public View getViewById(int id) {
        return findViewById(id);
    }

    /** Edges (left/top, right/bottom) of a child along one axis, in this layout's coordinates. */
    private static final class Span {
        int start, end;
        boolean done;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ConstraintHelper) ((ConstraintHelper) child).updatePreLayout(this);
        }
        int wMode = MeasureSpec.getMode(widthMeasureSpec), hMode = MeasureSpec.getMode(heightMeasureSpec);
        int padH = getPaddingLeft() + getPaddingRight(), padV = getPaddingTop() + getPaddingBottom();
        int width = MeasureSpec.getSize(widthMeasureSpec), height = MeasureSpec.getSize(heightMeasureSpec);
        int n = getChildCount();
        Span[] xs = new Span[n], ys = new Span[n];
        mById.clear();
        for (int i = 0; i < n; i++) {
            View c = getChildAt(i);
            if (c.getId() != NO_ID) mById.put(c.getId(), c);
        }
        // horizontal pass: sizes measured with a loose height
        int contentW = wMode == MeasureSpec.UNSPECIFIED ? 0 : Math.max(0, width - padH);
        resolve(xs, true, contentW, wMode, contentH(hMode, height, padV), hMode, null);
        if (wMode != MeasureSpec.EXACTLY) {
            int need = wrapExtent(xs, true);
            contentW = wMode == MeasureSpec.AT_MOST ? Math.min(need, Math.max(0, width - padH)) : need;
            resolve(xs, true, contentW, MeasureSpec.EXACTLY, contentH(hMode, height, padV), hMode, null);
        }
        // vertical pass with the final widths
        int contentH = hMode == MeasureSpec.UNSPECIFIED ? 0 : Math.max(0, height - padV);
        resolve(ys, false, contentH, hMode, contentW, MeasureSpec.EXACTLY, xs);
        if (hMode != MeasureSpec.EXACTLY) {
            int need = wrapExtent(ys, false);
            contentH = hMode == MeasureSpec.AT_MOST ? Math.min(need, Math.max(0, height - padV)) : need;
            resolve(ys, false, contentH, MeasureSpec.EXACTLY, contentW, MeasureSpec.EXACTLY, xs);
        }
        for (int i = 0; i < n; i++) {
            View c = getChildAt(i);
            LayoutParams lp = (LayoutParams) c.getLayoutParams();
            lp.mLeft = xs[i].start;
            lp.mTop = ys[i].start;
            if (c.getVisibility() != GONE && !(c instanceof ConstraintHelper) && !(c instanceof Guideline)) {
                int w = xs[i].end - xs[i].start, h = ys[i].end - ys[i].start;
                if (c.getMeasuredWidth() != w || c.getMeasuredHeight() != h || c.isLayoutRequested()) {
                    c.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
                }
            }
        }
        setMeasuredDimension(resolveSize(Math.max(contentW + padH, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(contentH + padV, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    private static int contentH(int mode, int size, int pad) {
        return mode == MeasureSpec.UNSPECIFIED ? 0 : Math.max(0, size - pad);
    }

    private int wrapExtent(Span[] spans, boolean horizontal) {
        int need = 0;
        for (int i = 0; i < spans.length; i++) {
            View c = getChildAt(i);
            if (c.getVisibility() == GONE || c instanceof ConstraintHelper || c instanceof Guideline) continue;
            LayoutParams lp = (LayoutParams) c.getLayoutParams();
            int m1 = horizontal ? lp.leftMargin : lp.topMargin, m2 = horizontal ? lp.rightMargin : lp.bottomMargin;
            int size = spans[i].end - spans[i].start;
            need = Math.max(need, m1 + size + m2);
            boolean toParentEnd = horizontal ? lp.endTarget() == PARENT_ID : lp.bottomTarget() == PARENT_ID;
            if (!toParentEnd) need = Math.max(need, spans[i].end + m2);
        }
        return need;
    }

    /**
     * Places every child along one axis. {@code size} is the content size on that axis (0 when unknown),
     * {@code cross} the content size across it; {@code done} holds the other axis when it is already placed.
     */
    private void resolve(Span[] spans, boolean horizontal, int size, int mode, int cross, int crossMode, Span[] done) {
        int n = spans.length;
        for (int i = 0; i < n; i++) spans[i] = new Span();
        int remaining = n;
        boolean relaxed = false;
        while (remaining > 0) {
            boolean progress = false;
            for (int i = 0; i < n; i++) {
                if (spans[i].done) continue;
                if (place(i, spans, horizontal, size, mode, cross, crossMode, done, relaxed)) {
                    spans[i].done = true;
                    remaining--;
                    progress = true;
                    relaxed = false;
                }
            }
            if (!progress) {
                if (relaxed) {
                    // break a cycle (e.g. a chain): place the first waiting child from the parent alone
                    for (int i = 0; i < n; i++) {
                        if (!spans[i].done) {
                            spans[i].start = 0;
                            spans[i].end = 0;
                            spans[i].done = true;
                            remaining--;
                            break;
                        }
                    }
                }
                relaxed = true;
            }
        }
        int offset = horizontal ? getPaddingLeft() : getPaddingTop();
        for (Span s : spans) {
            s.start += offset;
            s.end += offset;
        }
    }

    /** Edge position (content coordinates) of a target's side, or MIN_VALUE when not yet known. */
    private int edge(int target, boolean endSide, Span[] spans, int size) {
        if (target == PARENT_ID) return endSide ? size : 0;
        View v = mById.get(target);
        if (v == null) return Integer.MIN_VALUE;
        int index = indexOfChild(v);
        if (index < 0 || !spans[index].done) return Integer.MIN_VALUE;
        if (v.getVisibility() == GONE) {
            return spans[index].start + (spans[index].end - spans[index].start) / 2;
        }
        return endSide ? spans[index].end : spans[index].start;
    }

    private boolean place(int i, Span[] spans, boolean horizontal, int size, int mode, int cross, int crossMode,
            Span[] done, boolean relaxed) {
        View c = getChildAt(i);
        LayoutParams lp = (LayoutParams) c.getLayoutParams();
        Span s = spans[i];
        if (c instanceof Guideline) {
            boolean vertical = lp.orientation == LayoutParams.VERTICAL;
            if (vertical != horizontal) {
                s.start = s.end = 0;
                return true;
            }
            int pos = lp.guideBegin >= 0 ? lp.guideBegin
                    : lp.guideEnd >= 0 ? size - lp.guideEnd
                    : lp.guidePercent >= 0 ? Math.round(size * lp.guidePercent) : 0;
            s.start = s.end = pos;
            return true;
        }
        if (c instanceof ConstraintHelper) {
            s.start = s.end = 0;
            return true;
        }
        int t1, t2;
        boolean t1End, t2End;
        if (horizontal) {
            t1 = lp.leftToLeft != UNSET ? lp.leftToLeft : lp.startToStart != UNSET ? lp.startToStart : UNSET;
            t1End = false;
            if (t1 == UNSET) {
                t1 = lp.leftToRight != UNSET ? lp.leftToRight : lp.startToEnd;
                t1End = true;
            }
            t2 = lp.rightToRight != UNSET ? lp.rightToRight : lp.endToEnd != UNSET ? lp.endToEnd : UNSET;
            t2End = true;
            if (t2 == UNSET) {
                t2 = lp.rightToLeft != UNSET ? lp.rightToLeft : lp.endToStart;
                t2End = false;
            }
        } else {
            t1 = lp.topToTop != UNSET ? lp.topToTop : lp.baselineToBaseline;
            t1End = false;
            if (t1 == UNSET) {
                t1 = lp.topToBottom;
                t1End = true;
            }
            t2 = lp.bottomToBottom;
            t2End = true;
            if (t2 == UNSET) {
                t2 = lp.bottomToTop;
                t2End = false;
            }
            if (lp.baselineToBaseline != UNSET && lp.topToTop == UNSET) t2 = UNSET;
        }
        int a = t1 == UNSET ? Integer.MIN_VALUE : edge(t1, t1End, spans, size);
        int b = t2 == UNSET ? Integer.MIN_VALUE : edge(t2, t2End, spans, size);
        boolean waitA = t1 != UNSET && a == Integer.MIN_VALUE && mById.get(t1) != null;
        boolean waitB = t2 != UNSET && b == Integer.MIN_VALUE && mById.get(t2) != null;
        if ((waitA || waitB) && !relaxed) return false;
        if (waitA && waitB) return false;
        boolean hasA = a != Integer.MIN_VALUE, hasB = b != Integer.MIN_VALUE;
        boolean gone = c.getVisibility() == GONE;
        int m1 = gone ? 0 : horizontal ? lp.leftMargin : lp.topMargin;
        int m2 = gone ? 0 : horizontal ? lp.rightMargin : lp.bottomMargin;
        int dim = horizontal ? lp.width : lp.height;
        int len;
        if (gone) {
            len = 0;
        } else {
            int avail = hasA && hasB ? Math.max(0, b - a - m1 - m2) : Math.max(0, size - m1 - m2);
            boolean unknown = mode == MeasureSpec.UNSPECIFIED && !(hasA && hasB);
            int spec;
            if (dim > 0) {
                spec = MeasureSpec.makeMeasureSpec(dim, MeasureSpec.EXACTLY);
            } else if (dim == 0 && hasA && hasB && !unknown && !lp.wrapsFor(horizontal)) {
                spec = MeasureSpec.makeMeasureSpec(avail, MeasureSpec.EXACTLY);
            } else if (dim == LayoutParams.MATCH_PARENT && !unknown) {
                spec = MeasureSpec.makeMeasureSpec(Math.max(0, size - m1 - m2), MeasureSpec.EXACTLY);
            } else {
                spec = unknown ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                        : MeasureSpec.makeMeasureSpec(avail, MeasureSpec.AT_MOST);
            }
            int ratioLen = ratioLength(c, lp, horizontal, done, i);
            if (ratioLen >= 0 && dim == 0) spec = MeasureSpec.makeMeasureSpec(ratioLen, MeasureSpec.EXACTLY);
            int crossSpec;
            if (done != null) {
                crossSpec = MeasureSpec.makeMeasureSpec(done[i].end - done[i].start, MeasureSpec.EXACTLY);
            } else {
                int cdim = horizontal ? lp.height : lp.width;
                int cm = horizontal ? lp.topMargin + lp.bottomMargin : lp.leftMargin + lp.rightMargin;
                crossSpec = cdim > 0 ? MeasureSpec.makeMeasureSpec(cdim, MeasureSpec.EXACTLY)
                        : crossMode == MeasureSpec.UNSPECIFIED ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                        : MeasureSpec.makeMeasureSpec(Math.max(0, cross - cm), cdim == LayoutParams.MATCH_PARENT ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
            }
            if (horizontal) c.measure(spec, crossSpec); else c.measure(crossSpec, spec);
            len = horizontal ? c.getMeasuredWidth() : c.getMeasuredHeight();
        }
        float bias = horizontal ? lp.horizontalBias : lp.verticalBias;
        if (hasA && hasB) {
            s.start = a + m1 + Math.round((b - a - m1 - m2 - len) * bias);
        } else if (hasB) {
            s.start = b - m2 - len;
        } else if (hasA) {
            s.start = a + m1;
        } else {
            s.start = m1;
        }
        s.end = s.start + len;
        return true;
    }

    /** Length along the axis given by a dimension ratio from the other axis, or -1. */
    private static int ratioLength(View c, LayoutParams lp, boolean horizontal, Span[] done, int i) {
        if (lp.dimensionRatio == null || done == null) return -1;
        String r = lp.dimensionRatio.trim();
        int comma = r.indexOf(',');
        if (comma >= 0) r = r.substring(comma + 1);
        float ratio;
        try {
            int colon = r.indexOf(':');
            ratio = colon >= 0 ? Float.parseFloat(r.substring(0, colon)) / Float.parseFloat(r.substring(colon + 1)) : Float.parseFloat(r);
        } catch (NumberFormatException e) {
            return -1;
        }
        if (ratio <= 0) return -1;
        int other = done[i].end - done[i].start;
        // ratio is width:height
        return Math.round(horizontal ? other * ratio : other / ratio);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c.getVisibility() == GONE) continue;
            LayoutParams lp = (LayoutParams) c.getLayoutParams();
            c.layout(lp.mLeft, lp.mTop, lp.mLeft + c.getMeasuredWidth(), lp.mTop + c.getMeasuredHeight());
        }
    }

    @Override
    public void onViewAdded(View view) {
        super.onViewAdded(view);
        requestLayout();
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof MarginLayoutParams) return new LayoutParams((MarginLayoutParams) p);
        return new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    public boolean shouldDelayChildPressedState() {
        return false;
    }

    static final int PARENT_ID = 0;
    static final int UNSET = -1;

    public static class LayoutParams extends MarginLayoutParams {
        public static final int PARENT_ID = 0;
        public static final int UNSET = -1;
        public static final int MATCH_CONSTRAINT = 0;
        public static final int HORIZONTAL = 0;
        public static final int VERTICAL = 1;
        public static final int MATCH_CONSTRAINT_WRAP = 1;

        public int leftToLeft = UNSET, leftToRight = UNSET, rightToLeft = UNSET, rightToRight = UNSET;
        public int topToTop = UNSET, topToBottom = UNSET, bottomToTop = UNSET, bottomToBottom = UNSET;
        public int startToEnd = UNSET, startToStart = UNSET, endToStart = UNSET, endToEnd = UNSET;
        public int baselineToBaseline = UNSET;
        public float horizontalBias = 0.5f, verticalBias = 0.5f;
        public String dimensionRatio;
        public int matchConstraintDefaultWidth, matchConstraintDefaultHeight;
        public boolean constrainedWidth, constrainedHeight;
        public int guideBegin = UNSET, guideEnd = UNSET;
        public float guidePercent = UNSET;
        public int orientation = UNSET;
        int mLeft, mTop;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(LayoutParams source) {
            super((MarginLayoutParams) source);
            leftToLeft = source.leftToLeft;
            leftToRight = source.leftToRight;
            rightToLeft = source.rightToLeft;
            rightToRight = source.rightToRight;
            topToTop = source.topToTop;
            topToBottom = source.topToBottom;
            bottomToTop = source.bottomToTop;
            bottomToBottom = source.bottomToBottom;
            startToEnd = source.startToEnd;
            startToStart = source.startToStart;
            endToStart = source.endToStart;
            endToEnd = source.endToEnd;
            baselineToBaseline = source.baselineToBaseline;
            horizontalBias = source.horizontalBias;
            verticalBias = source.verticalBias;
            dimensionRatio = source.dimensionRatio;
            matchConstraintDefaultWidth = source.matchConstraintDefaultWidth;
            matchConstraintDefaultHeight = source.matchConstraintDefaultHeight;
            constrainedWidth = source.constrainedWidth;
            constrainedHeight = source.constrainedHeight;
            guideBegin = source.guideBegin;
            guideEnd = source.guideEnd;
            guidePercent = source.guidePercent;
            orientation = source.orientation;
        }

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            if (attrs == null) return;
            leftToLeft = target(attrs, "layout_constraintLeft_toLeftOf");
            leftToRight = target(attrs, "layout_constraintLeft_toRightOf");
            rightToLeft = target(attrs, "layout_constraintRight_toLeftOf");
            rightToRight = target(attrs, "layout_constraintRight_toRightOf");
            topToTop = target(attrs, "layout_constraintTop_toTopOf");
            topToBottom = target(attrs, "layout_constraintTop_toBottomOf");
            bottomToTop = target(attrs, "layout_constraintBottom_toTopOf");
            bottomToBottom = target(attrs, "layout_constraintBottom_toBottomOf");
            startToEnd = target(attrs, "layout_constraintStart_toEndOf");
            startToStart = target(attrs, "layout_constraintStart_toStartOf");
            endToStart = target(attrs, "layout_constraintEnd_toStartOf");
            endToEnd = target(attrs, "layout_constraintEnd_toEndOf");
            baselineToBaseline = target(attrs, "layout_constraintBaseline_toBaselineOf");
            horizontalBias = attrs.getAttributeFloatValue(AUTO, "layout_constraintHorizontal_bias", 0.5f);
            verticalBias = attrs.getAttributeFloatValue(AUTO, "layout_constraintVertical_bias", 0.5f);
            dimensionRatio = attrs.getAttributeValue(AUTO, "layout_constraintDimensionRatio");
            constrainedWidth = attrs.getAttributeBooleanValue(AUTO, "layout_constrainedWidth", false);
            constrainedHeight = attrs.getAttributeBooleanValue(AUTO, "layout_constrainedHeight", false);
            matchConstraintDefaultWidth = attrs.getAttributeIntValue(AUTO, "layout_constraintWidth_default", 0);
            matchConstraintDefaultHeight = attrs.getAttributeIntValue(AUTO, "layout_constraintHeight_default", 0);
            guideBegin = dimension(c, attrs, "layout_constraintGuide_begin");
            guideEnd = dimension(c, attrs, "layout_constraintGuide_end");
            guidePercent = attrs.getAttributeFloatValue(AUTO, "layout_constraintGuide_percent", UNSET);
            orientation = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "orientation", UNSET);
        }

        private static int target(AttributeSet attrs, String name) {
            int id = attrs.getAttributeResourceValue(AUTO, name, 0);
            if (id != 0) return id;
            String value = attrs.getAttributeValue(AUTO, name);
            return value == null ? UNSET : PARENT_ID;
        }

        private static int dimension(Context c, AttributeSet attrs, String name) {
            String value = attrs.getAttributeValue(AUTO, name);
            if (value == null) return UNSET;
            int res = attrs.getAttributeResourceValue(AUTO, name, 0);
            if (res != 0) return c.getResources().getDimensionPixelSize(res);
            String num = value.replaceAll("[^0-9.\\-]", "");
            try {
                float f = Float.parseFloat(num);
                if (value.endsWith("dp") || value.endsWith("dip")) {
                    return Math.round(android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_DIP, f,
                            c.getResources().getDisplayMetrics()));
                }
                return Math.round(f);
            } catch (NumberFormatException e) {
                return UNSET;
            }
        }

        boolean wrapsFor(boolean horizontal) {
            return (horizontal ? matchConstraintDefaultWidth : matchConstraintDefaultHeight) == MATCH_CONSTRAINT_WRAP;
        }

        int endTarget() {
            return rightToRight != UNSET ? rightToRight : endToEnd;
        }

        int bottomTarget() {
            return bottomToBottom;
        }

        public void validate() {
        }
    }
}
