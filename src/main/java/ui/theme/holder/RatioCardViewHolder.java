/*
 * Holder whose item root is itself a RatioCardView; the constructor's cast needs the layout root
 * to be that type. It caches the content and icon images and fixes the card ratio at 1.35.
 */
package ui.theme.holder;

import android.view.View;
import android.widget.ImageView;

import com.ikeyboard.theme.zombie.skull.R;
import com.bralerix.widget.RatioCardView;

import adapter.BaseViewHolder;

public final class RatioCardViewHolder extends BaseViewHolder {
    public RatioCardView card;
    public ImageView contentImage;
    public ImageView iconImage;

    public RatioCardViewHolder(View view) {
        super(view);
        this.card = (RatioCardView) view;
        this.contentImage = (ImageView) view.findViewById(R.id.iv_content);
        this.iconImage = (ImageView) view.findViewById(R.id.iv_icon);
        card.setRatio(1.35f);
    }
}
