/*
 * Shows store emoticons in a load-more RecyclerView list and marks each as added or addable.
 * Callers fill emoticons, then call refreshItemTypes, which sets each entity's type from
 * EmoticonCache and rebinds. onBindItemViewHolder reads type to choose the button text and
 * background. The button and the whole row both open EmoticonContentActivity with a tracking spec,
 * but the button does nothing for items already added.
 */
package app.emoticon2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.ikeyboard.theme.zombie.skull.R;
import com.bralerix.emoticon.ui.activity.EmoticonContentActivity;
import com.bralerix.inputmethod.keyboard.ui.model.EmoticonEntity;
import com.bralerix.plugin.track.TrackSpec;
import com.bralerix.widget.AutoMoreRecyclerView;

import app.startup2.AppContextHolder;
import app.emoticon.EmoticonCache;
import holder.EmoticonViewHolder;
import com.bumptech.glide.request.RequestOptions;
import widget.RoundedTransformation;

import java.util.ArrayList;

/**
 * Adapter that show {@link EmoticonEntity} in store list.
 */
public final class EmoticonStoreAdapter extends AutoMoreRecyclerView.LoadMoreAdapter
{
    /**
     * Both labels are resolved once, in the constructor, from the app-level context.
     */
    public final String addText;

    public final String addedText;

    public Context context;

    public ArrayList<EmoticonEntity> emoticons;

    public EmoticonStoreAdapter(Context context)
    {
        super();
        this.context = context;
        emoticons = new ArrayList<>();
        addText = AppContextHolder.getInstance().getContext().getString(R.string.add);
        addedText = AppContextHolder.getInstance().getContext().getString(R.string.action_added_title);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        if (emoticons == null || position > emoticons.size()) {
            return;
        }

        EmoticonEntity entity = emoticons.get(position);
        // The cast relies on onCreateViewHolder creating only EmoticonViewHolder.
        EmoticonViewHolder emoticonViewHolder = (EmoticonViewHolder) holder;
        emoticonViewHolder.titleView.setText(entity.title);

        // Built-ins load from a drawable resource id, other emoticons from imgUrl.
        RequestBuilder<Drawable> builder;
        if (entity.isResData) {
            builder = Glide.with(context).load(entity.resId);
        } else {
            builder = Glide.with(context).load(entity.imgUrl);
        }

        // The default background color shows while loading and when a load fails.
        builder
                .placeholder(R.color.item_default_background)
                .error(R.color.item_default_background)
                .apply(new RequestOptions()
                        .transform(new CenterCrop(), new RoundedTransformation(androidx.constraintlayout.core.motion.a_2.c(4.0F)))
                )
                .into(emoticonViewHolder.imageView);

        // Type 1 means already added; any other value shows the add label and background.
        if (entity.type == 1) {
            emoticonViewHolder.actionButton.setText(addedText);
            emoticonViewHolder.actionButton.setBackgroundResource(R.drawable.sticker2_store_added_btn_bg);
        } else {
            emoticonViewHolder.actionButton.setText(addText);
            Drawable drawable = context.getResources().getDrawable(R.drawable.sticker2_store_add_btn_bg);
            emoticonViewHolder.actionButton.setBackgroundDrawable(drawable);
        }
        emoticonViewHolder.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // Added items ignore the button; the row tap below still opens the detail screen.
                if (entity.type == 1) {
                    return;
                }
                TrackSpec spec = new TrackSpec();
                spec.setPageName("customize_page_Text Face");
                context.startActivity(EmoticonContentActivity.Companion.newIntent(context, entity, spec));
            }
        });
        emoticonViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TrackSpec spec = new TrackSpec();
                spec.setPageName("customize_page_Text Face");
                context.startActivity(EmoticonContentActivity.Companion.newIntent(context, entity, spec));
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup viewGroup, int itemType)
    {
        View view = inflater.inflate(R.layout.sticker_store_emoticon, viewGroup, false);
        return new EmoticonViewHolder(view);
    }

    @Override
    public int getDataItemCount() {
        // Only the entries of emoticons are counted here.
        return emoticons.size();
    }

    /**
     * Saved emoticons copy the type of their cached entry, or get 0 when none is cached. Built-ins
     * get 0 when their uppercased title is in the deleted list and 1 otherwise. If that list is
     * null or empty, a built-in keeps its current type. The list is reloaded for each built-in,
     * and an empty emoticons list only triggers a refresh.
     */
    public void refreshItemTypes() {
        if (emoticons.isEmpty()) {
            notifyDataSetChanged();
            return;
        }

        for (EmoticonEntity entity : emoticons) {
            if (!entity.isResData) {
                EmoticonEntity cacheGif = EmoticonCache.loadEmoticon(entity.title);
                if (cacheGif != null) {
                    entity.type = cacheGif.type;
                } else {
                    entity.type = 0;
                }
            } else {
                final ArrayList<String> keyList = EmoticonCache.loadKeyList(true);
                if (keyList != null && !keyList.isEmpty()) {
                    if (keyList.contains(entity.title.toUpperCase())) {
                        entity.type = 0;
                    } else {
                        entity.type = 1;
                    }
                }
            }
        }
        notifyDataSetChanged();
    }
}
