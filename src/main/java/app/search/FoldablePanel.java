/*
 * Inflates a layout that holds a folded view and an unfolded view, and starts in the unfolded
 * state. The folded view is made INVISIBLE rather than GONE, so it keeps its layout space while
 * hidden.
 */
package app.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.ikeyboard.theme.zombie.skull.R;

/**
 * 可折叠的悬浮面板
 */
public final class FoldablePanel extends RelativeLayout {
    public float touchDownX = 0;
    public float touchDownY = 0;

    public View foldView;  // 折叠状态下展示的view
    public View unfoldView;  // 展开状态展示的view

    public FoldablePanel(Context context) {
        super(context);

        // 将悬浮面板的view添加到该面板上来
        View view = LayoutInflater.from(getContext()).inflate(R.layout.function_float_view, this);

        foldView = view.findViewById(R.id.fold_view);
        unfoldView = view.findViewById(R.id.unfold_view);

        // The constructor sets the initial state so both child views have a defined visibility as
        // soon as the panel exists.
        showUnfoldedView();
    }

    public final void showUnfoldedView() {
        foldView.setVisibility(INVISIBLE);
        unfoldView.setVisibility(VISIBLE);
    }
}
