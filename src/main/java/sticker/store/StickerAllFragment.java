/*
 * Store tab that lists sticker groups page by page. onStart runs a DefaultGroupsLoadTask; its
 * onGroupsLoaded result is cached and marked as selected, and only then is the first page
 * requested. loadPage asks for 20 groups per page in the current language, and StickerPageCallback
 * appends the results and sets nextPage. Selection marks follow group added and removed events and
 * the result from the group content screen. The fragment stays subscribed to EventBus from
 * onCreate to onDestroy, and an EmojiEvent re-arms automatic loading on scroll.
 */
package sticker.store;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import app.input.AppLocale;
import app.misc.Sticker2Manager;
import com.ikeyboard.theme.zombie.skull.R;
import com.bralerix.model.Sticker2;
import com.bralerix.model.app.ResultData;
import com.bralerix.request.RequestManager;
import com.bralerix.widget.AutoLoadScrollListener;
import com.bralerix.widget.AutoMoreRecyclerView;
import com.bralerix.widget.WrapLinearLayoutManager;
import event.EmojiEvent;
import rest.ApiCall;
import util.DeviceInfo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StickerAllFragment extends StickerTabFragment implements Sticker2Manager.GroupsLoadCallback, AutoMoreRecyclerView.OnLoadMoreListener {
    public StickerAllAdapter adapter;

    /**
     * Cancelled and replaced on every onStart, and cancelled in onDestroy.
     */
    public Sticker2Manager.DefaultGroupsLoadTask loadTask;

    /**
     * Starts at 0 and is set to 1 by the callback after the last page; loadPage maps both 0 and 1
     * to page 1.
     */
    public int nextPage = 0;

    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sticker2_all_fragment_list_layout, container, false);
    }

    @Override
    public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new StickerAllAdapter(getContext(), this);
        WrapLinearLayoutManager layoutManager;
        layoutManager = new WrapLinearLayoutManager(getContext());
        // Padding stays at 0 while more pages may follow; the callback switches to the bottom
        // button height once the last page arrives.
        setBottomPadding(0);
        listContainer.setLayoutManager(layoutManager);
        listContainer.setAdapter(adapter);
        listContainer.setOnLoadMoreListener(this);
    }

    @Override
    public final String getPageName() {
        Bundle arguments = getArguments();
        // Falls back to the default name when there are no arguments or the key is missing.
        return arguments != null ? arguments.getString("page_name", "sticker2_store_all") : "sticker2_store_all";
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is the one StickerPageCallback uses to open group content; the returned
        // group is marked selected, and a StickerUpdateRunnable for it is posted 300 ms later.
        if (requestCode == 12288 && resultCode == 32768) {
            Sticker2.StickerGroup group = data.getParcelableExtra("group");
            if (group != null) {
                adapter.markSelected(group);
                postDelayedIfAttached(new StickerUpdateRunnable(this, group), 300);
            }
        }
    }

    @Override
    public final void onGroupsLoaded(List<Sticker2.StickerGroup> groupList) {
        // The loaded groups are cached and set as selected before any page is requested, so rows
        // bind with their selection marks already known.
        Sticker2Manager.getInstance().setGroupCache(groupList);
        adapter.setSelectedGroups(groupList);
        // The first page request starts here, after the groups have loaded, and not in
        // onViewCreated.
        loadPage();
    }

    @Override
    public final void onGroupSelected(Sticker2.StickerGroup group) {
        super.onGroupSelected(group);
        adapter.markSelected(group);
        openGroupContent(group);
    }

    @Override
    public final void onLoadMore() {
        loadPage();
    }

    @Override
    public final void loadPage() {
        // For example, nextPage 0 requests page 1, and after a full page whose pageNum is 3,
        // nextPage is 4.
        final int loadType = Math.max(nextPage, 1);
        // The load-more footer is shown before the request so that the callback can hide it on the
        // last page or on error.
        listContainer.showLoadMore();
        final ApiCall<ResultData<Sticker2.Stickers>> getStickerCall = RequestManager.getInstance().getStickerApi().getStickers(loadType, 20, AppLocale.instance.locale.getLanguage());
        // The callback receives the requested page number; it clears the list when this is 1.
        getStickerCall.enqueue(new StickerPageCallback(this, loadType));
        addCall(getStickerCall);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Cancels any task left over from an earlier start, so that only the newest one runs.
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        loadTask = new Sticker2Manager.DefaultGroupsLoadTask(getContext(), this);
        loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subscription spans the whole fragment lifetime, including times with no view, which
        // is why onMessageEvent checks listContainer.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onGroupAdded(Sticker2.StickerGroup group) {
        adapter.markSelected(group);
    }

    @Override
    public final void onGroupRemoved(Sticker2.StickerGroup group) {
        adapter.unmarkSelected(group);
    }

    @Override
    public final void onDestroy() {
        if (this.loadTask != null) {
            this.loadTask.cancel(true);
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EmojiEvent event) {
        // Events that arrive while the activity is gone or finishing, or the fragment is not
        // added, are ignored.
        if (getActivity() == null || getActivity().isFinishing() || !isAdded()) {
            return;
        }
        // Acts only on type 45 events, only while more pages remain (nextPage is not 1), and only
        // when a list and a network are available.
        if (event.type == 45 && this.nextPage != 1 && this.listContainer != null && DeviceInfo.isNetworkAvailable(getActivity())) {
            AutoMoreRecyclerView recyclerView = this.listContainer.moreRecyclerView;
            if (recyclerView.scrollListener != null) {
                // The old scroll listener is removed first, so the fresh AutoLoadScrollListener
                // does not run alongside it.
                recyclerView.removeOnScrollListener(recyclerView.scrollListener);
            }
            recyclerView.scrollListener = new AutoLoadScrollListener(recyclerView);
            recyclerView.addOnScrollListener(recyclerView.scrollListener);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Rebinds on resume only when the adapter already has items.
        if (adapter != null && adapter.getItemCount() > 0) {
            adapter.notifyDataSetChanged();
        }
    }
}
