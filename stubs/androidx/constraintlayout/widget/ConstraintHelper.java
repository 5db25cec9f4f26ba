// Stand-in for AndroidX ConstraintLayout (androidx.constraintlayout:constraintlayout): a non-drawing child that refers
// to other children of its ConstraintLayout by id (app:constraint_referenced_ids).
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public abstract class ConstraintHelper extends View {
    protected int[] mIds = new int[0];
    private String mReferenceNames;

    public ConstraintHelper(Context context) {
        super(context);
    }

    public ConstraintHelper(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConstraintHelper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) mReferenceNames = attrs.getAttributeValue(ConstraintLayout.AUTO, "constraint_referenced_ids");
    }

    public int[] getReferencedIds() {
        resolveNames();
        return mIds.clone();
    }

    public void setReferencedIds(int[] ids) {
        mReferenceNames = null;
        mIds = ids == null ? new int[0] : ids.clone();
        requestLayout();
    }

    private void resolveNames() {
        if (mReferenceNames == null) return;
        String[] names = mReferenceNames.split(",");
        int[] ids = new int[names.length];
        int count = 0;
        for (String name : names) {
            name = name.trim();
            if (name.isEmpty()) continue;
            int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
            if (id != 0) ids[count++] = id;
        }
        mIds = java.util.Arrays.copyOf(ids, count);
        mReferenceNames = null;
    }

    /** Called by the ConstraintLayout before it measures its children. */
    public void updatePreLayout(ConstraintLayout container) {
        resolveNames();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }
}
