/*
 * Trending page of the sticker store. It first loads sticker groups on a background task, caches
 * them and marks them as selected in the adapter, then fetches sticker pages of 20 from the
 * network. StickerPageCallback2 appends each response and updates nextPage, and reaching the list
 * end requests nextPage again. Adding or removing a group, whether here or through an activity
 * result, updates the selected marks in the adapter.
 */
package sticker.store;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

import app.misc.Sticker2Manager;
import com.bralerix.model.Sticker2;
import com.bralerix.model.app.ResultData;
import com.bralerix.request.RequestManager;
import com.bralerix.widget.AutoMoreRecyclerView;

import retrofit2.Call;

public class TrendingStickerFragment extends BaseStickerStoreFragment implements AutoMoreRecyclerView.OnLoadMoreListener, Sticker2Manager.GroupsLoadCallback {
    /**
     * Page to request next: 0 at first, then the server's pageNum, where -1 means there are no
     * more pages.
     */
    public int nextPage = 0;
    public StickerStoreAdapter adapter;
    public Sticker2Manager.DefaultGroupsLoadTask loadTask;

    public final void loadPage(int page) {
        recyclerView.showLoading();
        Call<ResultData<Sticker2.Stickers>> call = RequestManager.getInstance().getApi()
                .fetchStickers(page, 20);
        // The callback keeps the requested page, so page 0 replaces the list while later pages are
        // appended.
        call.enqueue(new StickerPageCallback2(this, page));
        addRequest(call);
    }

    //------------------- Sticker2Manager groups callback -------------------
    @Override
    public void onGroupsLoaded(List<Sticker2.StickerGroup> groups) {
        Sticker2Manager.getInstance().setGroupCache(groups);
        adapter.setSelectedGroups(groups);
        // Pages are fetched only after the groups arrive, so the adapter already holds the
        // selected groups when the first page lands.
        reloadPage();
    }

    @Override
    public void reloadPage() {
        // A finished list (-1) restarts from page 0, which clears the adapter before appending.
        loadPage(nextPage == -1 ? 0 : nextPage);
    }

    @Override
    public void refreshAddedGroup(Sticker2.StickerGroup group) {
        adapter.markSelected(group);
    }

    @Override
    public void onLoadMore() {
        loadPage(nextPage);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // load the sticker groups in the background
        if (loadTask != null) {
            // Cancels any earlier task, so only one group load can call back into this fragment.
            loadTask.cancel(true);
        }
        loadTask = new Sticker2Manager.DefaultGroupsLoadTask(getContext(), this);
        loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        recyclerView.showLoading();
    }

    @Override
    public void refreshRemovedGroup(Sticker2.StickerGroup group) {
        adapter.unmarkSelected(group);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void refresh() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this exact request and result code pair is handled, and a result without a group
        // extra is ignored.
        if (requestCode == 12288
                && resultCode == 32768) {
            Sticker2.StickerGroup gr = data.getParcelableExtra("group");
            if (gr != null) {
                adapter.markSelected(gr);
                onGroupAdded(gr);
            }
        }
    }

    @Override
    public void onDestroy() {
        if (loadTask != null) {
            // Cancelling keeps the group load from calling back after the fragment is destroyed.
            loadTask.cancel(true);
        }
        super.onDestroy();
    }

    @Override
    public void addGroup(Sticker2.StickerGroup group) {
        super.addGroup(group);
        adapter.markSelected(group);
        onGroupAdded(group);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new StickerStoreAdapter(getContext(), this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnLoadMoreListener(this);
        // Resets paging so a recreated view starts from the first page.
        nextPage = 0;
    }

    @Override
    public String getScreenName() {
        return "sticker2_store_trending";
    }
}
