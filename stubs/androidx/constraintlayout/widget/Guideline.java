// Stand-in for AndroidX ConstraintLayout (androidx.constraintlayout:constraintlayout): an invisible horizontal or vertical
// line, at a fixed distance or a fraction of its ConstraintLayout, that other children can be constrained to.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class Guideline extends View {
    public Guideline(Context context) {
        super(context);
        super.setVisibility(View.GONE);
    }

    public Guideline(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setVisibility(View.GONE);
    }

    private ConstraintLayout.LayoutParams params() {
        return getLayoutParams() instanceof ConstraintLayout.LayoutParams ? (ConstraintLayout.LayoutParams) getLayoutParams() : null;
    }

    public void setGuidelineBegin(int margin) {
        ConstraintLayout.LayoutParams lp = params();
        if (lp == null) return;
        lp.guideBegin = margin;
        lp.guideEnd = ConstraintLayout.UNSET;
        lp.guidePercent = ConstraintLayout.UNSET;
        setLayoutParams(lp);
    }

    public void setGuidelineEnd(int margin) {
        ConstraintLayout.LayoutParams lp = params();
        if (lp == null) return;
        lp.guideBegin = ConstraintLayout.UNSET;
        lp.guideEnd = margin;
        lp.guidePercent = ConstraintLayout.UNSET;
        setLayoutParams(lp);
    }

    public void setGuidelinePercent(float ratio) {
        ConstraintLayout.LayoutParams lp = params();
        if (lp == null) return;
        lp.guideBegin = ConstraintLayout.UNSET;
        lp.guideEnd = ConstraintLayout.UNSET;
        lp.guidePercent = ratio;
        setLayoutParams(lp);
    }

    @Override
    public void setVisibility(int visibility) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }
}
