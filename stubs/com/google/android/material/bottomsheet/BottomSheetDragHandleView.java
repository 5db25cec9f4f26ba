// Stand-in for Material Components (com.google.android.material): the drag handle of a bottom sheet;
// a click expands a collapsed sheet and collapses an expanded one.
package com.google.android.material.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class BottomSheetDragHandleView extends ImageView {
    public BottomSheetDragHandleView(Context context) {
        this(context, null);
    }

    public BottomSheetDragHandleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> a());
    }

    /** Expands or collapses the sheet around this handle; false when there is none. */
    public boolean a() {
        BottomSheetBehavior<?> behavior = BottomSheetBehavior.findFor(this);
        if (behavior == null) return false;
        behavior.setState(behavior.getState() == BottomSheetBehavior.STATE_EXPANDED
                ? BottomSheetBehavior.STATE_COLLAPSED : BottomSheetBehavior.STATE_EXPANDED);
        return true;
    }
}
