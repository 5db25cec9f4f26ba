/*
 * Holds the cover image and name text of one list item, found by id once when the holder is
 * created so binding avoids repeated view lookups.
 */
package app.ui.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.zombie.skull.R;

public final class CoverViewHolder extends RecyclerView.ViewHolder {
    public static final int defaultPadding = 0;

    public ImageView cover;
    public TextView name;

    public CoverViewHolder(View v) {
        super(v);
        cover = v.findViewById(R.id.cover);
        name = v.findViewById(R.id.name);
    }
}
