/*
 * Sticker RecyclerView adapter. setItems replaces the list under a lock and triggers a full
 * rebind. onCreateViewHolder picks a custom layout, a titled layout for English locales, or a bare
 * 78dp RatioImageView. onBindViewHolder lazily builds a tinted placeholder, binds the holder and,
 * when a preview callback exists, attaches a long-press listener with the item's image url and
 * position. The holder loads a thumbnail and preloads the full image and webp into Glide's disk
 * cache. On click it resolves a download url and file path, starts a ResourceLoadTask unless one
 * is pending for that url, and submits a ResultDispatcher.
 */
package sticker;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.request.RequestOptions;
import com.ikeyboard.theme.zombie.skull.R;
import com.zalrara.modulesystem.workman.WorkMan;
import com.zalrara.modulesystem.workman.WorkMode;
import com.bralerix.model.Sticker2;
import com.common.widgets.RatioImageView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Locale;

import app.startup2.AppContextHolder;
import app.dispatch2.ResultDispatcher;
import coroutines.DimensionUtils;
import app.share.ResourceLoadTask;
import concurrent.ThreadPoolHolder;
import preview.PreviewCallback;
import app.misc.Sticker2Manager;
import util.AppConstants;
import util.DeviceUtils;
import util.FileUtils;

/**
 * 展示 sticker 的 adapter
 */
public class StickerAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Built on the first bind from keyboard_sticker_default tinted with tintColor, then reused for
     * every later item.
     */
    public Drawable placeholder;
    public static HashMap<String, HashMap<String, Drawable>> drawableCache = new HashMap<>();
    /**
     * Held by setItems while the item list is cleared and refilled.
     */
    public final Object lock = new Object();
    /**
     * When non-zero, onCreateViewHolder inflates this layout instead of the built-in choices.
     */
    public int layoutResId = 0;
    public ArrayList<Sticker2> items = new ArrayList<>();
    public Sticker2.StickerGroup group;
    @ColorInt
    public int tintColor;
    public ClickCallback clickListener;
    /**
     * True when the default locale's language code contains "en". It selects the titled item
     * layout.
     */
    public boolean english;

    public PreviewCallback longClickListener;

    public StickerAdapter2(@ColorInt int tintColor, ClickCallback clickCallback) {
        this.clickListener = clickCallback;
        this.tintColor = tintColor;
        Locale locale = Locale.getDefault();
        // Evaluated once here, so a later locale change does not switch the layout of this
        // adapter.
        this.english = locale.getLanguage().contains("en");
    }

    public StickerAdapter2(@ColorInt int tintColor, Sticker2.StickerGroup sticker
            , ClickCallback clickCallback
            , PreviewCallback longClickListener) {
        this.group = sticker;
        this.tintColor = tintColor;
        this.clickListener = clickCallback;

        this.longClickListener = longClickListener;
        Locale locale = Locale.getDefault();
        this.english = locale.getLanguage().contains("en");
    }

    @Override
    public final int getItemViewType(int position) {
        // Every position reports type 1, so onCreateViewHolder always takes its case 1 path.
        return 1;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                View view;
                if (layoutResId != 0) {
                    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                    view = inflater.inflate(layoutResId, parent, false);
                } else if (english) {
                    // English locales get the titled layout, so the holder looks up both the image
                    // and text views in it.
                    view = androidx.camera.core.impl.o_2.c(parent, R.layout.item_view_sticker2_content_with_title,
                            parent, false);
                } else {
                    Context context = parent.getContext();
                    RatioImageView imageView = new RatioImageView(context, null);
                    // Other locales use a bare image that matches the parent's width and is 78dp
                    // tall; the holder then has no text view.
                    ViewGroup.LayoutParams lpImage = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(context, 78.0f));
                    imageView.setLayoutParams(lpImage);
                    view = imageView;
                }
                return new StickerViewHolder(view);
            default:
                return null;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof StickerViewHolder) {
            Sticker2 item = items.get(position);

            // Needs a view context, which is why it is created here rather than in the
            // constructor.
            if (placeholder == null) {
                Context context = holder.itemView.getContext();
                placeholder = AppConstants.getTintedDrawable(context, R.drawable.keyboard_sticker_default, tintColor);
            }

            ((StickerViewHolder) holder).bind(item, clickListener);

            // 长按预览
            if (longClickListener != null) {
                String url = item.image != null ? item.image.url : null;
                // The url is null when the item has no image. The listener also receives this
                // adapter and the position.
                holder.itemView.setOnLongClickListener(new StickerLongClickListener(this, url, position));
            }
        }
    }

    /**
     * Replaces the contents under the lock; an empty collection clears the list, and a null one
     * throws from addAll.
     */
    public final void setItems(Collection<Sticker2> list) {
        synchronized (lock) {
            items.clear();
            items.addAll(list);
        }
        // Called outside the lock, so notification does not hold it.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class StickerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public static final int DEFAULT_VALUE = 0;
        public RatioImageView image;
        public AppCompatTextView text;
        public Sticker2 sticker;
        public ClickCallback clickCallback;

        public StickerViewHolder(View itemView) {
            super(itemView);
            // A bare RatioImageView is itself the image; otherwise image and text are found by id
            // in the inflated layout.
            if (itemView instanceof RatioImageView) {
                this.image = (RatioImageView) itemView;
            } else {
                this.image = itemView.findViewById(R.id.image);
                this.text = itemView.findViewById(R.id.text);
            }
        }

        void bind(Sticker2 sticker, ClickCallback clickListener) {
            this.sticker = sticker;
            this.clickCallback = clickListener;

            // Clears the recycled image first, so a previous sticker does not show while the new
            // preview loads.
            this.image.setImageDrawable(null);
            final String defaultPreview = "";
            // Items without an image fall back to the empty defaultPreview string.
            String preview = sticker.image == null ? defaultPreview : sticker.image.getValidPreview();

            // 名为 sticker1 的贴纸四周留 5dp 边距
            ViewGroup.LayoutParams currentParams = image.getLayoutParams();
            // Non-margin params are wrapped so margins can be set either way.
            ViewGroup.MarginLayoutParams layoutParams = currentParams instanceof ViewGroup.MarginLayoutParams
                    ? (ViewGroup.MarginLayoutParams) currentParams
                    : new ViewGroup.MarginLayoutParams(currentParams);

            // Margins restart at 0 on every bind, so a holder reused after a "sticker1" item does
            // not keep its 5dp border.
            int margin = 0;
            if (!TextUtils.isEmpty(sticker.name) && sticker.name.equals("sticker1")) {
                margin = DimensionUtils.dpToPx(image.getContext(), 5);
            }

            image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            layoutParams.bottomMargin = margin;
            layoutParams.topMargin = margin;
            layoutParams.rightMargin = margin;
            layoutParams.leftMargin = margin;
            image.setLayoutParams(layoutParams);

            // preview 小尺寸预览图
            RequestOptions placeRequestOption = new RequestOptions()
                    .centerInside().placeholder(R.color.item_default_background).error(R.color.item_default_background).fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.DATA);

            Glide.with(image.getContext())
                    .load(preview)
                    .apply(placeRequestOption)
                    .into(image);

            // url 下载原动图
            String downloadUrl = sticker.image == null ? null : sticker.image.url;
            // Preloads the full image into the disk cache with the application context, so the
            // fetch does not depend on this view's lifecycle.
            if (!TextUtils.isEmpty(downloadUrl)) {
                Glide.with(AppContextHolder.getInstance().getContext())
                        .load(downloadUrl)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .preload();
            }

            // 预加载 webp 动图
            String webpUrl = sticker.im_webp == null ? null : sticker.im_webp.url;
            // The animated webp is preloaded with a center-inside transformation that applies only
            // when the result decodes as a WebpDrawable.
            if (!TextUtils.isEmpty(webpUrl)) {
                CenterInside options = new CenterInside();
                Glide.with(AppContextHolder.getInstance().getContext())
                        .load(webpUrl)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(options))
                        .preload();
            }

            if (text != null) {
                // When Sticker2Manager's enabled flag is off, the title is hidden instead of
                // showing the sticker name.
                if (Sticker2Manager.getInstance().enabled) {
                    text.setText(this.sticker.name);
                } else {
                    text.setVisibility(View.GONE);
                }
            }

            // The holder is its own click listener, and onClick reads the sticker and callback
            // stored above.
            itemView.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            final ClickCallback clickCallback = this.clickCallback;
            if (clickCallback != null) {
                Sticker2 sticker = this.sticker;
                // Requires the callback to be a DownloadContext; any other ClickCallback makes
                // this cast throw.
                DownloadContext ctx = (DownloadContext) clickCallback;
                if (sticker != null && sticker.image != null && !TextUtils.isEmpty(sticker.image.url)) {
                    String trackIdentity = ctx.tag;
                    String urlString = sticker.image.url;
                    // When webp is enabled on the device, the im_webp url is used if non-empty,
                    // else the image url.
                    if (DeviceUtils.isWebpEnabled()) {
                        urlString = (sticker.im_webp != null && !TextUtils.isEmpty(sticker.im_webp.url) ? sticker.im_webp : sticker.image).url;
                    }
                    String stickerPath = FileUtils.getStickerDir(ctx.context);
                    if (stickerPath != null) {
                        FileUtils.ensureDir(new File(stickerPath));

                        Uri uri = Uri.parse(urlString);
                        String lastPathSegment = uri.getLastPathSegment();
                        // The name joins V's result for the url with the url's last path segment,
                        // so ".../cat.png" yields "<V result>-cat.png".
                        String filename = com.android.billingclient.api.x_2.V(urlString) + "-" + lastPathSegment;
                        File file = new File(stickerPath, filename);
                        String filePath = file.getAbsolutePath();
                        Context context = ctx.context;

                        ShareItem item = new ShareItem(ctx, filePath, trackIdentity, urlString);
                        HashMap<String, WeakReference<ResourceLoadTask>> map = ResourceLoadTask.pendingTasks;
                        // pendingTasks is keyed by url, so no second task starts while an entry
                        // exists. It holds weak references, so a finished task can be collected.
                        if (!map.containsKey(urlString)) {
                            ResourceLoadTask task = new ResourceLoadTask(context, urlString, filePath, item);
                            task.executeOnExecutor(ThreadPoolHolder.executor);
                            map.put(urlString, new WeakReference<>(task));
                        }

                        // Submitted on the IO mode whether or not a new download task was started
                        // above.
                        WorkMan.getInstance().obtain(Void.class)
                                .submit(WorkMode.IO(), new ResultDispatcher(sticker, 13));
                    }
                }
            }
        }
    }

    /**
     * The only ClickCallback that onClick accepts. Its context locates the sticker directory and
     * starts the task, and its tag becomes the track identity.
     */
    public static final class DownloadContext implements ClickCallback {

        public Context context;
        public String tag;

        public DownloadContext(@NonNull Context context, @NonNull String resLabel) {
            this.context = context;
            this.tag = resLabel;
        }
    }

    /**
     * Declares no methods; onClick casts it to DownloadContext.
     */
    public interface ClickCallback {
    }
}
