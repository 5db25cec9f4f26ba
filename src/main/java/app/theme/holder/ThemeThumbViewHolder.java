package app.theme.holder;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.zombie.skull.R;

/** A theme card of a store list (item_theme_thumb): its cover, rounded, and an action text. */
public final class ThemeThumbViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE = 0;
    public static final int TYPE = VIEW_TYPE;
    public final View contentView;
    public final ImageView coverView;
    public final ImageView thumbView;
    public final TextView actionView;
    public final int cornerRadius;
    public final int radius;
    public final int edgePadding;
    public final int innerPadding;
    public final int backgroundColor = Color.WHITE;

    public ThemeThumbViewHolder(View itemView) {
        super(itemView);
        contentView = itemView;
        coverView = thumbView = itemView.findViewById(R.id.cover);
        actionView = itemView.findViewById(R.id.actionText);
        cornerRadius = radius = androidx.constraintlayout.core.motion.a_2.c(8f);
        edgePadding = androidx.constraintlayout.core.motion.a_2.c(16f);
        innerPadding = androidx.constraintlayout.core.motion.a_2.c(6f);
    }
}
