/*
 * RecyclerView view holder for a cover item that looks up the cover image view once at
 * construction. It also keeps a corner radius, obtained from DimensionUtils.dpToPx with 12 dp and
 * the item view's context.
 */
package app.theme.create;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.zombie.skull.R;

import coroutines.DimensionUtils;

public final class CoverThemeHolder extends RecyclerView.ViewHolder {

    public static final int VIEW_TYPE_COVER = 0;
    public ImageView coverImage;
    public int cornerRadius;

    public CoverThemeHolder(View itemView) {
        super(itemView);
        this.coverImage = itemView.findViewById(R.id.cover);
        this.cornerRadius = DimensionUtils.dpToPx(itemView.getContext(), 12.0F);
    }
}
