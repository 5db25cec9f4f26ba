package sticker.store;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralerix.model.Sticker2;
import com.bralerix.widget.AutoMoreRecyclerView;
import com.ikeyboard.theme.zombie.skull.R;

import java.util.ArrayList;

import retrofit2.Call;

/** A sticker store page listing packs page by page; its requests are cancelled with it. */
public abstract class BaseStickerStoreFragment extends StickerTabFragment {
    public AutoMoreRecyclerView recyclerView;
    public final ArrayList<Call<?>> requests = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sticker2_all_fragment_list_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = listContainer.getRecyclerView();
    }

    public abstract void reloadPage();

    public abstract void refreshAddedGroup(Sticker2.StickerGroup group);

    public abstract void refreshRemovedGroup(Sticker2.StickerGroup group);

    public abstract void refresh();

    public abstract String getScreenName();

    @Override
    public String getPageName() {
        return getScreenName();
    }

    @Override
    public void loadPage() {
        reloadPage();
    }

    /** A pack tapped opens its content, which answers 32768 when it was added. */
    @Override
    public void onGroupSelected(Sticker2.StickerGroup group) {
        openGroupContent(group);
    }

    @Override
    public void onGroupRemoved(Sticker2.StickerGroup group) {
        refreshRemovedGroup(group);
    }

    public final void addRequest(Call<?> call) {
        requests.add(call);
    }

    public void showError(String message) {
        recyclerView.markNoMore();
        listContainer.showError(message, v -> {
            listContainer.showProgress();
            reloadPage();
        });
    }

    public void showRequestFailed() {
        showError(getString(R.string.server_error_text));
    }

    @Override
    public void onDestroy() {
        for (Call<?> call : requests) {
            call.cancel();
        }
        requests.clear();
        super.onDestroy();
    }
}
