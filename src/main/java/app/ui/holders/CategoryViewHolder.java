/*
 * Holds the views of one category row in a RecyclerView, looked up once by id in the constructor
 * so binding code can reach them through public fields.
 */
package app.ui.holders;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.zombie.skull.R;

import coroutines.DimensionUtils;

public final class CategoryViewHolder extends RecyclerView.ViewHolder {
    public static final int defaultPadding = 0;

    public TextView label;
    public ImageView cover;
    public View container;
    public FrameLayout contentContainer;
    public int cornerRadius;

    public CategoryViewHolder(View v) {
        super(v);
        DimensionUtils.dpToPx(itemView.getContext(), 12.0f);
        DimensionUtils.dpToPx(itemView.getContext(), 8.0f);
        // cornerRadius keeps the result of DimensionUtils.dpToPx for 4.0f, computed with the item
        // view's context.
        cornerRadius = DimensionUtils.dpToPx(itemView.getContext(), 4.0f);
        ContextCompat.getColor(itemView.getContext(), R.color.white);
        // findViewById returns null when the inflated layout lacks an id, so the row layout must
        // contain all four of these ids.
        contentContainer = v.findViewById(R.id.fl_category_content);
        cover = v.findViewById(R.id.cover);
        label = v.findViewById(R.id.content);
        container = v.findViewById(R.id.container);
    }
}
