/*
 * A fragment that lists the user's sticker groups in a RecyclerView and saves changes back through
 * Sticker2Manager. Groups are loaded off the main thread by LoadGroupsTask on the shared executor,
 * and the result comes back through onGroupsLoaded or onFailure. Long-press drags reorder
 * adapter.groups under adapter.lock, and every move calls saveGroups, which refreshes the
 * manager's group cache and writes a snapshot via SaveGroupsTask. The delete button calls
 * onRemoveGroup, which saves the same way, tells the store tabs and sends a local broadcast.
 * Groups whose key is in Sticker2Manager.validKeys cannot be removed. onViewCreated must run
 * before any method that uses adapter without a null check.
 */
package sticker.store;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.ikeyboard.theme.zombie.skull.R;
import com.bralerix.model.Sticker2;
import com.bralerix.plugin.ad.AdCoverManager;
import com.bralerix.plugin.manager.App;
import com.bralerix.ui.MyDownloadsActivity;
import com.bralerix.ui.Sticker2StoreActivity;
import com.bralerix.ui.Sticker2StoreOptimizedActivity;
import com.bralerix.widget.AutoMoreRecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import analytics2.EventTracker;
import app.startup2.AppContextHolder;
import concurrent.ThreadPoolHolder;
import coroutines.DimensionUtils;
import app.misc.Sticker2Manager;
import sticker.GroupOrderListener;
import sticker.GroupRemoveListener;
import sticker.StateListener;
import sticker.StickerGroupListener;
import app.sticker2.ItemTouchAdapter;
import transition.MineNative;
import util.AppConstants;
import util.PrefUtils;
import widget.RoundedTransformation;

/***
 * Shows the user's sticker groups and lets them be reordered and removed.
 */
public class StickerManagementFragment extends StickerTabFragment implements StickerGroupListener, GroupRemoveListener, StateListener, GroupOrderListener, TabEventSource {

    public static final int DEFAULT_VALUE = 0;

    public ViewGroup adContainer;
    /**
     * Created in onViewCreated. prependGroup, saveGroups and onGroupsLoaded use it without a null
     * check, so they need the view to exist first.
     */
    public GroupAdapter adapter;
    /**
     * Created on the thread that builds the fragment. saveGroups uses it to post positionUpdater
     * after a delay.
     */
    public Handler handler = new Handler();
    /**
     * saveGroups removes and reposts this runnable, so several quick saves lead to a single run.
     */
    public PositionUpdateRunnable positionUpdater = new PositionUpdateRunnable();
    /**
     * Holds the latest load. Starting a new load cancels this one first.
     */
    public LoadGroupsTask loadTask;
    /**
     * Holds the latest save. Starting a new save from saveGroups or onRemoveGroup cancels this one
     * first.
     */
    public SaveGroupsTask saveTask;
    /**
     * Set by registerCallback. onResume and onPause notify it.
     */
    public TabCallback resumeListener = null;
    /**
     * Copies setUserVisibleHint. onGroupsLoaded reads it to decide whether to refresh the options
     * menu.
     */
    public boolean userVisible = false;
    /**
     * The adapter reads this on every bind to decide whether non-protected rows show their delete
     * button.
     */
    public boolean editable = true;

    /**
     * Read from preferences in onActivityCreated. onGroupsLoaded compares it with the current time
     * to run the group count at most once per 24-hour window.
     */
    public long lastCountTime;

    @Override
    public final String getPageName() {
        // Without arguments, or without a "page_name" key, this returns the same fixed default.
        Bundle args = getArguments();
        if (args != null) {
            return args.getString("page_name", "sticker2_store_management");
        }
        return "sticker2_store_management";
    }

    @Override
    public final void setEditable(final boolean editable) {
        this.editable = editable;
        // The adapter may not exist yet if this runs before onViewCreated. Rebinding every row
        // shows or hides the delete buttons for the new mode.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void prependGroup(Sticker2.StickerGroup group) {
        // The insert happens under the adapter lock so it cannot interleave with a drag move or
        // removal on the same list.
        synchronized (adapter.lock) {
            adapter.groups.add(0, group);
        }
        adapter.notifyItemInserted(0);
        // The scroll runs only when the recycler view exists, so the new first row comes into
        // view.
        if (ultimateRecyclerView != null) {
            ultimateRecyclerView.getRecyclerView().smoothScrollToPosition(0);
        }
    }

    @Override
    public final void clearAndReload() {
        if (adapter != null) {
            // The list must be emptied first because onGroupsLoaded appends. Without this, a
            // reload would duplicate every group.
            synchronized (adapter.lock) {
                adapter.groups.clear();
            }
            adapter.notifyDataSetChanged();
        }
        loadGroups();
    }

    @Nullable
    @Override
    public final View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_management_recycler_view, container, false);
    }

    @Override
    public final void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final Bundle args = getArguments();
        if (args != null) {
            args.getInt("extra_source_type", 0);
        }
        adContainer = (ViewGroup) view.findViewById(R.id.adContainer);
        ultimateRecyclerView.init();
        final Context context = getContext();
        getPageName();
        // The fragment is passed as both the remove listener and the order listener. The adapter
        // later casts them back to StickerManagementFragment.
        adapter = new GroupAdapter(context, this, this);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        ultimateRecyclerView.setLayoutManager(layoutManager);
        ultimateRecyclerView.setAdapter(adapter);
        // The callback asks the adapter what is allowed: long-press drag is on and swipe is off,
        // so only reordering reaches the helper.
        final ItemTouchHelper.Callback callback = new ItemSwipeCallback(adapter);
        final ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(ultimateRecyclerView.getRecyclerView());
        // This needs adapter to be assigned above. onGroupsLoaded adds to adapter.groups when the
        // load finishes.
        clearAndReload();
        MineNative.INSTANCE.loadAd(adContainer, requireActivity());
        // The observer is tied to the view lifecycle. It hides the ad container while a cover is
        // shown and restores it afterwards, skipping both when the fragment is hidden or the
        // container is missing.
        AdCoverManager.addObserver2(getViewLifecycleOwner(), new AdCoverManager.CoverCallbackAdapter() {
            @Override
            public void onCoverShow() {
                if (adContainer == null || isHidden()) {
                    return;
                }
                adContainer.setVisibility(View.GONE);
            }

            @Override
            public void onCoverHide() {
                if (adContainer == null || isHidden()) {
                    return;
                }
                adContainer.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public final void setUserVisibleHint(final boolean isVisibleToUser) {
        // The flag is stored before calling super so it is already current if the superclass
        // reacts to the hint.
        userVisible = isVisibleToUser;
        super.setUserVisibleHint(isVisibleToUser);
    }

    public final void loadGroups() {
        // Without a recycler view there is nowhere to show progress or results, so nothing is
        // loaded.
        if (ultimateRecyclerView == null) {
            return;
        }
        ultimateRecyclerView.showProgress();
        if (loadTask != null) {
            // A cancelled AsyncTask calls onCancelled instead of onPostExecute, so an older load
            // cannot append its groups after a newer one.
            loadTask.cancel(true);
        }
        // getContext() must be non-null here, so the fragment must be attached. The task keeps
        // only a weak reference to the application context.
        final Context context = getContext().getApplicationContext();
        loadTask = new LoadGroupsTask(context, this);
        loadTask.executeOnExecutor(ThreadPoolHolder.executor);
    }


    /**
     * Save sticker2 group to disk
     */
    public final void saveGroups() {
        if (saveTask != null) {
            saveTask.cancel(true);
        }
        List<Sticker2.StickerGroup> stickerGroups = adapter.groups;
        // refresh position cache
        Sticker2Manager.getInstance().setGroupCache(stickerGroups);
        Context context = getContext().getApplicationContext();
        // The task gets a copy, so later drags on the main thread do not change the list while it
        // is written in the background.
        saveTask = new SaveGroupsTask(context, new ArrayList<>(stickerGroups), this);
        saveTask.executeOnExecutor(ThreadPoolHolder.executor);
        if (handler != null) {
            // Removing before posting restarts the 500 ms delay. For example, saves at 0 ms and
            // 300 ms run positionUpdater once, at 800 ms.
            handler.removeCallbacks(positionUpdater);
            handler.postDelayed(positionUpdater, 500);
        }
    }


    /**
     * Called when the sticker groups have been loaded.
     *
     * @param list sticker2 group list
     */
    @Override
    public final void onGroupsLoaded(final List<Sticker2.StickerGroup> list) {
        // refresh position cache
        Sticker2Manager.getInstance().setGroupCache(list);
        synchronized (adapter.lock) {
            // New groups are appended. clearAndReload empties the list beforehand so a reload
            // replaces the contents.
            adapter.groups.addAll(list);
        }
        adapter.notifyDataSetChanged();
        // The window is 24 × 3600 × 1000 = 86,400,000 ms. A load 10 hours after the stored time
        // (36,000,000 ms) skips the count block.
        if (System.currentTimeMillis() - lastCountTime > 24L * 3600 * 1000) {
            PrefUtils.putLong("sticker_count", System.currentTimeMillis());
            String category = EventTracker.category;
            Bundle bundle = new Bundle();
            bundle.putString("pkgName", App.getContext().getPackageName());
            bundle.putString("themeVersion", "20180126");
            // Only groups whose key is not in validKeys are counted. For example, five groups with
            // two protected keys give "3".
            int count = 0;
            if (list != null && !list.isEmpty()) {
                for (Sticker2.StickerGroup group : list) {
                    if (!Sticker2Manager.validKeys.contains(group.key)) {
                        count++;
                    }
                }
            }
            bundle.putString("count", String.valueOf(count));
        }
        // The options menu is refreshed only when the host is MyDownloadsActivity, the list is not
        // in edit mode and this page is visible.
        if (getActivity() != null && getActivity() instanceof MyDownloadsActivity && !editable && userVisible) {
            MyDownloadsActivity activity = (MyDownloadsActivity) getActivity();
            activity.invalidateOptionsMenu();
        }
    }

    /**
     * Called when no sticker groups could be loaded.
     */
    @Override
    public final void onFailure() {
        if (Log.isLoggable("Sticker2", Log.VERBOSE)) {
            Log.v("Sticker2", "load failed");
        }
        // The error view's retry button calls loadGroups again, which shows progress and starts a
        // fresh task.
        ultimateRecyclerView.showError(getString(R.string.server_error_text), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadGroups();
            }
        });
    }

    /**
     * Called when the sticker groups have been saved.
     *
     * @param afterExecuted success or failed
     */
    @Override
    public final void onStateChanged(boolean afterExecuted) {
        // Save results are only logged. A failed write changes neither the list nor the UI.
        if (Log.isLoggable("Sticker2", Log.VERBOSE)) {
            Log.v("Sticker2", "save sticker groups afterExecuted " + afterExecuted);
        }
    }

    /**
     * Keeps the listener as a strong reference and the context as a weak one. If the context has
     * been collected, doInBackground returns an empty list, and onPostExecute turns that into
     * onFailure.
     */
    public static final class LoadGroupsTask extends AsyncTask<Void, Void, List<Sticker2.StickerGroup>> {
        public StickerGroupListener callback;
        public WeakReference<Context> contextRef;

        public LoadGroupsTask(@NonNull Context context, StickerGroupListener cb) {
            contextRef = new WeakReference<>(context);
            callback = cb;
        }

        @Override
        public final List<Sticker2.StickerGroup> doInBackground(Void... params) {
            List<Sticker2.StickerGroup> result = new ArrayList<>();
            if (contextRef != null) {
                Context context = contextRef.get();
                if (context != null) {
                    final Sticker2Manager sm = Sticker2Manager.getInstance();
                    result = sm.loadAllGroups(context);
                    // Defaults are merged only when nothing was stored. With result empty, the key
                    // comparison finds no match, so every default group goes into absentList.
                    if (result.isEmpty()) {
                        // restore the default groups when nothing was saved
                        List<Sticker2.StickerGroup> defaultGroups = Sticker2Manager.loadDefaultGroups();
                        ArrayList<Sticker2.StickerGroup> absentList = new ArrayList<>();
                        for (int i = 0; i < defaultGroups.size(); i++) {
                            boolean existed = false;
                            for (int j = 0; j < result.size(); j++) {
                                // Check group duplicated by key
                                if (defaultGroups.get(i).key.equals(result.get(j).key)) {
                                    existed = true;
                                    break;
                                }
                            }
                            if (!existed) {
                                absentList.add(defaultGroups.get(i));
                            }
                        }
                        // Defaults come first, then any loaded groups. The merged list is saved so
                        // the next load reads it from storage. If there are no defaults either,
                        // result stays empty.
                        if (absentList.size() > 0) {
                            absentList.addAll(result);
                            sm.saveGroups(context, absentList);
                            result = absentList;
                        }
                    }
                }
            }
            return result;
        }

        @Override
        public final void onPostExecute(final List<Sticker2.StickerGroup> result) {
            super.onPostExecute(result);
            if (callback != null) {
                // An empty result counts as a failure, so the error view with a retry button
                // appears instead of an empty list.
                if (result.size() > 0) {
                    callback.onGroupsLoaded(result);
                } else {
                    callback.onFailure();
                }
            }
        }
    }

    /**
     * Writes the snapshot it was given. The result is false when the weak context has already been
     * collected.
     */
    public static final class SaveGroupsTask extends AsyncTask<Void, Void, Boolean> {
        public List<Sticker2.StickerGroup> groups;
        public StateListener callback;
        public WeakReference<Context> contextRef;

        public SaveGroupsTask(@NonNull Context context, List<Sticker2.StickerGroup> group, StateListener cb) {
            contextRef = new WeakReference<>(context);
            groups = group;
            callback = cb;
        }

        @Override
        public final Boolean doInBackground(final Void... params) {
            boolean result = false;
            // elapsedRealtime is monotonic, so the logged cost is not affected by wall-clock
            // changes during the write.
            long ts = SystemClock.elapsedRealtime();
            if (contextRef != null) {
                Context context = contextRef.get();
                if (context != null) {
                    result = Sticker2Manager.getInstance().writeGroupsToDisk(context, groups);
                }
            }
            long elapsed = SystemClock.elapsedRealtime() - ts;
            if (Log.isLoggable("Sticker2", Log.VERBOSE)) {
                Log.v("Sticker2", String.format("Save sticker2 group to disk, result[%1$s], cost[%2$s]", result, elapsed));
            }
            return result;
        }

        @Override
        public final void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (callback != null) {
                // The callback is the fragment, which only logs the outcome in onStateChanged.
                callback.onStateChanged(result);
            }
        }
    }

    /**
     * Has no methods. GroupViewHolder stores the adapter under this type and casts it back to
     * GroupAdapter when clicked.
     */
    public interface GroupActionListener {
    }

    /**
     * An inner class, so binds read the fragment's current editable flag. Code that changes
     * groups, here and in the fragment, takes lock first.
     */
    public final class GroupAdapter extends AutoMoreRecyclerView.LoadMoreAdapter<RecyclerView.ViewHolder> implements ItemTouchAdapter, GroupActionListener {
        public ArrayList<Sticker2.StickerGroup> groups = new ArrayList<>();
        public final Object lock = new Object();
        public GroupRemoveListener removeListener;
        public GroupOrderListener orderListener;

        public GroupAdapter(@NonNull Context context, GroupRemoveListener rl, GroupOrderListener ol) {
            removeListener = rl;
            orderListener = ol;
            AppConstants.tintDrawable(context, R.drawable.keyboard_sticker_default,
                    ContextCompat.getColor(context, R.color.text_color_secondary));
        }

        @Override
        public final int getDataItemViewType(final int position) {
            // Every data row returns the same constant, so all rows share one view type and one
            // layout.
            return 285212672;
        }

        @Override
        public final int getDataItemCount() {
            return groups.size();
        }

        @Override
        public final RecyclerView.ViewHolder onCreateDataViewHolder(final LayoutInflater inflater, final ViewGroup parent, final int viewType) {
            return new GroupViewHolder(inflater.inflate(R.layout.item_view_sticker2_management, parent, false));
        }

        /**
         * A holder from the load-more base class that is not a GroupViewHolder is left untouched
         * here.
         */
        @Override
        public final void onBindDataViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof GroupViewHolder) {
                GroupViewHolder viewHolder = (GroupViewHolder) holder;
                viewHolder.editable = editable;
                Sticker2.StickerGroup group = groups.get(position);
                if (Log.isLoggable("Sticker2", Log.VERBOSE)) {
                    Log.v("Sticker2", "viewHolder.bind");
                }
                viewHolder.listener = this;
                viewHolder.group = group;
                viewHolder.titleView.setText(group.name);
                // Protected keys never show delete. Other rows show it only in edit mode. For
                // example, a downloaded group while editable is false has no delete button.
                if (Sticker2Manager.validKeys.contains(group.key)) {
                    viewHolder.deleteView.setVisibility(View.GONE);
                } else if (viewHolder.editable) {
                    viewHolder.deleteView.setVisibility(View.VISIBLE);
                    viewHolder.deleteView.setImageResource(R.drawable.menu_mine_delete);
                } else {
                    viewHolder.deleteView.setVisibility(View.GONE);
                }
                viewHolder.orderView.setVisibility(View.VISIBLE);
                viewHolder.orderView.setImageResource(R.drawable.menu_mine_order);
                // The holder is its own click listener. group and listener are assigned above,
                // before any click can reach onClick.
                viewHolder.deleteView.setOnClickListener(viewHolder);
                RequestBuilder<Drawable> glide = Glide.with(viewHolder.iconView.getContext()).load(group.icon);
                BaseRequestOptions<?> options = new RequestOptions()
                        .placeholder(R.color.sticker_image_place_holder)
                        .error(R.color.sticker_image_place_holder)
                        .dontAnimate();
                // Center crop runs before the rounded-corner transformation, so the 4 dp radius
                // (converted to pixels) rounds the cropped image.
                Transformation[] transformations = new Transformation[2];
                transformations[0] = new CenterCrop();
                viewHolder.iconView.getContext();
                int radius = DimensionUtils.dpToPx(AppContextHolder.getInstance().getContext(), 4.0f);
                transformations[1] = new RoundedTransformation(radius);
                glide.apply(options.transform(transformations)).transition(DrawableTransitionOptions.withCrossFade()).into(viewHolder.iconView);
            }
        }

        @Override
        public final boolean onItemMoved(final int fromPosition, final int toPosition) {
            if (Log.isLoggable("Sticker2", Log.VERBOSE)) {
                Log.v("Sticker2", "onItemMove");
            }
            // Example with [A,B,C,D]. Moving 1→3 removes B and inserts at 3, giving [A,C,D,B].
            // Moving 3→1 inserts D at 1, giving [A,D,B,C,D], then removes index 4, because the
            // insert pushed the original one place right.
            synchronized (lock) {
                // move the group to its new position
                Sticker2.StickerGroup group = groups.get(fromPosition);
                if (fromPosition < toPosition) {
                    groups.remove(fromPosition);
                    groups.add(toPosition, group);
                } else {
                    groups.add(toPosition, group);
                    groups.remove(fromPosition + 1);
                }
                this.notifyItemMoved(fromPosition, toPosition);
                // Each drag step saves at once. saveGroups cancels the previous write, so rapid
                // steps mostly leave only the latest snapshot writing.
                if (orderListener != null) {
                    ((StickerManagementFragment) orderListener).saveGroups();
                }
                return true;
            }
        }

        @Override
        public final void onItemDismissed(int position) {
            synchronized (lock) {
                // Out-of-range positions, such as -1 from an unbound holder, are ignored.
                if (position >= 0 && position < groups.size()) {
                    Sticker2.StickerGroup group = groups.get(position);
                    if (!Sticker2Manager.validKeys.contains(group.key)) {
                        this.onRemoveGroup(group, position);
                    } else {
                        // A protected group is not removed. Rebinding redraws its row in place.
                        this.notifyDataSetChanged();
                    }
                }
            }
        }

        @Override
        public final void onItemDragFinished() {

        }

        public final void onRemoveGroup(Sticker2.StickerGroup group, final int position) {
            synchronized (lock) {
                // This guards against -1 from getAdapterPosition and against stale positions after
                // other removals. In those cases nothing is notified or saved.
                if (position >= 0 && position < groups.size()) {
                    groups.remove(position);
                } else {
                    return;
                }
            }
            // The notification runs outside the lock, after the list change is done.
            this.notifyItemRemoved(position);
            if (removeListener != null) {
                StickerManagementFragment fragment = (StickerManagementFragment) removeListener;
                if (Log.isLoggable("Sticker2", Log.VERBOSE)) {
                    Log.v("Sticker2", "onRemove group item");
                }
                // These are the same snapshot-and-save steps as saveGroups, but positionUpdater is
                // not rescheduled.
                if (fragment.saveTask != null) {
                    fragment.saveTask.cancel(true);
                }
                List<Sticker2.StickerGroup> stickerGroups = fragment.adapter.groups;
                Sticker2Manager.getInstance().setGroupCache(stickerGroups);
                Context context = fragment.getContext().getApplicationContext();
                fragment.saveTask = new SaveGroupsTask(context, new ArrayList<>(stickerGroups), fragment);
                fragment.saveTask.executeOnExecutor(ThreadPoolHolder.executor);
                // tell every store tab that the group was removed
                if (fragment.getActivity() instanceof Sticker2StoreActivity) {
                    Sticker2StoreActivity activity = (Sticker2StoreActivity) fragment.getActivity();
                    Objects.requireNonNull(activity.tabHolder);
                    // Tabs are found by the FragmentPagerAdapter tag form
                    // "android:switcher:<containerId>:<index>" for indices 0 to 2. A tab not yet
                    // created is null and fails the instanceof check.
                    for (int i = 0; i < 3; i++) {
                        Sticker2StoreActivity.TabPagerAdapter tabHolder = activity.tabHolder;
                        Fragment tab = tabHolder.fragmentManager.findFragmentByTag(
                                "android:switcher:" + tabHolder.containerId + ":" + (long) i);
                        if (tab instanceof StickerTabFragment) {
                            ((StickerTabFragment) tab).onGroupRemoved(group);
                        }
                    }
                } else if (fragment.getActivity() instanceof Sticker2StoreOptimizedActivity) {
                    Sticker2StoreOptimizedActivity activity = (Sticker2StoreOptimizedActivity) fragment.getActivity();
                    Objects.requireNonNull(activity.tabHolder);
                    for (int i = 0; i < 3; i++) {
                        Sticker2StoreOptimizedActivity.TabPagerAdapter tabHolder = activity.tabHolder;
                        Fragment tab = tabHolder.fragmentManager.findFragmentByTag(
                                "android:switcher:" + tabHolder.containerId + ":" + (long) i);
                        if (tab instanceof StickerTabFragment) {
                            ((StickerTabFragment) tab).onGroupRemoved(group);
                        }
                    }
                }
                // A local broadcast lets in-process receivers registered for this action react to
                // the removal.
                Intent updateIntent = new Intent();
                updateIntent.setAction("com.ikeyboard.theme.zombie.skull.sticker_removed");
                LocalBroadcastManager.getInstance(AppContextHolder.getInstance().getContext()).sendBroadcast(updateIntent);
            }
        }

        @Override
        public final boolean isItemViewSwipeEnabled2() {
            // With swipe off, ItemTouchHelper never starts a swipe, so onSwiped and
            // onItemDismissed are not reached by touch.
            return false;
        }

        @Override
        public final boolean isLongPressDragEnabled2() {
            return true;
        }
    }

    /**
     * Adapts ItemTouchHelper.Callback to ItemTouchAdapter, so the adapter decides which gestures
     * are enabled and applies the moves.
     */
    public static final class ItemSwipeCallback extends ItemTouchHelper.Callback {
        public final ItemTouchAdapter listener;

        public ItemSwipeCallback(ItemTouchAdapter listener) {
            this.listener = listener;
        }

        @Override
        public final boolean isLongPressDragEnabled() {
            return listener.isLongPressDragEnabled2();
        }

        @Override
        public final boolean isItemViewSwipeEnabled() {
            return listener.isItemViewSwipeEnabled2();
        }

        @Override
        public final float getMoveThreshold(@Nullable RecyclerView.ViewHolder viewHolder) {
            // A dragged row must cover 75% of a neighbour before onMove fires, which makes
            // reordering less eager.
            return 0.75f;
        }

        @Override
        public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder dest) {
            // Always returning true tells the helper the move was applied, so it keeps tracking
            // the row at its new position.
            listener.onItemMoved(source.getAdapterPosition(), dest.getAdapterPosition());
            return true;
        }

        @Override
        public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            // Swipe directions are declared, but touch swipes stay off while
            // isItemViewSwipeEnabled returns false.
            int swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;
            return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, swipeFlags);
        }

        @Override
        public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            listener.onItemDismissed(viewHolder.getAdapterPosition());
        }

        @Override
        public final void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
            // 如果滑动的是空白，直接返回
            if (viewHolder == null) {
                return;
            }
            // The row is marked selected for any active drag or swipe so its selected-state
            // drawable shows. clearView resets it.
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                viewHolder.itemView.setSelected(true);
            }
        }

        @Override
        public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            // This runs when the interaction ends, including cancelled drags, so no row stays
            // highlighted.
            viewHolder.itemView.setSelected(false);
        }
    }

    public static final class GroupViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public AppCompatTextView titleView;
        public AppCompatImageView iconView;
        public AppCompatImageView orderView;
        public AppCompatImageView deleteView;
        public Sticker2.StickerGroup group;
        public boolean editable;
        public GroupActionListener listener;

        public GroupViewHolder(final View view) {
            super(view);
            // Title and icon ids come from androidx.media.R, and the order and delete ids from the
            // app's R. The item layout must define all four.
            titleView = view.findViewById(androidx.media.R.id.title);
            iconView = view.findViewById(androidx.media.R.id.icon);
            orderView = view.findViewById(R.id.icon1);
            deleteView = view.findViewById(R.id.icon2);
        }

        @Override
        public final void onClick(View view) {
            // Only deleteView is wired to this listener. Protected keys are ignored, and listener
            // must be the GroupAdapter set during bind.
            if (!Sticker2Manager.validKeys.contains(group.key)) {
                ((GroupAdapter) listener).onRemoveGroup(group, getAdapterPosition());
            }
        }
    }

    @Override
    public final void onDestroy() {
        // Cancelling keeps a late onPostExecute from touching a destroyed fragment. A pending save
        // is left to finish its write.
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        super.onDestroy();
    }

    @Override
    public final void registerCallback(@NonNull TabCallback callback) {
        // Only one callback is kept. A later registration replaces the earlier one.
        resumeListener = callback;
    }

    @Override
    public final void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The value is read once per creation and stays as read while this instance lives.
        lastCountTime = PrefUtils.getLong("sticker_count");
    }

    @Override
    public final void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (resumeListener != null) {
            // Lets the registered callback mark this page as the selected tab on each resume.
            // onPause reports the deselection.
            resumeListener.onItemSelected(this);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (resumeListener != null) {
            resumeListener.onItemDeselected(this);
        }
    }
}
