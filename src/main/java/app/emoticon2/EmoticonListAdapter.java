/*
 * Shows the user's emoticons in a RecyclerView, mixing five built-in drawable emoticons with
 * emoticons saved in EmoticonCache. The constructor fills items once from two cache lists: the
 * saved keys (loadKeyList(false)) and the list that deleted built-in titles are added to
 * (loadKeyList(true)). After that, only the delete button changes items. The viewMode field drives
 * getItemViewType, getItemCount and onCreateViewHolder together. When items is empty, a single add
 * placeholder row is shown instead of emoticon rows. Deleting updates both cache lists and the
 * in-memory items, then rebinds every row.
 */
package app.emoticon2;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.ikeyboard.theme.zombie.skull.R;
import com.zalrara.modulesystem.workman.WorkMan;
import com.zalrara.modulesystem.workman.WorkMode;
import com.bralerix.inputmethod.keyboard.ui.model.EmoticonEntity;
import com.bralerix.ui.main.MainActivity;

import selledor.holder.BannerClickListener;
import app.startup2.AppContextHolder;
import app.emoticon.DeleteEmoticonCallback;
import app.emoticon.EmoticonCache;
import holder.EmoticonViewHolder;
import com.bumptech.glide.request.RequestOptions;
import track.EntryType;
import widget.RoundedTransformation;

import java.util.ArrayList;

/**
 * Adapter that show list of user's {@link EmoticonEntity}.
 */
public final class EmoticonListAdapter extends RecyclerView.Adapter
{
    /**
     * Used for Glide loads and for starting activities; if it is null when the first holder is
     * created, onCreateViewHolder takes it from the parent view.
     */
    public Context context;

    public ArrayList<EmoticonEntity> items;

    public Callback listener;

    /**
     * Bind reads this, so a change appears only after rows are rebound; when true, each row shows
     * its delete button and the add placeholder ignores taps.
     */
    public boolean editMode;

    /**
     * One view type for every row: NULL_VIEW means items is empty and one add row is shown,
     * NON_NULL_VIEW means one EmoticonViewHolder per item.
     */
    public int viewMode = ViewTypes.NULL_VIEW;

    public EmoticonListAdapter(Context context) {
        super();
        this.context = context;
        items = new ArrayList<>();
        items.clear();

        // Built-in titles come from the app-level context's resources; cache keys hold them
        // uppercased, so every comparison below uppercases the resource string.
        Resources resource = AppContextHolder.getInstance().getContext().getResources();
        ArrayList<String> keys = EmoticonCache.loadKeyList(false);
        ArrayList<String> keyList = EmoticonCache.loadKeyList(true);

        // Walking the saved keys in order keeps the user's order; a built-in is placed at its
        // key's position unless its uppercased title is also in keyList.
        if (keys != null && !keys.isEmpty()) {
            for (String key : keys) {
                if (keyList == null || !keyList.contains(key)) {
                    EmoticonEntity emoticon = null;
                    if (key.equals(resource.getString(R.string.gif_face).toUpperCase())) {
                        emoticon = new EmoticonEntity(resource.getString(R.string.gif_face), 1, R.drawable.emoticon_face);
                    }
                    if (key.equals(resource.getString(R.string.gif_angry).toUpperCase())) {
                        emoticon = new EmoticonEntity(resource.getString(R.string.gif_angry), 1, R.drawable.emoticon_angry);
                    }
                    if (key.equals(resource.getString(R.string.gif_sad).toUpperCase())) {
                        emoticon = new EmoticonEntity(resource.getString(R.string.gif_sad), 1, R.drawable.emoticon_sad);
                    }
                    if (key.equals(resource.getString(R.string.gif_animal).toUpperCase())) {
                        emoticon = new EmoticonEntity(resource.getString(R.string.gif_animal), 1, R.drawable.emoticon_animal);
                    }
                    if (key.equals(resource.getString(R.string.gif_kissing).toUpperCase())) {
                        emoticon = new EmoticonEntity(resource.getString(R.string.gif_kissing), 1, R.drawable.emoticon_kiss);
                    }
                    if (null != emoticon) {
                        items.add(emoticon);
                    }
                }
                // Every key is also looked up as a saved emoticon; a key with no cached entry adds
                // nothing here.
                EmoticonEntity e = EmoticonCache.loadEmoticon(key);
                if (e != null) {
                    items.add(e);
                }
            }
        }
        // Appends built-ins that no list mentions. If keyList has entries, both lists are checked;
        // if only saved keys exist, those are checked; with neither list, all five defaults are
        // added in fixed order.
        if (keyList != null && !keyList.isEmpty()) {
            addMissingDefaults(resource, keyList, keys);
        } else if (keys != null && !keys.isEmpty()) {
            addMissingDefaults(resource, keys, null);
        } else {
            items.add(new EmoticonEntity(resource.getString(R.string.gif_face), 1, R.drawable.emoticon_face));
            items.add(new EmoticonEntity(resource.getString(R.string.gif_angry), 1, R.drawable.emoticon_angry));
            items.add(new EmoticonEntity(resource.getString(R.string.gif_sad), 1, R.drawable.emoticon_sad));
            items.add(new EmoticonEntity(resource.getString(R.string.gif_animal), 1, R.drawable.emoticon_animal));
            items.add(new EmoticonEntity(resource.getString(R.string.gif_kissing), 1, R.drawable.emoticon_kiss));
        }

        // The row type is chosen once from the finished list; afterwards only the delete handler
        // changes it.
        if (!items.isEmpty()) {
            //非空列表
            viewMode = ViewTypes.NON_NULL_VIEW;
        } else {
            //空白列表加号
            viewMode = ViewTypes.NULL_VIEW;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type, so add rows and emoticon rows are never mixed.
        return viewMode;
    }

    @Override
    public int getItemCount() {
        // Placeholder mode reports one row even though items is empty, so an AddViewHolder is
        // never bound against items.
        if (viewMode == ViewTypes.NULL_VIEW) {
            return 1;
        } else {
            return items.size();
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position)
    {
        // Emoticon rows take their data from items at the same position; the add row only gets a
        // click handler.
        if (holder instanceof EmoticonViewHolder) {
            if (items == null || position > items.size()) {
                return;
            }

            final EmoticonEntity entity = items.get(position);
            EmoticonViewHolder deleteViewHolder = (EmoticonViewHolder) holder;
            deleteViewHolder.titleView.setText(entity.title);
            deleteViewHolder.actionButton.setVisibility(View.GONE);
            if (editMode) {
                // delete button
                deleteViewHolder.deleteButton.setVisibility(View.VISIBLE);
                deleteViewHolder.deleteButton.setVisibility(View.VISIBLE);
                deleteViewHolder.deleteButton.setImageResource(R.drawable.menu_mine_delete);
            } else {
                // NO delete button
                deleteViewHolder.deleteButton.setVisibility(View.GONE);
            }
            // Built-ins load from a drawable resource id and saved emoticons from imgUrl. Both get
            // the same center crop and rounded corners. DATA disk caching stores the fetched
            // source rather than the transformed image.
            if (entity.isResData) {
                Glide.with(context)
                        .load(entity.resId)
                        .apply(new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.DATA)
                                .transform(new CenterCrop(), new RoundedTransformation(androidx.constraintlayout.core.motion.a_2.c(4.0F))))
                        .into(deleteViewHolder.imageView);
            } else {
                Glide.with(context)
                        .load(entity.imgUrl)
                        .apply(new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.DATA)
                                .transform(new CenterCrop(), new RoundedTransformation(androidx.constraintlayout.core.motion.a_2.c(4.0F))))
                        .into(deleteViewHolder.imageView);
            }

            // A built-in's uppercased title is first added to the deleted list, so later
            // constructions skip it. If the saved list holds the title or its uppercased form, the
            // entry is removed: saved emoticons by title, after DeleteEmoticonCallback is queued
            // on the IO worker with an empty UI step, and built-ins by uppercased title. Then the
            // list is persisted. Cache errors are only printed, and the item still leaves the
            // list.
            deleteViewHolder.deleteButton.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    if (entity != null) {
                        try {
                            String key = entity.title;
                            ArrayList<String> keyList = EmoticonCache.loadKeyList(false);
                            if (entity.isResData) {
                                EmoticonCache.addKey(key.toUpperCase(), true);
                            }
                            if (keyList != null && !keyList.isEmpty() && (keyList.contains(key) || keyList.contains(key.toUpperCase()))) {
                                if (!entity.isResData) {
                                    WorkMan.getInstance()
                                            .obtain(Void.class)
                                            .next(WorkMode.IO(), new DeleteEmoticonCallback(key))
                                            .submit(WorkMode.UI(), null);
                                    keyList.remove(key);
                                } else {
                                    keyList.remove(key.toUpperCase());
                                }
                                EmoticonCache.persistKeys(keyList, false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Removing the last item switches to placeholder mode; a full refresh is used
                    // because both the row count and the view type can change.
                    items.remove(entity);
                    if (items.isEmpty()) {
                        viewMode = ViewTypes.NULL_VIEW;
                    }
                    notifyDataSetChanged();
                }
            });

            // Taps on the row are handed to BannerClickListener with this adapter, the entity and
            // 3.
            deleteViewHolder.itemView.setOnClickListener(new BannerClickListener(this,entity,3));
        }
        if (holder instanceof AddViewHolder) {
            holder.itemView.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    if (editMode) {
                        return;
                    }
                    // Opens MainActivity through getStartIntent with argument 3, adding JUMP_MINE
                    // as the entry type extra.
                    Intent intent = MainActivity.getStartIntent(context, 3);
                    intent.putExtra("extra_home_list_entry_type", EntryType.JUMP_MINE);
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        if (context == null) {
            context = parent.getContext();
        }

        LayoutInflater inflater = LayoutInflater.from(context);

        // The layout follows the viewMode-derived type; any other type returns null.
        switch (viewType) {
            case ViewTypes.NULL_VIEW:
                View view = inflater.inflate(R.layout.item_add_emoticon, parent, false);
                return new EmoticonListAdapter.AddViewHolder(view);
            case ViewTypes.NON_NULL_VIEW:
                view = inflater.inflate(R.layout.sticker_download_emoticon, parent, false);
                return new EmoticonViewHolder(view);
        }
        return null;
    }

    /**
     * Appends, in fixed order, each of the five built-ins whose uppercased title is in neither
     * keyList nor normalKeys. A null normalKeys skips the second check, but keyList must not be
     * null. Example: keyList holds only the uppercased sad title and normalKeys is null, so face,
     * angry, animal and kissing are added, which is four items.
     */
    public void addMissingDefaults(Resources resource, ArrayList<String> keyList, ArrayList<String> normalKeys) {
        String defaultFace = resource.getString(R.string.gif_face).toUpperCase();
        if (!keyList.contains(defaultFace) && (normalKeys == null || !normalKeys.contains(defaultFace))) {
            items.add(new EmoticonEntity(resource.getString(R.string.gif_face), 1, R.drawable.emoticon_face));
        }

        String defaultAngry = resource.getString(R.string.gif_angry).toUpperCase();
        if (!keyList.contains(defaultAngry) && (normalKeys == null || !normalKeys.contains(defaultAngry))) {
            items.add(new EmoticonEntity(resource.getString(R.string.gif_angry), 1, R.drawable.emoticon_angry));
        }

        String defaultSad = resource.getString(R.string.gif_sad).toUpperCase();
        if (!keyList.contains(defaultSad) && (normalKeys == null || !normalKeys.contains(defaultSad))) {
            items.add(new EmoticonEntity(resource.getString(R.string.gif_sad), 1, R.drawable.emoticon_sad));
        }

        String defaultAnimal = resource.getString(R.string.gif_animal).toUpperCase();
        if (!keyList.contains(defaultAnimal) && (normalKeys == null || !normalKeys.contains(defaultAnimal))) {
            items.add(new EmoticonEntity(resource.getString(R.string.gif_animal), 1, R.drawable.emoticon_animal));
        }

        String defaultKissing = resource.getString(R.string.gif_kissing).toUpperCase();
        if (!keyList.contains(defaultKissing) && (normalKeys == null || !normalKeys.contains(defaultKissing))) {
            items.add(new EmoticonEntity(resource.getString(R.string.gif_kissing), 1, R.drawable.emoticon_kiss));
        }
    }

    /**
     * Holds the add placeholder row; it keeps no views, and its click handler is set during bind.
     */
    public final class AddViewHolder extends RecyclerView.ViewHolder {

        public AddViewHolder(View view) {
            super(view);
        }
    }

    /**
     * View type constants returned by getItemViewType and switched on in onCreateViewHolder.
     */
    private static final class ViewTypes {

        private static final int NULL_VIEW = 0x00;

        private static final int NON_NULL_VIEW = 0x01;
    }

    /**
     * Type of the listener field; it declares no methods.
     */
    public interface Callback {
    }
}
