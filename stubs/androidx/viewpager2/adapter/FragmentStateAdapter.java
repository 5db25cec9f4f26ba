/*
 * Stand-in for AndroidX ViewPager2: a RecyclerView adapter that hosts one fragment per page. The
 * fragment is created when its page is bound, added to the page's container when the page view is
 * attached, kept at most STARTED while off the current page and RESUMED on it, and removed when
 * its page is recycled or its item is gone.
 */
package androidx.viewpager2.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class FragmentStateAdapter extends RecyclerView.Adapter<FragmentViewHolder> {
    private final FragmentManager fragmentManager;
    private final Lifecycle lifecycle;
    private final Map<Long, Fragment> fragments = new LinkedHashMap<>();
    private final Map<FragmentViewHolder, Long> boundItems = new HashMap<>();
    private ViewPager2 viewPager;
    private final ViewPager2.OnPageChangeCallback pageCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            updateMaxLifecycles();
        }
    };

    public FragmentStateAdapter(FragmentActivity fragmentActivity) {
        this(fragmentActivity.getSupportFragmentManager(), fragmentActivity.getLifecycle());
    }

    public FragmentStateAdapter(Fragment fragment) {
        this(fragment.getChildFragmentManager(), fragment.getLifecycle());
    }

    public FragmentStateAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        this.fragmentManager = fragmentManager;
        this.lifecycle = lifecycle;
        super.setHasStableIds(true);
    }

    public abstract Fragment createFragment(int position);

    @Override
    public long getItemId(int position) {
        return position;
    }

    public boolean containsItem(long itemId) {
        return itemId >= 0 && itemId < getItemCount();
    }

    @Override
    public final void setHasStableIds(boolean hasStableIds) {
        throw new UnsupportedOperationException("Stable Ids are required for the adapter to function properly");
    }

    @Override
    public final FragmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return FragmentViewHolder.create(parent);
    }

    @Override
    public final void onBindViewHolder(FragmentViewHolder holder, int position) {
        long itemId = getItemId(position);
        Long previous = boundItems.put(holder, itemId);
        if (previous != null && previous != itemId) {
            removeFragment(previous);
        }
        if (!fragments.containsKey(itemId)) {
            fragments.put(itemId, createFragment(position));
        }
        for (Long id : new ArrayList<>(fragments.keySet())) {
            if (!containsItem(id)) {
                removeFragment(id);
            }
        }
        if (holder.itemView.getParent() != null) {
            placeFragment(holder);
        }
    }

    @Override
    public final void onViewAttachedToWindow(FragmentViewHolder holder) {
        placeFragment(holder);
    }

    @Override
    public final void onViewRecycled(FragmentViewHolder holder) {
        Long itemId = boundItems.remove(holder);
        if (itemId != null) {
            removeFragment(itemId);
        }
    }

    @Override
    public final boolean onFailedToRecycleView(FragmentViewHolder holder) {
        return true;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        ViewParent parent = recyclerView.getParent();
        if (parent instanceof ViewPager2) {
            viewPager = (ViewPager2) parent;
            viewPager.registerOnPageChangeCallback(pageCallback);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        if (viewPager != null) {
            viewPager.unregisterOnPageChangeCallback(pageCallback);
            viewPager = null;
        }
    }

    private boolean usable() {
        return !fragmentManager.isDestroyed() && lifecycle.getCurrentState() != Lifecycle.State.DESTROYED;
    }

    private void placeFragment(FragmentViewHolder holder) {
        Long itemId = boundItems.get(holder);
        Fragment fragment = itemId == null ? null : fragments.get(itemId);
        if (fragment == null || !usable()) {
            return;
        }
        ViewGroup container = holder.getContainer();
        if (!fragmentManager.getFragments().contains(fragment)) {
            fragmentManager.beginTransaction()
                    .add(container.getId(), fragment, "f" + itemId)
                    .setMaxLifecycle(fragment, Lifecycle.State.STARTED)
                    .commitNowAllowingStateLoss();
        } else {
            View view = fragment.getView();
            if (view != null && view.getParent() != container) {
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                container.removeAllViews();
                container.addView(view);
            }
        }
        updateMaxLifecycles();
    }

    private void removeFragment(long itemId) {
        Fragment fragment = fragments.remove(itemId);
        if (fragment == null || !fragmentManager.getFragments().contains(fragment) || !usable()) {
            return;
        }
        fragmentManager.beginTransaction().remove(fragment).commitNowAllowingStateLoss();
    }

    private void updateMaxLifecycles() {
        if (!usable() || fragments.isEmpty()) {
            return;
        }
        int current = viewPager != null ? viewPager.getCurrentItem() : 0;
        long currentId = current < getItemCount() ? getItemId(current) : RecyclerView.NO_ID;
        FragmentTransaction tx = fragmentManager.beginTransaction();
        boolean any = false;
        for (Map.Entry<Long, Fragment> e : fragments.entrySet()) {
            Fragment f = e.getValue();
            if (!fragmentManager.getFragments().contains(f)) {
                continue;
            }
            boolean primary = e.getKey() == currentId;
            f.setMenuVisibility(primary);
            tx.setMaxLifecycle(f, primary ? Lifecycle.State.RESUMED : Lifecycle.State.STARTED);
            any = true;
        }
        if (any) {
            tx.commitNowAllowingStateLoss();
        }
    }
}
