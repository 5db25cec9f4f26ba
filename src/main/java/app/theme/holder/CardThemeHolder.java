/*
 * View holder for a card item whose constructor resolves its four child views by id once. An
 * adapter's bind step can then set them through the public fields without repeating findViewById
 * calls.
 */
package app.theme.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.zombie.skull.R;

public final class CardThemeHolder extends RecyclerView.ViewHolder {

    public ImageView cardImage;
    public ImageView actionIcon;
    public View selectedMark;
    public View adBadge;

    public CardThemeHolder(View itemView) {
        super(itemView);
        cardImage = itemView.findViewById(R.id.card_image);
        actionIcon = itemView.findViewById(R.id.action_iv);
        selectedMark = itemView.findViewById(R.id.selected);
        adBadge = itemView.findViewById(R.id.card_ad);
    }
}
