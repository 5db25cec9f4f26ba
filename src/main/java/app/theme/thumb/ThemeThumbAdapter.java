/*
 * Shows theme thumbnails in a RecyclerView and opens a theme detail screen on tap. Only ThemeThumb
 * entries in items are inflated and bound. Binding sets each cell's padding and background from
 * isLeft and the position type, loads the cover through Glide with rounded corners, and shows the
 * action label for local data. The click listener copies thumb fields into an Item and starts the
 * activity from ThemeDetailIntents. When source is non-empty, it overrides each thumb's report
 * source.
 */
package app.theme.thumb;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.theme.holder.ThemeThumbViewHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.ikeyboard.theme.zombie.skull.R;
import com.zalrara.kikaguide.moduleBussiness.theme.model.ThemeThumb;
import com.bralerix.model.app.Item;
import com.bralerix.ui.themes.detail.ThemeDetailIntents;

import java.util.ArrayList;

import com.bumptech.glide.request.RequestOptions;

import widget.RoundedTransformation;

public final class ThemeThumbAdapter extends RecyclerView.Adapter {
    public Context context;
    public LayoutInflater inflater;
    /**
     * Raw list read directly by getItemViewType, onBindViewHolder and getItemCount; ThemeThumb
     * elements get view type 0 and anything else gets 3.
     */
    public ArrayList items = new ArrayList();
    public String source;

    public ThemeThumbAdapter(Context context, String source) {
        this.context = context;
        this.source = source;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public final int getItemViewType(int position) {
        return this.items.get(position) instanceof ThemeThumb ? 0 : 3;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType != 0) {
            return null;
        }
        LayoutInflater layoutInflater = this.inflater;
        int holderType = ThemeThumbViewHolder.VIEW_TYPE;
        // The view is inflated with attachToRoot false because RecyclerView attaches item views
        // itself.
        return new ThemeThumbViewHolder(layoutInflater.inflate(R.layout.item_theme_thumb, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Object item = this.items.get(position);
        // Only type 0 rows are styled and bound here.
        if (getItemViewType(position) == 0) {
            ThemeThumbViewHolder thumbHolder = (ThemeThumbViewHolder)viewHolder;
            final ThemeThumb themeThumb = (ThemeThumb)item;
            // The adapter position at bind time is captured and passed as the index in the detail
            // intent.
            final int clickedPosition = position;
            View.OnClickListener onClickListener = new View.OnClickListener() {

                @Override
                public final void onClick(View view) {
                    ThemeThumbAdapter themeThumbAdapter = ThemeThumbAdapter.this;
                    final ThemeThumb themeThumb2 = themeThumb;
                    final int index = clickedPosition;

                    Item item = new Item();
                    item.downloadUrl = themeThumb2.getDownloadUrl();
                    item.image = themeThumb2.getCover();
                    item.key = themeThumb2.getKey();
                    item.name = themeThumb2.getName();
                    item.pkgName = themeThumb2.getPackageName();
                    // A null or empty adapter source falls back to the thumb's own report source;
                    // for example, with source "" the value comes from getReportSource.
                    Intent intent = ThemeDetailIntents.createItemIntent(themeThumbAdapter.context, item, TextUtils.isEmpty(themeThumbAdapter.source) ? themeThumb2.getReportSource() : themeThumbAdapter.source, themeThumb2.getCategory(), index, null);
                    themeThumbAdapter.context.startActivity(intent);
                }

            };
            // Left cells get edge padding on the left and inner padding on the right, right cells
            // the reverse, and both get edge padding at the bottom and none at the top. Position
            // type 8 uses the bottom-left rounded drawable, 16 uses the bottom-right drawable, and
            // any other value uses the plain background color.
            int positionType = 8;
            if (themeThumb.isLeft()) {
                if (themeThumb.getPositionType() == 8) {
                    thumbHolder.contentView.setPadding(thumbHolder.edgePadding, 0, thumbHolder.innerPadding, thumbHolder.edgePadding);
                    thumbHolder.contentView.setBackgroundResource(R.drawable.bg_shape_bottom_left_8);
                } else if (themeThumb.getPositionType() == 16) {
                    thumbHolder.contentView.setPadding(thumbHolder.edgePadding, 0, thumbHolder.innerPadding, thumbHolder.edgePadding);
                    thumbHolder.contentView.setBackgroundResource(R.drawable.bg_shape_bottom_right_8);
                } else {
                    thumbHolder.contentView.setPadding(thumbHolder.edgePadding, 0, thumbHolder.innerPadding, thumbHolder.edgePadding);
                    thumbHolder.contentView.setBackgroundColor(thumbHolder.backgroundColor);
                }
            } else if (themeThumb.getPositionType() == 8) {
                thumbHolder.contentView.setPadding(thumbHolder.innerPadding, 0, thumbHolder.edgePadding, thumbHolder.edgePadding);
                thumbHolder.contentView.setBackgroundResource(R.drawable.bg_shape_bottom_left_8);
            } else {
                if (themeThumb.getPositionType() == 16) {
                    positionType = 16;
                }
                if (positionType == 16) {
                    thumbHolder.contentView.setPadding(thumbHolder.innerPadding, 0, thumbHolder.edgePadding, thumbHolder.edgePadding);
                    thumbHolder.contentView.setBackgroundResource(R.drawable.bg_shape_bottom_right_8);
                } else {
                    thumbHolder.contentView.setPadding(thumbHolder.innerPadding, 0, thumbHolder.edgePadding, thumbHolder.edgePadding);
                    thumbHolder.contentView.setBackgroundColor(thumbHolder.backgroundColor);
                }
            }
            ((RequestBuilder)((RequestBuilder)((RequestBuilder)Glide.with(thumbHolder.itemView.getContext()).load(themeThumb.getCover())).placeholder(R.color.item_default_background)).error(R.color.item_default_background)).apply(((RequestOptions)new RequestOptions().centerCrop()).transform(new RoundedTransformation(thumbHolder.cornerRadius))).into(thumbHolder.coverView);
            if (themeThumb.isLocalData()) {
                thumbHolder.actionView.setText(themeThumb.getAction());
                // The value 0 is View.VISIBLE and 8 is View.GONE.
                thumbHolder.actionView.setVisibility(0);
            } else {
                thumbHolder.actionView.setVisibility(8);
            }
            // Set on every bind, so a recycled holder's old listener is replaced.
            thumbHolder.itemView.setOnClickListener(onClickListener);
            return;
        }
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }
}
