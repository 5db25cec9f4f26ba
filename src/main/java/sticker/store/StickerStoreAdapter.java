/*
 * Shows the sticker store's groups as rows, each with a title, a rounded Glide-loaded icon and an
 * action icon. The action icon is a tinted check when the group's key is in selectedKeys and a
 * tinted plus otherwise. The adapter keeps two pieces of state, groups and selectedKeys, and
 * changes them under lock; each mutator then refreshes every row with notifyDataSetChanged. Row
 * and action-icon taps go to the listener, which the holder casts to StickerTabFragment. Tapping
 * the plus on an unselected group adds it, after first unlocking it and saving that state when the
 * group needs a lock.
 */
package sticker.store;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.startup2.AppContextHolder;
import callback.StickerListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.ikeyboard.theme.zombie.skull.R;
import com.bralerix.model.Sticker2;
import com.bralerix.widget.AutoMoreRecyclerView;
import coroutines.DimensionUtils;
import util.AppConstants;
import widget.RoundedTransformation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

/**
 * Adapter listing the sticker groups of the store.
 */
public class StickerStoreAdapter extends AutoMoreRecyclerView.Adapter<RecyclerView.ViewHolder> {
    public StickerListener listener;
    /**
     * Monitor held while groups or selectedKeys are being changed by the methods below.
     */
    public final Object lock = new Object();
    public ArrayList<Sticker2.StickerGroup> groups = new ArrayList<>();
    /**
     * Selection is tracked by group key rather than by object, so a different StickerGroup
     * instance with the same key still shows as selected.
     */
    public HashSet<String> selectedKeys;

    public Drawable placeholderIcon;

    public StickerStoreAdapter(@NonNull Context context, @NonNull StickerListener listener) {
        this.listener = listener;
        selectedKeys = new HashSet<>();
        // Built and tinted once per adapter, using the secondary text color.
        placeholderIcon = AppConstants.getTintedDrawable(context, R.drawable.keyboard_sticker_default, ContextCompat.getColor(context, R.color.text_color_secondary));
    }

    /**
     * New groups go after the existing ones in iteration order, and the refresh is issued while
     * the lock is still held.
     */
    public final void appendGroups(Collection<Sticker2.StickerGroup> groups) {
        synchronized (lock) {
            this.groups.addAll(groups);
            notifyDataSetChanged();
        }
    }

    public final void clearGroups() {
        synchronized (lock) {
            groups.clear();
        }
        // Unlike appendGroups, this refresh runs after the lock is released.
        notifyDataSetChanged();
    }

    /**
     * Adding a key that is already present leaves the set unchanged, but every row is still
     * rebound.
     */
    public void markSelected(Sticker2.StickerGroup group) {
        synchronized (lock) {
            selectedKeys.add(group.key);
        }
        notifyDataSetChanged();
    }

    public final void unmarkSelected(Sticker2.StickerGroup group) {
        synchronized (lock) {
            selectedKeys.remove(group.key);
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces the whole selection rather than merging; an empty list clears every mark.
     */
    public final void setSelectedGroups(List<Sticker2.StickerGroup> groupList) {
        synchronized (lock) {
            selectedKeys.clear();
            for (Sticker2.StickerGroup group : groupList) {
                selectedKeys.add(group.key);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public final int getDataItemCount() {
        return groups.size();
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof StickerViewHolder) {
            // The position indexes groups directly, and its key's membership in selectedKeys picks
            // check or plus; holders of any other type are left unbound.
            Sticker2.StickerGroup group = groups.get(position);
            ((StickerViewHolder) holder).bindTo(listener, group, selectedKeys.contains(group.key));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_view_sticker2_store, parent, false);
        return new StickerViewHolder(itemView);
    }

    public static final class StickerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public AppCompatTextView title;
        public AppCompatImageView icon;
        public AppCompatImageView actionIcon;
        public Sticker2.StickerGroup group;
        public StickerListener listener;
        public boolean selected;

        public StickerViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(androidx.media.R.id.title);
            icon = itemView.findViewById(androidx.media.R.id.icon);
            actionIcon = itemView.findViewById(R.id.icon1);
        }

        void bindTo(StickerListener listener, Sticker2.StickerGroup group, boolean selected) {
            this.listener = listener;
            this.group = group;
            this.selected = selected;
            this.title.setText(group.name);
            // Each icon resource is set first so its drawable can be wrapped, tinted (disabled
            // color for the check, accent color for the plus) and set back.
            if (selected) {
                actionIcon.setImageResource(R.drawable.ic_generic_check);
                Drawable checkIcon = DrawableCompat.wrap(actionIcon.getDrawable());
                DrawableCompat.setTint(checkIcon, ContextCompat.getColor(itemView.getContext(), R.color.text_color_disabled));
                actionIcon.setImageDrawable(checkIcon);
            } else {
                actionIcon.setImageResource(R.drawable.ic_generic_plus_circle_dark);
                Drawable plusIcon = DrawableCompat.wrap(actionIcon.getDrawable());
                DrawableCompat.setTint(plusIcon, actionIcon.getContext().getResources().getColor(R.color.accent_color));
                actionIcon.setImageDrawable(plusIcon);
            }
            // The holder is its own click handler, and bindTo refreshes its fields on every bind,
            // so a recycled row reports the group it currently shows.
            actionIcon.setOnClickListener(this);
            // load icon
            Glide.with(icon.getContext())
                    .load(group.icon)
                    .apply(new RequestOptions()
                            .placeholder(R.color.item_default_background)
                            .error(R.color.item_default_background)
                            .dontAnimate()
                            .transform(new Transformation[]{new CenterCrop(), new RoundedTransformation(DimensionUtils.dpToPx(icon.getContext(), 4.0F))}))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(icon);
            // Row taps are handled in the same onClick and are told apart from action-icon taps by
            // comparing the view.
            itemView.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            // A row tap passes the group together with its selection state at bind time, whether
            // or not it is selected.
            if (view == itemView) {
                if (listener != null) {
                    ((StickerTabFragment) listener).onGroupClick(group, selected);
                }
            } else if (view == actionIcon && !selected && listener != null) {
                // Assumes the listener is a StickerTabFragment; any other StickerListener would
                // throw ClassCastException here.
                StickerTabFragment fragment = (StickerTabFragment) listener;
                // A group that needs a lock is unlocked and added only when the fragment's context
                // is a FragmentActivity; otherwise the tap does nothing.
                if (group.needLock()) {
                    if (fragment.getContext() instanceof FragmentActivity) {
                        group.locked = false;
                        Context context = AppContextHolder.getInstance().getContext();
                        if (context != null) {
                            // Mode 0 is private mode; the unlock is saved as false under the group
                            // key's string form, so a null key is stored as "null".
                            SharedPreferences.Editor editor = context.getSharedPreferences("sticker2_store_base_shared_pref", 0).edit();
                            editor.putBoolean(String.valueOf(group.key), false);
                            editor.apply();
                        }
                        // Refreshes the fragment's own list so the unlocked state shows before the
                        // group is added.
                        if (fragment.listContainer.getAdapter() != null) {
                            fragment.listContainer.getAdapter().notifyDataSetChanged();
                        }
                        fragment.addGroup(group);
                    }
                } else {
                    fragment.addGroup(group);
                }
            }
        }
    }
}
