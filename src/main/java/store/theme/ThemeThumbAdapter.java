/*
 * A RecyclerView adapter that shows theme cover thumbnails from the public items list.
 * onCreateViewHolder inflates the item_theme_thumb row, and onBindViewHolder loads the item's
 * cover with Glide into the holder's image and attaches a ThemeClickListener built from the item
 * and its position.
 */
package store.theme;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.ikeyboard.theme.zombie.skull.R;
import com.bralerix.ui.store.singlecategory.model.SingleCategoryThemeThumb;

import java.util.ArrayList;

import com.bumptech.glide.request.RequestOptions;

import widget.RoundedTransformation;

import holder.ThemeViewHolder;

public final class ThemeThumbAdapter extends RecyclerView.Adapter {
    public Context context;
    public LayoutInflater inflater;
    /**
     * This is a raw list, and each element is cast to SingleCategoryThemeThumb on bind, so any
     * other type fails there.
     */
    public ArrayList items;

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int n) {
        final ThemeViewHolder themeViewHolder = (ThemeViewHolder) viewHolder;
        final SingleCategoryThemeThumb singleCategoryThemeThumb = (SingleCategoryThemeThumb) items.get(n);
        // The listener captures the adapter, the item and the position as they are at bind time.
        ThemeClickListener l = new ThemeClickListener(this, singleCategoryThemeThumb, n);
        // The placeholder image also serves as the error image; the cover is center-cropped first
        // and then rounded with the holder's cornerRadius.
        Glide.with(themeViewHolder.itemView.getContext()).load(singleCategoryThemeThumb.getCover()).apply(new RequestOptions().placeholder(R.drawable.promotion_theme_placeholder).error(R.drawable.promotion_theme_placeholder).transform(new Transformation[] { new CenterCrop(), new RoundedTransformation(themeViewHolder.cornerRadius) })).into(themeViewHolder.imageView);
        themeViewHolder.itemView.setOnClickListener((View.OnClickListener)l);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
        return new ThemeViewHolder(this.inflater.inflate(R.layout.item_theme_thumb, viewGroup, false));
    }

    public ThemeThumbAdapter(final Context context) {
        this.context = context;
        // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
        this.inflater = (LayoutInflater)context.getSystemService("layout_inflater");
        this.items = new ArrayList();
    }

    @Override
    public final int getItemCount() {
        // The count follows the list directly, so callers that change items must notify the
        // adapter themselves.
        return this.items.size();
    }
}
