// Stand-in for AndroidX ConstraintLayout (androidx.constraintlayout:constraintlayout): gives its referenced views its own
// visibility and elevation.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

public class Group extends ConstraintHelper {
    public Group(Context context) {
        super(context);
    }

    public Group(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Group(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        apply();
    }

    @Override
    public void setElevation(float elevation) {
        super.setElevation(elevation);
        apply();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        apply();
    }

    @Override
    public void updatePreLayout(ConstraintLayout container) {
        super.updatePreLayout(container);
        apply();
    }

    private void apply() {
        ViewParent parent = getParent();
        if (!(parent instanceof ConstraintLayout)) return;
        ConstraintLayout layout = (ConstraintLayout) parent;
        int visibility = getVisibility();
        float elevation = getElevation();
        for (int id : getReferencedIds()) {
            View v = layout.getViewById(id);
            if (v == null) continue;
            if (v.getVisibility() != visibility) v.setVisibility(visibility);
            if (elevation > 0) v.setTranslationZ(elevation);
        }
    }
}
