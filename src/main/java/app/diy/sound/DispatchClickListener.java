package app.diy.sound;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.analytics.AnalyticsReporter;
import app.engine.Intrinsics;
import app.input3.ActivityLauncher;
import app.splash.SplashArgs;
import app.sticker3.StickerItemListener;
import app.sticker3.StickerResViewHolder;

import com.android.billingclient.api.ViewUtils;
import com.ikeyboard.theme.zombie.skull.R;
import com.bralerix.selledor.data.SelleDorChildItem;
import com.bralerix.data.model.Item;
import com.bralerix.data.model.ResStickerItem;
import com.bralerix.data.model.WallpaperItem;
import com.bralerix.plugin.manager.App;
import com.bralerix.plugin.track.TrackSpec;
import com.bralerix.ui.detail.StickerDetailActivity;
import com.bralerix.ui.list.StickerResViewItem;
import com.bralerix.ui.weiget.CenterTextLayout;

import app.callback.Consumer;
import selledor.holder.SelleDorItemsHolder;
import zallerio.ActionViewHolder;
import zallerio.PreviewActionListener;
import emoticon.state.LoadState;
import home.HomeFeedAdapter;
import kotlin.jvm.functions.Function1;
import appsettings.SettingsAdapter;
import appsettings.SettingsItem;
import sticker.LockRecommendView;
import track.EventReporter;
import track.TrackSpecUtils;
import wallpaper.list.WallpaperListAdapter;
import wallpaper.list.WallpaperViewHolder;
import kotlin.Unit;

import java.util.ArrayList;

public final class DispatchClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;
    public final Object data;
    @Override // android.view.View.OnClickListener
    public final void onClick(final View view) {
        switch (type) {
            case 0:
                SoundAdapter soundAdapter = (SoundAdapter) target;
                Item item = (Item) data;
                Intrinsics.checkNotNullParameter(soundAdapter, "this$0");
                Intrinsics.checkNotNullParameter(item, "$data");
                Function1 function1 = soundAdapter.getOnItemClick();
                if (function1 != null) {
                    function1.invoke(item);
                    return;
                }
                return;
            case 1:
                SelleDorItemsHolder selleDorItemsHolder = (SelleDorItemsHolder) target;
                SelleDorChildItem selleDorChildItem = (SelleDorChildItem) data;
                SelleDorItemsHolder.Companion companion = SelleDorItemsHolder.Companion;
                Intrinsics.checkNotNullParameter(selleDorItemsHolder, "this$0");
                Intrinsics.checkNotNullParameter(selleDorChildItem, "$item");
                CenterTextLayout centerTextLayout = selleDorItemsHolder.getBinding().centerText;
                Intrinsics.checkNotNullExpressionValue(centerTextLayout, "binding.clUnlock");
                if ((centerTextLayout.getVisibility() == 0)) {
                    CenterTextLayout centerTextLayout2 = selleDorItemsHolder.getBinding().centerText;
                    Intrinsics.checkNotNullExpressionValue(centerTextLayout2, "binding.clUnlock");
                    ViewUtils.hide(centerTextLayout2);
                    View root = selleDorItemsHolder.getBinding().content.getRoot();
                    Intrinsics.checkNotNullExpressionValue(root, "binding.progressLoading.root");
                    root.setVisibility(0);
                    selleDorItemsHolder.getBinding().content.progressText.setText(view.getContext().getString(R.string.loading));
                }
                Function1<SelleDorChildItem, Unit> function12 = selleDorItemsHolder.getListener();
                if (function12 != null) {
                    function12.invoke(selleDorChildItem);
                    return;
                }
                return;
            case 2:
                ActionViewHolder actionViewHolder = (ActionViewHolder) target;
                LoadState loadState = (LoadState) data;
                ActionViewHolder.Companion companion2 = ActionViewHolder.Companion;
                Intrinsics.checkNotNullParameter(actionViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(loadState, "$status");
                PreviewActionListener previewActionListener = actionViewHolder.getListener();
                if (previewActionListener != null) {
                    previewActionListener.onActionClick(loadState);
                    return;
                }
                return;
            case 3:
                LockRecommendView lockRecommendView = (LockRecommendView) target;
                ResStickerItem resStickerItem = (ResStickerItem) data;
                int itemType = LockRecommendView.itemType;
                Context context = lockRecommendView.getContext();
                if (context != null) {
                    Intrinsics.lastSource = "keyboard_lock_recommend_sticker";
                    Intent createIntent = StickerDetailActivity.createIntent(context, resStickerItem, "keyboard_lock_recommend_sticker");
                    SplashArgs splashArgs = new SplashArgs();
                    splashArgs.setMainTab(2);
                    splashArgs.setChildTab(5);
                    splashArgs.setSource("keyboard_lock_recommend_sticker");
                    ActivityLauncher.launch(createIntent, splashArgs, false, false);
                    String title = resStickerItem.getTitle();
                    String key = resStickerItem.getKey();
                    TrackSpec trackSpec = new TrackSpec();
                    trackSpec.putExtra("source", "sticker");
                    if (title == null) {
                        title = "";
                    }
                    trackSpec.putExtra("title", title);
                    trackSpec.putExtra("key", key != null ? key : "");
                    Context context2 = App.getContext();
                    Intrinsics.checkNotNullExpressionValue(context2, "getContext()");
                    AnalyticsReporter.ParamsBuilder paramsBuilder = TrackSpecUtils.createParams(context2);
                    TrackSpecUtils.applySpec(paramsBuilder, trackSpec);
                    EventReporter.report("lock_recommend", "download_click", paramsBuilder);
                    return;
                }
                return;
            case 4:
                StickerItemListener stickerItemListener = (StickerItemListener) target;
                StickerResViewItem stickerResViewItem = (StickerResViewItem) data;
                StickerResViewHolder.Factory companion3 = StickerResViewHolder.Factory;
                if (stickerItemListener != null) {
                    stickerItemListener.onItemPreview(stickerResViewItem);
                    return;
                }
                return;
            case 5:
                WallpaperListAdapter wallpaperListAdapter = (WallpaperListAdapter) target;
                WallpaperViewHolder wallpaperViewHolder = (WallpaperViewHolder) data;
                Intrinsics.checkNotNullParameter(wallpaperListAdapter, "this$0");
                Intrinsics.checkNotNullParameter(wallpaperViewHolder, "$holder");
                int position = wallpaperViewHolder.getBindingAdapterPosition();
                if (position == -1) {
                    return;
                }
                Item item2 = wallpaperListAdapter.items.get(position);
                if (item2 instanceof WallpaperItem) {
                    Iterable iterable = wallpaperListAdapter.items;
                    ArrayList destination = new ArrayList<>();
                    for (Object element : iterable) {
                        if (element instanceof WallpaperItem) {
                            destination.add(element);
                        }
                    }
                    wallpaperListAdapter.refresh(destination, item2);
                    return;
                }
                return;
            case 6:
                SettingsAdapter settingsAdapter = (SettingsAdapter) target;
                SettingsItem settingsItem = (SettingsItem) data;
                Intrinsics.checkNotNullParameter(settingsAdapter, "this$0");
                Intrinsics.checkNotNullParameter(settingsItem, "$settingsItem");
                Function1<? super SettingsItem, Unit> function13 = settingsAdapter.onItemClick;
                if (function13 != null) {
                    function13.invoke(settingsItem);
                    return;
                }
                return;
            default:
                HomeFeedAdapter homeFeedAdapter = (HomeFeedAdapter) target;
                Item item3 = (Item) data;
                Intrinsics.checkNotNullParameter(homeFeedAdapter, "this$0");
                Intrinsics.checkNotNullParameter(item3, "$item");
                Consumer<Item> consumer = homeFeedAdapter.getItemListener();
                if (consumer != null) {
                    consumer.accept(item3);
                    return;
                }
                return;
        }
    }

    public DispatchClickListener(Object obj, Object obj2, int i) {
        this.type = i;
        this.target = obj;
        this.data = obj2;
    }
}
