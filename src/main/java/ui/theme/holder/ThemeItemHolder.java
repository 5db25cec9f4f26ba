/*
 * Holds the three views of one theme grid item: the preview image, the selection marker and the
 * progress layout. Each is looked up once per holder, so binding code can set them without
 * searching the item view again.
 */
package ui.theme.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.zombie.skull.R;

public final class ThemeItemHolder extends RecyclerView.ViewHolder {
    public ImageView image;
    public View selectedView;
    public View progressLayout;

    public ThemeItemHolder(@NonNull View itemView) {
        super(itemView);

        image = itemView.findViewById(R.id.iv_be_item);
        selectedView = itemView.findViewById(R.id.iv_be_item_selected);
        progressLayout = itemView.findViewById(R.id.iv_be_item_progress_layout);
    }
}
