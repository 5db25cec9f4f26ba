package holder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.zombie.skull.R;

/** A theme card of a single category's list (item_theme_thumb): its cover, drawn with rounded corners. */
public final class ThemeViewHolder extends RecyclerView.ViewHolder {
    public final ImageView imageView;
    public final int cornerRadius;

    public ThemeViewHolder(View view) {
        super(view);
        imageView = view.findViewById(R.id.cover);
        cornerRadius = androidx.constraintlayout.core.motion.a_2.c(8f);
    }
}
