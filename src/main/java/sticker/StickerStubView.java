package sticker;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A sticker page of the keyboard's sticker panel: a sticker grid with a loading and an empty state.
 * The grid's adapter and layout are made by the page when first needed.
 */
public abstract class StickerStubView extends FrameLayout implements StickerPage {

    public int color;
    public final RecyclerView recyclerView;
    public final ProgressBar loadingView;
    public final EmptyView emptyView;
    public RecyclerView.Adapter adapter;

    public StickerStubView(Context context) {
        super(context);
        recyclerView = new RecyclerView(context);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        loadingView = new ProgressBar(context);
        loadingView.setVisibility(GONE);
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        emptyView = new EmptyView(context);
        emptyView.setVisibility(GONE);
        addView(emptyView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    // the name of the page's layout in statistics
    public abstract String getKAELayout();

    public abstract RecyclerView.Adapter<RecyclerView.ViewHolder> createAdapter(Context context);

    public abstract RecyclerView.LayoutManager createLayoutManager();

    public void onAttachStub() {
    }

    public void onDetachStub() {
    }

    // loads the page's stickers
    public void onRefreshStub() {
    }

    public void clearItems() {
    }

    public void cancelRequest() {
    }

    // the page was shown to the user
    public void notifyTrack() {
    }

    public void setColor(int color) {
        this.color = color;
    }

    public RecyclerView.Adapter getAdapter() {
        if (adapter == null) {
            if (recyclerView.getLayoutManager() == null) {
                recyclerView.setLayoutManager(createLayoutManager());
            }
            adapter = createAdapter(getContext());
            recyclerView.setAdapter(adapter);
        }
        return adapter;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void showLoading() {
        emptyView.setVisibility(GONE);
        loadingView.setVisibility(VISIBLE);
    }

    public void hideLoading() {
        loadingView.setVisibility(GONE);
    }

    public void showList() {
        emptyView.setVisibility(GONE);
        recyclerView.setVisibility(VISIBLE);
    }

    public void showEmpty() {
        hideLoading();
        recyclerView.setVisibility(GONE);
        emptyView.setVisibility(VISIBLE);
    }

    // the stickers could not be fetched
    public void showError() {
        showEmpty();
        emptyView.text.setText(com.ikeyboard.theme.zombie.skull.R.string.network_error);
    }

    @Override
    public void refresh() {
        onRefreshStub();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getAdapter();
        onAttachStub();
        onRefreshStub();
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelRequest();
        onDetachStub();
        super.onDetachedFromWindow();
    }

    /** The empty state: a picture over a line of text. */
    public static class EmptyView extends LinearLayout {
        public final ImageView image;
        public final TextView text;

        public EmptyView(Context context) {
            super(context);
            setOrientation(VERTICAL);
            setGravity(Gravity.CENTER);
            image = new ImageView(context);
            addView(image);
            text = new TextView(context);
            text.setGravity(Gravity.CENTER);
            addView(text);
        }

        // action: a second line under the text, none when null
        public void setContent(int imageRes, int textRes, String action) {
            image.setImageResource(imageRes);
            text.setText(textRes);
            if (action != null) {
                text.append("\n" + action);
            }
        }
    }
}
