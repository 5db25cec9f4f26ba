package sticker.store;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.misc.Sticker2Manager;
import app.ui.callbacks.BaseTrackFragment;
import callback.StickerListener;
import com.bralerix.model.Sticker2;
import com.bralerix.ui.Sticker2ContentActivity;
import com.bralerix.widget.UltimateRecyclerView;
import com.ikeyboard.theme.zombie.skull.R;

/**
 * Base of the sticker store and sticker management pages: a pack tapped is selected, a pack added is saved for the
 * keyboard; the pages react through the hooks.
 */
public abstract class StickerTabFragment extends BaseTrackFragment implements StickerListener {
    /** The page's list container (R.id.recycler_view of its layout), under both names the pages use. */
    public UltimateRecyclerView listContainer;
    public UltimateRecyclerView ultimateRecyclerView;
    /** Whether the pack last tapped was already added. */
    public boolean groupSelected;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listContainer = ultimateRecyclerView = view.findViewById(R.id.recycler_view);
    }

    /** Room under the list's last row (a bottom button may cover it). */
    public void setBottomPadding(int bottom) {
        RecyclerView list = listContainer.getRecyclerView();
        list.setPadding(list.getPaddingLeft(), list.getPaddingTop(), list.getPaddingRight(), bottom);
        list.setClipToPadding(false);
    }

    /** The load failed: an error text, tap to load again. */
    public void showErrorView() {
        if (listContainer != null) {
            listContainer.showError(getString(R.string.server_error_text), v -> {
                listContainer.showProgress();
                loadPage();
            });
        }
    }

    /** Opens the pack's stickers; the screen answers 32768 with the pack when it was added. */
    public void openGroupContent(Sticker2.StickerGroup group) {
        startActivityForResult(Sticker2ContentActivity.factory.createIntent(getContext(), group, groupSelected), 12288);
    }

    /** Loads the next page of packs. */
    public void loadPage() {
    }

    public void onGroupSelected(Sticker2.StickerGroup group) {
    }

    public void onGroupAdded(Sticker2.StickerGroup group) {
    }

    public void onGroupRemoved(Sticker2.StickerGroup group) {
    }

    /** Puts a pack just added at the top of the page's list. */
    public void prependGroup(Sticker2.StickerGroup group) {
    }

    /** Empties the page's list and loads it again. */
    public void clearAndReload() {
    }

    public void onGroupClick(Sticker2.StickerGroup group, boolean selected) {
        groupSelected = selected;
        onGroupSelected(group);
    }

    /** Saves [group] for the keyboard and tells the page. */
    public void addGroup(Sticker2.StickerGroup group) {
        Context context = getContext();
        if (context != null && Sticker2Manager.getInstance().saveGroup(context, group)) {
            onGroupAdded(group);
        }
    }
}
