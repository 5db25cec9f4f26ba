/*
 * List holder for a group header row; it caches the title text view at construction so binding
 * code can set the heading.
 */
package ui.theme.holder;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.ikeyboard.theme.zombie.skull.R;

import adapter.BaseViewHolder;

public final class GroupTitleViewHolder extends BaseViewHolder {
    public AppCompatTextView titleView;

    public GroupTitleViewHolder(View view) {
        super(view);
        this.titleView = (AppCompatTextView) view.findViewById(R.id.tv_group_title);
    }
}
