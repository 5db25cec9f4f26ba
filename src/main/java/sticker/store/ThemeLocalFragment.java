/*
 * Shows the locally installed themes in an expandable grid of three groups (custom, downloaded,
 * pre-installed), plus an ad slot. onViewCreated builds the views, the expandable item manager and
 * LocalThemeAdapter, then asks ThemeManager to load themes with this fragment as listener.
 * onRefresh and onChanged both funnel into refreshList. onResume shows either the progress bar or
 * the list, depending on whether any theme loader task is still pending or running. handleEvent
 * launches keyboard setup for a chosen theme.
 */
package sticker.store;

import android.content.Intent;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import adapter.WrappedAdapters;
import animator.ExpandableItemAnimator;
import app.flags.CfApplyBaFlag;
import app.setup.ActivateBundles;
import app.sticker2.LocalThemeAdapter;
import app.theme.Theme2;
import app.theme.ThemeLoader;
import app.theme.ThemeManager;
import app.ui.callbacks.BaseTrackFragment;
import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.ikeyboard.theme.zombie.skull.R;
import com.bralerix.plugin.ad.AdCoverManager;
import com.bralerix.ui.MyDownloadsActivity;
import dispatch.IndexedCallback;
import keyboard.event.MineTmNa;
import launcher.ActivityLauncher;
import util.PrefUtils;

public class ThemeLocalFragment extends BaseTrackFragment implements RecyclerViewExpandableItemManager.b_2,
        RecyclerViewExpandableItemManager.c,
        ThemeLoader.ThemeRefreshListener,
        ThemeLoader.ThemeChangeListener,
        ContentListener,
        TabEventSource {
    public ActivityResultLauncher<Intent> setupLauncher;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public ViewGroup adContainer;
    public RecyclerViewExpandableItemManager expandableManager;
    public com.h6ah4i.android.widget.advrecyclerview.expandable.b_2 wrappedAdapter;
    public LocalThemeAdapter adapter;
    public GridLayoutManager layoutManager;
    /**
     * Lets the first onResume skip refreshList, because onViewCreated has just started a theme
     * load.
     */
    public boolean firstResume = true;
    /**
     * Tab host callback set through registerCallback; it is told about selection on resume and
     * deselection on pause.
     */
    public TabCallback listener = null;

    /**
     * userVisible mirrors setUserVisibleHint and loading mirrors setEditable. refreshList redraws
     * the options menu only when the fragment is visible and not loading.
     */
    public boolean userVisible;
    public boolean loading;

    public ThemeLocalFragment() {
    }

    @Override
    public final void setEditable(boolean isVisible) {
        // The same flag disables clicks in the adapter, and all items are rebound so they pick up
        // the new state.
        loading = isVisible;

        if (adapter != null) {
            adapter.clickDisabled = isVisible;
            adapter.notifyDataSetChanged();
        }
    }

    public final void refreshList() {
        // Skips all work when there is no live activity or the fragment is detached, since both
        // the adapter and the menu steps need one.
        if (getActivity() == null
                || getActivity().isFinishing()
                || isDetached()) {
            return;
        }

        // The views and adapter exist only after onViewCreated; before that, only the menu step
        // below can run.
        if (recyclerView != null
                && progressBar != null
                && adapter != null) {
            recyclerView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);

            adapter.refresh();
        }

        if (getActivity() != null
                && getActivity() instanceof MyDownloadsActivity
                && !loading
                && userVisible) {
            getActivity().invalidateOptionsMenu();
        }
    }

    @Override
    public final void n(int groupPosition, boolean fromUser) {
        // Only user-initiated calls act. They pass 16 dp, converted to pixels and truncated, to
        // the manager for both arguments: density 2.0 gives 32 px and 2.625 gives 42 px.
        if (fromUser) {
            int space = (int) (16 * getActivity().getResources().getDisplayMetrics().density);
            expandableManager.g(groupPosition, space, space);
        }
    }

    @Override
    public final void onRefresh() {
        refreshList();
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The load listener added here is removed again in onDestroy.
        ThemeManager.Holder.INSTANCE.addLoadListener(this);
        // Activity result launchers must be registered before the fragment is started, which is
        // why this happens in onCreate; the result itself is ignored.
        setupLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                });
    }

    @Override
    public final void onDestroy() {
        ThemeManager themeManager = ThemeManager.Holder.INSTANCE;
        themeManager.removeLoadListener(this);
        // The manager and the wrapped adapter are released only if onViewCreated created them.
        if (expandableManager != null) {
            expandableManager.f();
        }
        if (wrappedAdapter != null) {
            WrappedAdapters.release(wrappedAdapter);
        }
        super.onDestroy();
        // The loader's listener task is cancelled with interruption allowed, so it does not keep
        // running from this field after the fragment is destroyed.
        AsyncTask task = themeManager.themeLoader.listener;
        if (task != null) {
            task.cancel(true);
        }
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (listener != null) {
            listener.onItemDeselected(this);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        if (listener != null) {
            listener.onItemSelected(this);
        }

        ThemeLoader themeLoader = ThemeManager.Holder.INSTANCE.themeLoader;
        // The list counts as loading while any of the loader's three tasks exists and is pending
        // or running; finished or absent tasks count as idle. For example, a finished themeCache
        // with a running packTask shows the progress bar and hides the list.
        boolean isLoadData = themeLoader.themeCache != null
                && (themeLoader.themeCache.getStatus() == AsyncTask.Status.PENDING
                || themeLoader.themeCache.getStatus() == AsyncTask.Status.RUNNING)
                || themeLoader.listener != null
                && (themeLoader.listener.getStatus() == AsyncTask.Status.PENDING
                || themeLoader.listener.getStatus() == AsyncTask.Status.RUNNING)
                || themeLoader.packTask != null
                && (themeLoader.packTask.getStatus() == AsyncTask.Status.PENDING
                || themeLoader.packTask.getStatus() == AsyncTask.Status.RUNNING);

        if (isLoadData) {
            progressBar.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }

        // Later resumes refresh the list, so themes changed while paused appear.
        if (!firstResume) {
            refreshList();
        }
        firstResume = false;

        CfApplyBaFlag.INSTANCE.apply(requireActivity(), null);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (expandableManager != null) {
            // Saved under the same key that onViewCreated reads back, so the manager is rebuilt
            // from this state when the fragment is recreated.
            outState.putParcelable("RecyclerViewExpandableItemManager", expandableManager.e());
        }
    }

    @Override
    public final String getFragmentName() {
        return null;
    }

    @Override
    @Nullable
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_theme_local, container, false);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        progressBar = view.findViewById(R.id.progress_bar);
        recyclerView = view.findViewById(R.id.recycler_view);
        adContainer = (ViewGroup) view.findViewById(R.id.adContainer);
        recyclerView.setNestedScrollingEnabled(false);
        MineTmNa.INSTANCE.loadAd(this.adContainer, requireActivity());

        layoutManager = new GridLayoutManager(getContext(),
                getResources().getInteger(R.integer.recycler_view_grid_layout_manager_span_count));

        Parcelable eimSavedState =
                (savedInstanceState != null) ? savedInstanceState.getParcelable("RecyclerViewExpandableItemManager") : null;
        // Without saved state, the manager starts from a SavedState built with group indices 0, 1
        // and 2, one for each of the three groups passed to the adapter.
        if (eimSavedState == null) {
            eimSavedState = new RecyclerViewExpandableItemManager.SavedState(new int[]{0, 1, 2});
        }
        expandableManager = new RecyclerViewExpandableItemManager(eimSavedState);
        expandableManager.i(this);
        expandableManager.h(this);
        Resources resources = getActivity().getResources();
        // Group titles are given in the order custom, downloaded, pre-installed.
        adapter = new LocalThemeAdapter(new String[]{
                resources.getString(R.string.group_name_custom),
                resources.getString(R.string.group_name_down),
                resources.getString(R.string.group_name_pre_intalled)
        }, expandableManager);
        adapter.themeCallback = this;
        adapter.fragmentHolder = new IndexedCallback(this, 9);
        adapter.contextHolder = new HostBoundListener(this);

        // ThemeSpanSizeLookup decides how many grid columns each item spans.
        layoutManager.setSpanSizeLookup(new ThemeSpanSizeLookup(this));

        // The manager wraps the adapter. The wrapped adapter, not the raw one, is what the
        // RecyclerView gets, and onDestroy releases it.
        wrappedAdapter = (com.h6ah4i.android.widget.advrecyclerview.expandable.b_2) expandableManager.b(adapter);

        final SimpleItemAnimator animator = new ExpandableItemAnimator();

        // Change animations are off, so items rebound through notifyDataSetChanged update in
        // place.
        animator.setSupportsChangeAnimations(false);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(wrappedAdapter);
        recyclerView.setItemAnimator(animator);
        recyclerView.setHasFixedSize(false);

        // The manager is attached only after the layout manager, adapter and animator are set on
        // the RecyclerView.
        expandableManager.a(recyclerView);

        // The visibility listener is scoped to the view lifecycle owner rather than to the
        // fragment itself.
        AdCoverManager.addObserver2(
                getViewLifecycleOwner(),
                new AdContainerVisibilityListener(this));

        long theme_count_time2 = PrefUtils.getLong("theme_count");
        long auto_theme_second = System.currentTimeMillis();
        // "theme_count" is refreshed at most once per 24 hours (86,400,000 ms): a value stored 25
        // hours ago is replaced with the current time, while one stored 3 hours ago stays.
        if (auto_theme_second - theme_count_time2 > 24 * 60 * 60 * 1000) {
            PrefUtils.putLong("theme_count", System.currentTimeMillis());
        }

        // Starts the theme load with this fragment as listener.
        ThemeManager.Holder.INSTANCE.loadThemes(this);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        // Stored before the super call; refreshList reads it when deciding whether to redraw the
        // menu.
        userVisible = isVisibleToUser;
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public final void handleEvent(@Nullable Theme2 theme) {
        // A null theme falls back to the current theme; if both are null, the title and id stay
        // empty strings.
        if (theme == null) {
            theme = ThemeManager.Holder.INSTANCE.currentTheme;
        }

        String themeTitle = "";
        String themeId = "";
        if (theme != null) {
            themeTitle = theme.name;
            themeId = theme.key;
        }

        Bundle args = ActivateBundles.createArgs("my", themeTitle, themeId,
                "keyboard", "other");

        Intent startSetupIntent =
                SetupKeyboardActivity.createIntent(requireActivity(),
                        args);
        ActivityResultLauncher<Intent> launcher = setupLauncher;
        // Nothing is launched if the launcher field is null.
        if (launcher != null) {
            ActivityLauncher.launch(launcher, startSetupIntent);
        }
    }

    @Override
    public final void onChanged() {
        refreshList();
    }

    @Override
    public final void registerCallback(@NonNull TabCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void o() {

    }
}
