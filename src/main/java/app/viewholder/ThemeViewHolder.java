/*
 * Holds the child views of one theme item, each looked up by id once in the constructor so that
 * binding code can reach them through public fields. Any field stays null if the inflated layout
 * has no view with that id, because findViewById returns null for a missing id.
 */
package app.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.core.motion.a_2;

import com.ikeyboard.theme.zombie.skull.R;

import recycler.BaseItemHolder;

public final class ThemeViewHolder extends BaseItemHolder {
    public AppCompatImageButton deleteButton;
    public View cardView;
    public View itemView;
    public ImageView imageView;
    public ImageView previewHint;
    public View vipView;
    public AppCompatImageView superThemeIcon;
    public View selectedView;
    /**
     * Both paddings are computed once per holder, when it is created, by passing the constants 6
     * and 14 to a_2.c.
     */
    public int topPadding = a_2.c(6.0F);
    public int bottomPadding = a_2.c(14.0F);

    public ThemeViewHolder(View view) {
        super(view);
        // itemView keeps the root view passed in, which is the view every lookup below searches.
        itemView = view;

        cardView = view.findViewById(R.id.card_view);
        imageView = (ImageView) view.findViewById(R.id.image_view);
        superThemeIcon = (AppCompatImageView) view.findViewById(R.id.sound_super_theme_icon);
        deleteButton = (AppCompatImageButton) view.findViewById(R.id.delete_button_action);
        selectedView = view.findViewById(R.id.selected);
        previewHint = (ImageView) view.findViewById(R.id.image_preview_hint);
        vipView = view.findViewById(R.id.image_vip);
        AppCompatImageView btnUpdate = (AppCompatImageView) view.findViewById(R.id.btn_update);
        ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progress);
    }
}
