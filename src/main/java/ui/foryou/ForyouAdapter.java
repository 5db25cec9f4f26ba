/*
 * A RecyclerView adapter that shows cover thumbnails and banner rows, with an optional trailing
 * progress row. getItemCount adds one position when hasMore is true, and getItemViewType maps that
 * last position to type 6, ForyouThumb entries to type 1 and any other entry to type 4.
 * onCreateViewHolder and onBindViewHolder switch on these same codes. The progress row follows
 * showLoading only when it is bound, so changes to showLoading or hasMore show up once that row is
 * rebound.
 */
package ui.foryou;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.theme.create.CoverThemeHolder;
import app.theme.create.CreateThemeHolder;
import app.theme.vip.ThemeVipCache;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.ikeyboard.theme.zombie.skull.R;
import com.bralerix.ui.store.foryou.model.ForyouThumb;

import java.util.ArrayList;

import widget.RoundedTransformation;

public final class ForyouAdapter extends RecyclerView.Adapter {

    /**
     * Kept apart from the item codes 1 and 4, so the trailing row never shares a holder type with
     * list entries.
     */
    private static final int VIEW_TYPE_PROGRESS = 6;
    public final LayoutInflater inflater;
    public Context context;
    public ArrayList items;
    /**
     * Replaced each time a progress holder is created, so it holds the most recently inflated
     * progress row.
     */
    public View bottomView;
    /**
     * While true, one position past the last item is reported and shown as the progress row.
     */
    public boolean hasMore;
    public boolean showLoading = false;

    public ForyouAdapter(Context context) {
        hasMore = false;
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        items = new ArrayList();
        ThemeVipCache.getInstance().load();
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        // For example, 10 items with hasMore true gives 11 positions, and position 10 is the
        // progress row.
        return items.size() + (hasMore ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Checked before items.get, because the extra position has no element behind it and would
        // index past the list.
        if (hasMore && position == getItemCount() - 1) {
            return VIEW_TYPE_PROGRESS;
        }
        Object item = items.get(position);
        if (item instanceof ForyouThumb) {
            return 1;
        }
        // Any entry that is not a ForyouThumb is shown as a banner.
        return 4;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1: {
                View view = inflater.inflate(R.layout.item_theme_thumb, parent, false);
                return new CoverThemeHolder(view);
            }
            case 4: {
                View view = inflater.inflate(R.layout.item_foryou_banner, parent, false);
                return new CreateThemeHolder(view);
            }
            case VIEW_TYPE_PROGRESS: {
                bottomView = inflater.inflate(R.layout.bottom_progress_bar, parent, false);
                return new BottomLoadingHolder(bottomView);
            }
        }

        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 1:
                ForyouThumb thumb = (ForyouThumb) items.get(position);
                CoverThemeHolder cover = (CoverThemeHolder) holder;
                // The same placeholder drawable is shown while the cover loads and when the load
                // fails.
                RequestBuilder builder = (RequestBuilder) ((RequestBuilder) Glide.with(cover.itemView.getContext())
                        .load(thumb.getCover())
                        .placeholder(R.drawable.promotion_theme_placeholder))
                        .error(R.drawable.promotion_theme_placeholder);
                BaseRequestOptions<RequestOptions> options = new RequestOptions();
                // CenterCrop is applied before the rounded transformation, so the corners are cut
                // from the already cropped image.
                Transformation[] transformations = new Transformation[2];
                transformations[0] = new CenterCrop();
                cover.itemView.getContext();
                transformations[1] = new RoundedTransformation(cover.cornerRadius);
                builder.apply(options.transform(transformations)).into(cover.thumbView);
                // The listener receives this adapter, the bound thumb and the position from this
                // bind.
                cover.itemView.setOnClickListener(new ThemeClickListener(this, thumb, position));
                break;

            case 4:
                // banner items are not bound here
                break;

            case VIEW_TYPE_PROGRESS:
                if (holder instanceof BottomLoadingHolder) {
                    // The row is made VISIBLE and d() is called when loading; otherwise it is set
                    // GONE, so it takes no space, and a() is called.
                    if (showLoading) {
                        BottomLoadingHolder loading = (BottomLoadingHolder) holder;
                        loading.progressBar.setVisibility(View.VISIBLE);
                        loading.progressBar.d();
                    } else {
                        BottomLoadingHolder loading = (BottomLoadingHolder) holder;
                        loading.progressBar.setVisibility(View.GONE);
                        loading.progressBar.a();
                    }
                }
                break;
        }

    }

    /**
     * Holds the trailing row's Lottie view, found by the id progress_bar_bottom in the inflated
     * layout.
     */
    public final class BottomLoadingHolder extends RecyclerView.ViewHolder {

        public LottieAnimationView progressBar;

        public BottomLoadingHolder(View root) {
            super(root);
            progressBar = (LottieAnimationView) root.findViewById(R.id.progress_bar_bottom);
        }
    }
}
