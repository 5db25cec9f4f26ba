/*
 * Fragment that shows one expandable group, the custom group, in a grid. A GroupAdapter is wrapped
 * by a RecyclerViewExpandableItemManager, and the manager's expand state is saved and restored
 * under one bundle key. The fragment listens for theme loads, reloads the adapter in onRefresh,
 * and starts the keyboard setup screen from handleEvent. It notifies a registered TabCallback on
 * resume and pause, and it hides or shows its ad container as ad covers appear and disappear.
 */
package sticker.store;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.flags.CfApplyBaFlag;
import app.setup.ActivateBundles;
import app.sticker2.GroupAdapter;
import app.theme.Theme2;
import app.theme.ThemeLoader;
import app.theme.ThemeManager;
import app.ui.callbacks.BaseTrackFragment;
import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.ikeyboard.theme.zombie.skull.R;
import com.bralerix.plugin.ad.AdCoverManager;
import com.bralerix.ui.MyDownloadsActivity;
import diy.event.MineCusNa;
import launcher.ActivityLauncher;
import util.PrefUtils;

public class LocalEmojiFragment extends BaseTrackFragment implements RecyclerViewExpandableItemManager.b_2,
        RecyclerViewExpandableItemManager.c, ThemeLoader.ThemeRefreshListener, ContentListener, TabEventSource {

    public static final int DEFAULT_FLAG = 0;
    /**
     * Mirrors the adapter's edit mode; while true, onRefresh does not invalidate the host's
     * options menu.
     */
    public boolean editing;
    public ViewGroup adContainer;
    public ActivityResultLauncher<Intent> setupLauncher;
    public RecyclerView recyclerView;
    public com.h6ah4i.android.widget.advrecyclerview.expandable.b_2 wrappedAdapter;
    public RecyclerViewExpandableItemManager expandableManager;
    public GroupAdapter adapter;
    /**
     * Set by registerCallback; until then onResume and onPause skip the tab notifications.
     */
    public TabCallback observer = null;

    /**
     * Written by setUserVisibleHint and read by onRefresh, which invalidates the options menu only
     * while this is true.
     */
    public boolean userVisible;

    /* LIFE CYCLE BEGIN */
    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_local_recycler_view, container, false);
        this.recyclerView = rootView.findViewById(R.id.recycler_view);
        adContainer = rootView.findViewById(R.id.adContainer);
        return rootView;
    }

    @Override
    public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Removed again in onDestroy, so this listener registration lasts until the fragment
        // itself is destroyed, not just its view.
        ThemeManager.Holder.INSTANCE.addLoadListener(this);
        recyclerView.setNestedScrollingEnabled(false);
        // The span count comes from resources; GridSpanSizeLookup, set below, decides how many of
        // these spans each item takes.
        final int spanCount = getResources().getInteger(R.integer.recycler_view_grid_layout_manager_emoji_local_span_count);
        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), spanCount);

        // Read under the same key that onSaveInstanceState writes, so expand state survives
        // recreation.
        final Parcelable eimSavedState = (savedInstanceState != null) ? savedInstanceState.getParcelable("RecyclerViewExpandableItemManager") : null;

        // With nothing saved, a SavedState built from a one-element int array is used, the same
        // length as the single-entry groups array below.
        expandableManager = new RecyclerViewExpandableItemManager(
                eimSavedState != null ? eimSavedState
                        : new RecyclerViewExpandableItemManager.SavedState(new int[1]));
        expandableManager.i(this);
        expandableManager.h(this);
        // Only one group is shown, named by the custom group string.
        final String[] groups = {
                getActivity().getResources().getString(R.string.group_name_custom)
        };
        // The adapter is given the manager, and its listeners are set before it is wrapped and
        // attached.
        adapter = new GroupAdapter(groups, expandableManager);
        adapter.eventListener = this;
        layoutManager.setSpanSizeLookup(new GridSpanSizeLookup(this, layoutManager));
        adapter.groupActionListener = new GroupActionListener(this);
        // The RecyclerView is given the adapter that the manager returns for GroupAdapter, not
        // GroupAdapter itself; it is kept in wrappedAdapter so that onDestroy can pass it on for
        // release.
        final RecyclerView.Adapter animAdapter = wrappedAdapter = (com.h6ah4i.android.widget.advrecyclerview.expandable.b_2) expandableManager.b(adapter);

        final SimpleItemAnimator animator = new m9.c();
        // Turning off change animations makes change notifications redraw rows in place rather
        // than cross-fade them.
        animator.setSupportsChangeAnimations(false);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(animAdapter); // requires *wrapped* adapter
        recyclerView.setItemAnimator(animator);
        recyclerView.setHasFixedSize(false);
        // Called only after the layout manager, adapter and animator are set on the RecyclerView.
        expandableManager.a(recyclerView);

        // The stored "diy_count" timestamp is overwritten only when more than 86,400,000 ms (24
        // hours) have passed since it; for example, stored 1,000 and now 86,401,001 gives
        // 86,400,001, which is over the limit, so now is saved.
        long appFlag = PrefUtils.getLong("diy_count");
        final long now = System.currentTimeMillis();
        if (now - appFlag > 86400000L) {
            PrefUtils.putLong("diy_count", now);
        }
        MineCusNa.INSTANCE.showAd(adContainer, requireActivity());
        // While the fragment is not hidden, the ad container is hidden when a cover shows and
        // shown again when it hides; the null checks cover callbacks that arrive without a view.
        AdCoverManager.addObserver2(this, new AdCoverManager.CoverCallbackAdapter() {
            @Override
            public final void onCoverShow() {
                if (adContainer != null && !isHidden()) {
                    adContainer.setVisibility(View.GONE);
                }
            }

            @Override
            public final void onCoverHide() {
                if (adContainer != null && !isHidden()) {
                    adContainer.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ThemeManager.Holder.INSTANCE.removeLoadListener(this);
        if (expandableManager != null) {
            // Tears down the manager before the wrapped adapter is released and detached.
            expandableManager.f();
        }
        if (wrappedAdapter != null) {
            q9.d_2.b(this.wrappedAdapter);
        }
        // Detaching the adapter drops the RecyclerView's reference to it at destroy time.
        recyclerView.setAdapter(null);
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (observer != null) {
            // Pairs with onItemSelected in onResume, so the callback sees select and deselect in
            // lifecycle order.
            observer.onItemDeselected(this);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (observer != null) {
            observer.onItemSelected(this);
        }
        // Runs on every resume, with the activity and a null second argument.
        CfApplyBaFlag.INSTANCE.apply(requireActivity(), null);
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate because the Activity Result API requires registration before the
        // fragment is started; handleEvent launches through it.
        setupLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {
                });
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (expandableManager != null) {
            // Stored under the key that onViewCreated reads back.
            outState.putParcelable("RecyclerViewExpandableItemManager", expandableManager.e());
        }
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        userVisible = isVisibleToUser;
        super.setUserVisibleHint(isVisibleToUser);
    }

    /* LIFE CYCLE END */

    @Override
    public final void setEditable(boolean visible) {
        // If called before onViewCreated builds the adapter, only this field is updated.
        this.editing = visible;
        if (adapter != null) {
            adapter.editing = visible;
            // Rebinds every row so that each one picks up the new editing state.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void handleEvent(@Nullable Theme2 selected) {
        // A null theme gives an empty name and key, and setup is still launched.
        String themeName = selected != null ? selected.name : "";
        String themeKey = selected != null ? selected.key : "";
        // The bundle combines fixed labels with the chosen theme's name and key and is passed to
        // SetupKeyboardActivity.newIntent.
        final Bundle args = ActivateBundles.createArgs(
                "my",
                themeName,
                themeKey,
                "diy",
                "other");
        Intent intent = SetupKeyboardActivity.newIntent(requireActivity(), args);
        ActivityResultLauncher<Intent> launcher = this.setupLauncher;
        // The launcher is null only before onCreate has run.
        if (launcher != null) {
            ActivityLauncher.launch(launcher, intent);
        }
    }

    @Override
    public final void registerCallback(@NonNull TabCallback callback) {
        observer = callback;
    }

    @Override
    public final void o() {

    }

    @Override
    public final void onRefresh() {
        // Skips refreshing when there is no live activity or the fragment is detached.
        if (getActivity() == null || getActivity().isFinishing() || isDetached()) {
            return;
        }
        // recyclerView exists once onCreateView has run; it is made visible before the adapter
        // reloads its data.
        if (recyclerView != null) {
            recyclerView.setVisibility(View.VISIBLE);
            adapter.refresh();
        }
        // The menu is invalidated only outside edit mode, only under MyDownloadsActivity, and only
        // while the page is user-visible.
        if (!editing && getActivity() != null && getActivity() instanceof MyDownloadsActivity) {
            if (userVisible) {
                ((MyDownloadsActivity) getActivity()).invalidateOptionsMenu();
            }
        }
    }

    @Override
    public final String getPageName() {
        return null;
    }

    @Override
    public final void n(int groupPosition, boolean fromUser) {
        // Acts only on user-initiated calls; both values are 16 dp converted to pixels, for
        // example 32 px each at a density of 2.0.
        if (fromUser) {
            final float density = getActivity().getResources().getDisplayMetrics().density;
            int padding_top = (int) (16.0f * density);
            int margin_top = (int) (16.0f * density);
            expandableManager.g(groupPosition, padding_top, margin_top);
        }
    }
}
