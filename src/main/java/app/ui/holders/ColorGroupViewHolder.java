/*
 * Sets up a horizontal RecyclerView of colour groups inside one outer list row: the constructor
 * finds the inner list and gives it a ColorGroupAdapter built from the passed string, a spacing
 * decoration and a horizontal linear layout manager.
 */
package app.ui.holders;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.zombie.skull.R;

import adapters.ColorGroupAdapter;
import decoration.GridSpacingDecoration;
import display.DimensionUtils;

public final class ColorGroupViewHolder extends RecyclerView.ViewHolder {
    public static final int defaultPadding = 0;

    public ColorGroupAdapter adapter;
    public RecyclerView recyclerView;

    public ColorGroupViewHolder(View v, String s) {
        super(v);
        recyclerView = v.findViewById(R.id.colorgroup_list);
        adapter = new ColorGroupAdapter(v.getContext(), s);
        LinearLayoutManager layoutManager = new LinearLayoutManager(
                v.getContext(), RecyclerView.HORIZONTAL, false);

        int margin = DimensionUtils.dpToPx(v.getContext(), 8.0f);
        int padding = DimensionUtils.dpToPx(v.getContext(), 16.0f);
        // Rect arguments run left, top, right, bottom: all three share the top margin and bottom
        // padding, the first adds a left margin, the middle a right margin, and the last no side
        // space.
        Rect first = new Rect(margin, margin, 0, padding);
        Rect middle = new Rect(0, margin, margin, padding);
        Rect last = new Rect(0, margin, 0, padding);
        recyclerView.addItemDecoration(new GridSpacingDecoration(first, middle, last));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }
}
