/*
 * RecyclerView adapter that shows a list of thumbnails, each as an image with rounded corners that
 * reacts to clicks. Views are inflated from one item layout. Each bind loads the item's cover
 * through Glide, crops it and rounds its corners. The item count is the size of the public items
 * list, which the constructor leaves empty.
 */
package app.theme.store;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.ikeyboard.theme.zombie.skull.R;
import com.bralerix.ui.store.threedimen.model.ThreeDimenThumb;

import java.util.ArrayList;

import app.theme.holder.ThemeThumbViewHolder;
import widget.RoundedTransformation;

public final class ThemeThumbAdapter extends RecyclerView.Adapter {
    public Context context;
    public LayoutInflater inflater;
    /**
     * Raw list, but binding casts every element to ThreeDimenThumb, so any other type throws
     * ClassCastException.
     */
    public ArrayList items;

    public ThemeThumbAdapter(Context context) {
        super();
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = new ArrayList();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ThemeThumbViewHolder holder = (ThemeThumbViewHolder) viewHolder;
        final ThreeDimenThumb item = (ThreeDimenThumb)items.get(position);
        ThemeThumbClickListener clickListener = new ThemeThumbClickListener(this, item, position);
        // The same drawable serves as placeholder and error image, so a failed load looks like one
        // still in progress.
        RequestBuilder request = (RequestBuilder) ((RequestBuilder) Glide.with(holder.itemView.getContext()).load(item.getCover()).placeholder(R.drawable.promotion_theme_placeholder)).error(R.drawable.promotion_theme_placeholder);
        BaseRequestOptions<RequestOptions> options = new RequestOptions();
        // The order matters: the image is center-cropped first, then its corners are rounded by
        // the holder's radius.
        Transformation[] transformations = new Transformation[2];
        transformations[0] = new CenterCrop();
        holder.itemView.getContext();
        transformations[1] = new RoundedTransformation(holder.radius);
        request.apply(options.transform(transformations)).into(holder.thumbView);
        // A fresh listener is set on each bind and replaces the one left on a recycled view, so
        // clicks report this item and position.
        holder.itemView.setOnClickListener(clickListener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater layoutInflater = this.inflater;
        int type = ThemeThumbViewHolder.TYPE;
        // The parent supplies layout params, and attachToRoot is false because RecyclerView
        // attaches the view itself.
        View view = layoutInflater.inflate(R.layout.item_theme_thumb, viewGroup, false);
        return new ThemeThumbViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
