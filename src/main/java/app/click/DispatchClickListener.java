/*
 * Dispatches clicks for several screens from one listener class: the constructor captures an
 * owner, a payload and a branch number, and onClick casts the owner and payload to the types that
 * branch needs. Branches 0, 2, 3 and 6 pass the item to a callback or listener. Branch 1 moves the
 * subscription selection to the clicked product, branch 4 loads a URL in the designer screen, and
 * branch 5 reports a force-update click and opens its store URL. Branch 7 deletes a wallpaper, and
 * the default branch invokes a theme click callback.
 */
package app.click;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.quaberia.diy.theme.ai.data.DiyBgAiItem;
import com.kk.subscribe.ui.model.ProductConfig;
import com.bralerix.selledor.data.SelleDorIntervalTimeItem;
import com.bralerix.data.model.Item;
import com.bralerix.data.model.wallpaper.WallpaperManagerItem;
import com.bralerix.plugin.manager.App;
import com.bralerix.ui.DesignerActivity;
import com.bralerix.ui.dialog.force.ForceUpdateData;
import com.bralerix.ui.britenix.list.BritenixViewItem;

import app.engine.Intrinsics;
import app.forceupdate.ForceUpdateDialogFragment;
import app.britenix.viewmodel.BritenixAdapter;
import app.britenix.viewmodel.BritenixTextViewHolder;
import app.wallpaper.manage.WallpaperGroupAdapter;
import navigation.ActivityStarter;
import selledor.holder.TimeItemHolder;
import emoticon.list.EmoticonViewHolder;
import newtheme.NewThemeItem;
import app.analytics.AnalyticsReporter;
import theme.ThemeItemAdapter;
import subscribe2.SubscribeAdapter;
import track.EventReporter;
import track.TrackSpecUtils;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class DispatchClickListener implements View.OnClickListener {
    /**
     * First captured object, usually the adapter, holder, fragment or callback that handles the
     * click; it is cast per branch.
     */
    public final Object owner;
    /**
     * Second captured object, usually the clicked item or data, cast to the type its branch
     * expects.
     */
    public final Object payload;
    // Selects which of the captured click actions runs.
    public final int branch;

    public final void onClick(View view) {
        // z starts true and stands for a missing force-update URL; only branch 5 reads or changes
        // it.
        boolean z = true;
        switch (this.branch) {
            case 0:
                BgItemHolder this$0 = (BgItemHolder) this.owner;
                DiyBgAiItem $item = (DiyBgAiItem) this.payload;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter($item, "$item");
                Function1<Object, Unit> function1 = this$0.getOnItemClick();
                if (function1 != null) {
                    function1.invoke($item);
                    return;
                }
                return;
            case 1:
                SubscribeAdapter this$02 = (SubscribeAdapter) this.owner;
                ProductConfig subscribeItem = (ProductConfig) this.payload;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                int $i$f$forEachIndexed = 0;
                // Marks each ProductConfig selected exactly when its SKU equals the clicked one
                // and unselects all others; if subscribeItem is null the comparison is against
                // null, so only configs with a null SKU end up selected. Rows that are not
                // ProductConfig are left untouched.
                for (Object item$iv : this$02.getItems()) {
                    int index$iv = $i$f$forEachIndexed + 1;
                    // The index wrapped past Integer.MAX_VALUE.
                    if ($i$f$forEachIndexed < 0) {
                        // A negative index means the counter wrapped past Integer.MAX_VALUE;
                        // throwIndexOverflow throws at that point.
                        kotlin.collections.CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    Item it = (Item) item$iv;
                    if (it instanceof ProductConfig) {
                        ((ProductConfig) it).setSelect(Intrinsics.areEqual(((ProductConfig) it).getSku(), subscribeItem != null ? subscribeItem.getSku() : null));
                    }
                    $i$f$forEachIndexed = index$iv;
                }
                // The whole list is redrawn because any row's selection may have changed, not just
                // the clicked one.
                this$02.notifyDataSetChanged();
                return;
            case 2:
                Function1 $onClick = (Function1) this.owner;
                SelleDorIntervalTimeItem $item2 = (SelleDorIntervalTimeItem) this.payload;
                TimeItemHolder.Companion companion = TimeItemHolder.Companion;
                Intrinsics.checkNotNullParameter($item2, "$item");
                // An unset callback makes the click a no-op.
                if ($onClick != null) {
                    $onClick.invoke($item2);
                    return;
                }
                return;
            case 3:
                EmoticonViewHolder this$03 = (EmoticonViewHolder) this.owner;
                NewThemeItem $item3 = (NewThemeItem) this.payload;
                int i = EmoticonViewHolder.VIEW_TYPE;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                Intrinsics.checkNotNullParameter($item3, "$item");
                // Same optional-callback rule: with no onClick set, nothing happens.
                Function1<NewThemeItem, Unit> function12 = this$03.onClick;
                if (function12 != null) {
                    function12.invoke($item3);
                    return;
                }
                return;
            case 4:
                DesignerActivity.UrlCallback this$04 = (DesignerActivity.UrlCallback) this.owner;
                String $it2 = (String) this.payload;
                DesignerActivity designerActivity = this$04.outer;
                int i2 = DesignerActivity.requestCode;
                // The URL is loaded into the outer activity first, and its pageHelper is refreshed
                // afterwards.
                designerActivity.loadUrl($it2);
                this$04.outer.pageHelper.refresh();
                return;
            case 5:
                ForceUpdateDialogFragment this$05 = (ForceUpdateDialogFragment) this.owner;
                ForceUpdateData $this_run = (ForceUpdateData) this.payload;
                ForceUpdateDialogFragment.Companion companion2 = ForceUpdateDialogFragment.Companion;
                Intrinsics.checkNotNullParameter(this$05, "this$0");
                Intrinsics.checkNotNullParameter($this_run, "$this_run");
                Context context = App.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext()");
                // The click is reported before the URL is checked, so it is logged even when
                // nothing opens.
                AnalyticsReporter.ParamsBuilder trackParams = TrackSpecUtils.buildInstalledBundle(context);
                trackParams.putParam("open_type", Intrinsics.c_3);
                EventReporter.reportEvent("force_popup", "click", trackParams);
                String googleUrl = $this_run.getGpUrl();
                // z ends false only for a non-null, non-empty URL; null or "" leaves it true and
                // the method returns without opening anything.
                if (googleUrl != null && googleUrl.length() != 0) {
                    z = false;
                }
                if (!z) {
                    // Opens the URL in the Play Store app with FLAG_ACTIVITY_NEW_TASK (268435456),
                    // started through ActivityStarter from the fragment.
                    Intent openGoogleIntent = new Intent("android.intent.action.VIEW");
                    openGoogleIntent.setData(Uri.parse(googleUrl));
                    openGoogleIntent.setPackage("com.android.vending");
                    openGoogleIntent.addFlags(268435456);
                    ActivityStarter.start(this$05, openGoogleIntent);
                    return;
                }
                return;
            case 6:
                BritenixAdapter.Listener $itemListener = (BritenixAdapter.Listener) this.owner;
                BritenixViewItem $item4 = (BritenixViewItem) this.payload;
                int i3 = BritenixTextViewHolder.VIEW_TYPE;
                Intrinsics.checkNotNullParameter($itemListener, "$itemListener");
                Intrinsics.checkNotNullParameter($item4, "$item");
                // Action code 1 is passed with the item for the listener to interpret.
                $itemListener.onItemAction(1, $item4);
                return;
            case 7:
                WallpaperGroupAdapter this$06 = (WallpaperGroupAdapter) this.owner;
                WallpaperManagerItem $item5 = (WallpaperManagerItem) this.payload;
                Intrinsics.checkNotNullParameter(this$06, "this$0");
                Intrinsics.checkNotNullParameter($item5, "$item");
                // Only the wallpaper held by the row is handed to the delete handler.
                this$06.onWallpaperDelete($item5.getWallpaper());
                return;
            default:
                ThemeItemAdapter this$07 = (ThemeItemAdapter) this.owner;
                Item $themeItem = (Item) this.payload;
                Intrinsics.checkNotNullParameter(this$07, "this$0");
                Intrinsics.checkNotNullParameter($themeItem, "$themeItem");
                ((Function1) this$07.onThemeItemClick).invoke($themeItem);
                return;
        }
    }

    /**
     * Stores the branch and both objects as given; their types are checked only by the casts in
     * onClick.
     */
    public DispatchClickListener(Object obj, Object obj2, int i) {
        this.branch = i;
        this.owner = obj;
        this.payload = obj2;
    }
}
