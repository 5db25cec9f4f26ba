/*
 * Decides whether the sticker entry should show a remote icon and, if it should, loads it with
 * Glide into a mask ImageView inside the entry. It reads the sticker_icon URL from feature config
 * and compares it with the owner's themeImageUrl and with the URL a click stored as ignored. The
 * chosen URL is written back to the owner, so a later run with the same URL loads nothing.
 */
package app.gravity;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.util.Executors;
import com.ikeyboard.theme.zombie.skull.R;

import java.util.concurrent.ExecutorService;

import app.startup2.AppContextHolder;
import app.featureconfig.FeatureConfigManager;
import app.common.PrefsStore;
import app.theme.ThemeManager;

public final class StickerIconLoader implements Runnable {
    public final StickerEntry owner;

    public StickerIconLoader(StickerEntry entry) {
        owner = entry;
    }

    @Override
    public final void run() {
        ExecutorService executor = FeatureConfigManager.executor;
        String stickerIcon = FeatureConfigManager.Holder.INSTANCE.getString("sticker_icon", null);
        ThemeManager themeManager = ThemeManager.Holder.INSTANCE;
        // A remote icon is used only when the model names a theme image that the current theme
        // cannot resolve to a drawable.
        boolean isThemeIcon = owner.model.getThemeImageName() != null && themeManager.getDrawableByName(owner.model.getThemeImageName()) == null;
        if (isThemeIcon) {
            // For example, a null themeImageUrl loads whatever stickerIcon holds. A themeImageUrl
            // of "a" with stickerIcon "a" or empty skips the load, while "a" with stickerIcon "b"
            // loads "b".
            if (owner.themeImageUrl == null || (!owner.themeImageUrl.equals(stickerIcon) && !TextUtils.isEmpty(stickerIcon))) {
                // If the flag is on and a click already dismissed this URL, the URL is recorded as
                // current so later runs skip it. The method then returns before the visibility
                // step at the end.
                if (StickerEntry.isStickerIconTimeEnabled(owner) && TextUtils.equals(stickerIcon, PrefsStore.getString(AppContextHolder.getInstance().getContext().getApplicationContext(),
                        "ignore_sticker_icon_theme_url", ""))) {
                    owner.themeImageUrl = stickerIcon;
                    return;
                }

                if (owner.requestOptions == null) {
                    owner.requestOptions = new RequestOptions();
                    owner.requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
                    owner.requestOptions.placeholder(R.color.item_default_background);
                    owner.requestOptions.error(R.color.item_default_background);
                }

                com.bumptech.glide.RequestBuilder requestBuilder = Glide.with(owner.viewTarget.getContext()).asBitmap().apply(owner.requestOptions).load(stickerIcon);
                requestBuilder.into(new CustomTarget() {
                    @Override
                    public final void onResourceReady(@NonNull Object o, @Nullable Transition transition) {
                        Bitmap bitmap = (Bitmap) o;
                        ImageView imageView = (ImageView) owner.viewTarget.holderFor(R.id.entry_image_mask).current;
                        // The mask is created on first use with the same id the click handler
                        // looks up when it removes it.
                        if (imageView == null) {
                            Context context = AppContextHolder.getInstance().getContext();
                            imageView = new ImageView(context);
                            // -2 is WRAP_CONTENT for both sides, so the icon keeps its bitmap size
                            // and is centered.
                            RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(-2, -2);
                            p.addRule(RelativeLayout.CENTER_IN_PARENT);
                            imageView.setLayoutParams(p);
                            imageView.setScaleType(ImageView.ScaleType.CENTER);
                            imageView.setId(R.id.entry_image_mask);
                            owner.viewTarget.addChild(imageView);
                        }
                        imageView.setImageBitmap(bitmap);
                        // The URL is recorded only in this callback, so it counts as shown only
                        // once its bitmap has been set.
                        owner.themeImageUrl = stickerIcon;
                    }
                }, null, requestBuilder, Executors.MAIN_THREAD_EXECUTOR);
            }
        }
        // Every path reaches this line except the early return for an ignored URL.
        owner.viewTarget.setVisibility(View.VISIBLE);
    }
}
