/*
 * RecyclerView holder that looks up an item's thumbnail, selection circle, progress layout and
 * retry layout once at construction, so binding code can toggle them without repeating the
 * lookups.
 */
package ui.theme.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.zombie.skull.R;

public final class BeItemViewHolder extends RecyclerView.ViewHolder {
    public ImageView thumbnail;
    public View selectedCircle;
    public View progressLayout;
    public View retryLayout;

    public BeItemViewHolder(@NonNull View view) {
        super(view);
        this.thumbnail = (ImageView) view.findViewById(R.id.iv_be_item);
        this.selectedCircle = view.findViewById(R.id.iv_be_item_selected_circle);
        this.progressLayout = view.findViewById(R.id.iv_be_item_progress_layout);
        this.retryLayout = view.findViewById(R.id.iv_be_item_retry_layout);
    }
}
