/*
 * Grid holder for a content cell with a loading state. It caches the content image, a circular
 * progress bar and its background, a new tag, and the selected icon and selected background views.
 * The content image ratio is set to 1.35 here, before any binding, so binding code does not need
 * to set it.
 */
package ui.theme.holder;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.ikeyboard.theme.zombie.skull.R;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.common.widgets.RatioImageView;

import adapter.BaseViewHolder;

public final class ProgressViewHolder extends BaseViewHolder {
    public RatioImageView contentImage;
    public CircularProgressBar progressBar;
    public View progressBackground;
    public View newTag;
    public AppCompatImageView selectedIcon;
    public View selectedBackground;

    public ProgressViewHolder(View view) {
        super(view);
        this.contentImage = (RatioImageView) view.findViewById(R.id.iv_content);
        this.progressBar = (CircularProgressBar) view.findViewById(R.id.pb_Loading);
        this.progressBackground = view.findViewById(R.id.v_pb_background);
        this.contentImage.setRatio(1.35f);
        this.newTag = view.findViewById(R.id.v_tag_new);
        this.selectedIcon = (AppCompatImageView) view.findViewById(R.id.selected);
        this.selectedBackground = view.findViewById(R.id.view_selected_background);
    }
}
