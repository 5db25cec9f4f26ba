/*
 * Routes clicks from many unrelated screens through one View.OnClickListener: the constructor
 * captures an owner object, a payload object and a branch number, and onClick casts the two
 * objects to the types that branch expects before acting. Most branches pass the payload to a
 * callback or listener held by the owner. Branch 2 shares clipboard text, branch 7 opens a
 * cross-promotion push target and then reports analytics, and the default branch selects a
 * wallpaper from a list. The casts depend on the branch, so each creator must pass objects that
 * match its branch, or the click throws a ClassCastException.
 */
package app.click;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrara.modulesystem.R;
import com.quaberia.diy.theme.complete.model.DiyUnlockItem;
import com.bralerix.data.ai.data.AiPicToPicFeatureItem;
import com.bralerix.data.model.Item;
import com.bralerix.data.model.WallpaperItem;
import com.bralerix.ui.DesignerActivity;
import com.bralerix.ui.britenix.list.BritenixViewItem;
import com.bralerix.ui.list.StickerResViewItem;
import com.bralerix.ui.push.PushActivity;
import com.smartcross.app.model.PushMsgContentSmartCrossList;
import com.android.billingclient.api.x_2;

import app.dispatch.ClipboardPanelHolder;
import app.engine.Intrinsics;
import app.britenix.viewmodel.BritenixAdapter;
import app.britenix.viewmodel.BritenixTextViewHolder;
import app.sticker3.StickerItemListener;
import app.sticker3.StickerResViewHolder;
import kotlin.collections.CollectionsKt;
import base.LogHelper;
import unlock.DiyUnlockHost;
import kotlin.jvm.functions.Function1;
import gallery.WallpaperListHost;
import app.analytics.AnalyticsReporter;
import sticker.StickerAdapter;
import kotlin.text.StringsKt;
import push.PushConfig;
import push.PushManagerHost;
import wallpaper.list.WallpaperViewHolder;
import ads.AdsInitializer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Unit;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * First captured object, usually the adapter, holder or screen that owns the callback; its
     * runtime type must match what the selected branch casts it to.
     */
    public final Object owner;
    /**
     * Second captured object, usually the clicked item; in the default branch the roles are
     * swapped, so this holds the WallpaperListHost and owner holds the view holder.
     */
    public final Object payload;
    // Selects which of the captured click actions runs.
    public final int branch;

    /**
     * Each branch re-casts the captured objects, checks them with Intrinsics where it does,
     * performs one action and returns; any branch number outside 0 to 7 falls through to the
     * default wallpaper branch.
     */
    public final void onClick(View view) {
        switch (this.branch) {
            case 0:
                PicToPicHolder this$0 = (PicToPicHolder) this.owner;
                AiPicToPicFeatureItem $item = (AiPicToPicFeatureItem) this.payload;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter($item, "$item");
                Function1<AiPicToPicFeatureItem, Unit> function1 = this$0.onItemClick;
                // An unset onItemClick makes the click a no-op instead of a failure.
                if (function1 != null) {
                    function1.invoke($item);
                    return;
                }
                return;
            case 1:
                DiyUnlockHost this$02 = (DiyUnlockHost) this.owner;
                DiyUnlockItem $item2 = (DiyUnlockItem) this.payload;
                DiyUnlockHost.Companion companion = DiyUnlockHost.companion;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                Intrinsics.checkNotNullParameter($item2, "$item");
                // The listener is called with no null check, so the host must have one set before
                // this click fires.
                this$02.listener.onUnlock($item2);
                return;
            case 2:
                ClipboardPanelHolder.ClipboardAdapter this$03 = (ClipboardPanelHolder.ClipboardAdapter) this.owner;
                String $content = (String) this.payload;
                Objects.requireNonNull(this$03);
                // TextUtils.isEmpty treats null and "" alike, so empty clipboard text is skipped
                // and no empty share sheet appears.
                if (!TextUtils.isEmpty($content)) {
                    try {
                        Intent shareIntent = new Intent("android.intent.action.SEND");
                        shareIntent.setType("text/plain");
                        shareIntent.putExtra("android.intent.extra.TEXT", $content);
                        // A chooser titled with the app name is used, so the user picks the
                        // receiving app on each share.
                        Intent chooserIntent = Intent.createChooser(shareIntent, this$03.panel.context.getResources().getString(R.string.app_name));
                        // 335544320 is FLAG_ACTIVITY_NEW_TASK combined with
                        // FLAG_ACTIVITY_CLEAR_TOP; the new-task flag lets the panel's context
                        // start an activity even if that context is not an Activity.
                        chooserIntent.addFlags(335544320);
                        this$03.panel.context.startActivity(chooserIntent);
                    } catch (Exception e) {
                        // Any failure to start the chooser, such as no app handling the intent, is
                        // logged and shown as a short toast rather than escaping the click
                        // handler.
                        e.printStackTrace();
                        Context access$getContext = this$03.panel.context;
                        Toast.makeText(access$getContext, access$getContext.getString(com.ikeyboard.theme.zombie.skull.R.string.text_share_failed), 0).show();
                    }
                    Objects.requireNonNull(this$03.panel);
                    return;
                }
                return;
            case 3:
                StickerAdapter this$04 = (StickerAdapter) this.owner;
                StickerResViewItem $stickerItem = (StickerResViewItem) this.payload;
                Intrinsics.checkNotNullParameter(this$04, "this$0");
                Intrinsics.checkNotNullParameter($stickerItem, "$stickerItem");
                // The callback returned by getOnItemClick is invoked directly, without a null
                // check.
                this$04.getOnItemClick().invoke($stickerItem);
                return;
            case 4:
                DesignerActivity.UrlCallback this$05 = (DesignerActivity.UrlCallback) this.owner;
                String $it = (String) this.payload;
                DesignerActivity designerActivity = this$05.outer;
                int i = DesignerActivity.requestCode;
                // The payload string is loaded into the outer DesignerActivity first, and its
                // pageHelper is refreshed afterwards on the same instance.
                designerActivity.loadUrl($it);
                this$05.outer.pageHelper.refresh();
                return;
            case 5:
                BritenixAdapter.Listener $itemListener = (BritenixAdapter.Listener) this.owner;
                BritenixViewItem $item3 = (BritenixViewItem) this.payload;
                int i3 = BritenixTextViewHolder.VIEW_TYPE;
                Intrinsics.checkNotNullParameter($itemListener, "$itemListener");
                Intrinsics.checkNotNullParameter($item3, "$item");
                // Action code 1 goes to the listener together with the item; the listener decides
                // what that code means.
                $itemListener.onItemAction(1, $item3);
                return;
            case 6:
                StickerItemListener $itemListener2 = (StickerItemListener) this.owner;
                StickerResViewItem $item4 = (StickerResViewItem) this.payload;
                StickerResViewHolder.Factory factory = StickerResViewHolder.Factory;
                // A null listener makes the click a no-op.
                if ($itemListener2 != null) {
                    $itemListener2.onItemClick($item4);
                    return;
                }
                return;
            case 7:
                PushActivity this_$receiver = (PushActivity) this.owner;
                PushMsgContentSmartCrossList $msgContent = (PushMsgContentSmartCrossList) this.payload;
                int i2 = PushActivity.requestCode;
                Intrinsics.checkNotNullParameter(this_$receiver, "this$0");
                PushManagerHost instance$iv = PushManagerHost.Holder.INSTANCE;
                Context applicationContext = this_$receiver.getApplicationContext();
                String $i$f$isPkgInstalled = null;
                Objects.requireNonNull(instance$iv);
                // isCrossPush becomes true only when a config exists and its status is not 1; a
                // missing config or status 1 leaves it false.
                PushConfig pushConfig = PushManagerHost.Holder.INSTANCE.getPushConfig(applicationContext.getApplicationContext());
                boolean isCrossPush = false;
                if (pushConfig != null && pushConfig.status != 1) {
                    isCrossPush = true;
                }
                // Referrer choice, for example: no config gives keyboard_not_install_push; a
                // config with status 2 and a blank message referrer gives CrossPush; otherwise the
                // message's own referrer is used.
                if (true ^ isCrossPush) {
                    $i$f$isPkgInstalled = "keyboard_not_install_push";
                } else {
                    String pushReferrer = $msgContent.getReferrer();
                    if (pushReferrer == null || StringsKt.isBlank(pushReferrer)) {
                        $i$f$isPkgInstalled = "CrossPush";
                    } else {
                        $i$f$isPkgInstalled = $msgContent.getReferrer();
                    }
                }
                // The application context is used to start activities, which is why the intents
                // below carry the new-task flag.
                Context appContext = view.getContext().getApplicationContext();
                // Open type 1 opens a store page, 2 opens an H5 URL and any other value only shows
                // a long toast; every case ends with break, which leaves only this inner switch,
                // so the analytics event below is sent for all types.
                switch ($msgContent.getOpen_type()) {
                    case 1:
                        boolean z = LogHelper.debugEnabled;
                        LogHelper.logWithLevel(4, null, "OPEN_TYPE_MARKET");
                        String pkgName = $msgContent.getPkgname();
                        String referrer = $i$f$isPkgInstalled != null ? $i$f$isPkgInstalled : $msgContent.getReferrer();
                        Intent intent = new Intent();
                        // An empty package name falls back to a fixed package, and an empty
                        // referrer falls back to smartcross.
                        if (TextUtils.isEmpty(pkgName)) {
                            pkgName = "com.emoji.ikeyboard";
                        }
                        if (TextUtils.isEmpty(referrer)) {
                            referrer = "smartcross";
                        }
                        String campaign = referrer;
                        String term = "";
                        // The tested string is the literal "", so term is always smartcross.
                        if (TextUtils.isEmpty("")) {
                            term = "smartcross";
                        }
                        // The = and & inside the referrer are written encoded (%3D, %26), so
                        // utm_source, utm_medium and utm_term all stay inside the single referrer
                        // parameter; referrer CrossPush gives
                        // referrer=utm_source%3DCrossPush%26utm_medium%3Dcpc%26utm_term%3Dsmartcross.
                        StringBuffer $this$invoke$iv = new StringBuffer();
                        $this$invoke$iv.append("https://play.google.com/store/apps/details?id=");
                        $this$invoke$iv.append(pkgName);
                        $this$invoke$iv.append("&");
                        $this$invoke$iv.append("referrer=utm_source%3D");
                        $this$invoke$iv.append(campaign);
                        $this$invoke$iv.append("%26");
                        $this$invoke$iv.append("utm_medium%3Dcpc%26");
                        $this$invoke$iv.append("utm_term%3D");
                        $this$invoke$iv.append(term);
                        LogHelper.logWithLevel(4, null, $this$invoke$iv.toString());
                        Uri viewUri = Uri.parse($this$invoke$iv.toString());
                        try {
                            intent.setAction("android.intent.action.VIEW");
                            intent.setData(viewUri);
                            // The first attempt pins the Play Store package; if that app cannot
                            // handle it, startActivity throws and the fallback below runs.
                            intent.setPackage("com.android.vending");
                            intent.setFlags(268435456);
                            appContext.startActivity(intent);
                            break;
                        } catch (Exception e2) {
                            e2.printStackTrace();
                            try {
                                // The fallback reuses the same intent and keeps its VIEW action,
                                // adds the DEFAULT and BROWSABLE categories, and clears the
                                // package so any browser can open the URL; 268468224 is
                                // FLAG_ACTIVITY_NEW_TASK combined with FLAG_ACTIVITY_CLEAR_TASK.
                                intent.setData(viewUri);
                                intent.addCategory("android.intent.category.DEFAULT");
                                intent.addCategory("android.intent.category.BROWSABLE");
                                intent.setFlags(268468224);
                                intent.setPackage(null);
                                appContext.startActivity(intent);
                                break;
                            } catch (Exception e3) {
                                // Both attempts failed, so the user only sees a short toast.
                                Toast.makeText(appContext, "No Market", 0).show();
                                break;
                            }
                        }
                    case 2:
                        LogHelper.log($msgContent.getH5_url());
                        // The pattern matches &jump=1 with optional spaces around the name, the
                        // equals sign and the value, so a=b&jump = 1 matches on &jump = 1.
                        Matcher matcher$iv$iv = Pattern.compile("\\& *jump *= *1").matcher($msgContent.getH5_url());
                        if (!matcher$iv$iv.find()) {
                            // Without the jump marker, the raw URL goes unchanged to x_2.i0.
                            x_2.i0(appContext, $msgContent.getH5_url());
                            break;
                        } else {
                            // The matched text is removed with a literal replace, so a=b&jump=1
                            // becomes a=b, and the cleaned URL is sent through a fixed external
                            // web-page action to a fixed package.
                            String url = $msgContent.getH5_url().replace(matcher$iv$iv.group(), "");
                            Intent intent2 = new Intent("com.bralerix.launch.webpage.from.external");
                            intent2.putExtra("key_source", "theme");
                            intent2.putExtra("page_title", "activity");
                            intent2.putExtra("page_url", url);
                            intent2.setPackage("com.qisiemoji.inputmethod");
                            LogHelper.log("com.qisiemoji.inputmethod");
                            // If that package is missing or cannot handle the action, the cleaned
                            // URL falls back to x_2.i0.
                            try {
                                appContext.startActivity(intent2);
                                break;
                            } catch (Exception ee) {
                                ee.printStackTrace();
                                x_2.i0(appContext, url);
                                break;
                            }
                        }
                    default:
                        Toast.makeText(appContext, "OPEN_TYPE_DEFAULT", 1).show();
                        break;
                }
                // Reported for every open type, with the push id, the message title as app and a
                // fixed scenario.
                AnalyticsReporter.ParamsBuilder $this$forEach$iv$iv = new AnalyticsReporter.ParamsBuilder();
                $this$forEach$iv$iv.putParam("push_id", String.valueOf($msgContent.getSmart_cross_id()));
                $this$forEach$iv$iv.putParam("app", $msgContent.getTitle());
                $this$forEach$iv$iv.putParam("scenario", "keyboard_install");
                AdsInitializer.trackEvent(appContext, "push", "click", "tech", $this$forEach$iv$iv);
                return;
            default:
                // Here owner is the view holder and payload is the list host, the reverse of the
                // other branches.
                RecyclerView.ViewHolder $holder = (WallpaperViewHolder) this.owner;
                WallpaperListHost this$06 = (WallpaperListHost) this.payload;
                Intrinsics.checkNotNullParameter($holder, "$holder");
                Intrinsics.checkNotNullParameter(this$06, "this$0");
                // getBindingAdapterPosition returns -1 (NO_POSITION) while the holder is unbound
                // or being removed, and the upper check rejects positions past a list that has
                // shrunk, so a stale click does nothing.
                int adapterPosition = $holder.getBindingAdapterPosition();
                if (adapterPosition >= 0 && adapterPosition < this$06.items.size()) {
                    Item item = (Item) this$06.items.get(adapterPosition);
                    // Only wallpaper rows act on a click; clicks on other item kinds are ignored.
                    if (item instanceof WallpaperItem) {
                        // Collects the wallpapers of all WallpaperItem rows in list order and
                        // skips other rows; for example, items [header, W1, W2] clicked at
                        // position 2 give the list [w1, w2] with w2 selected.
                        Iterable $this$filterIsInstance$iv = this$06.items;
                        ArrayList destination$iv$iv = new ArrayList();
                        for (Object element$iv$iv : $this$filterIsInstance$iv) {
                            if (element$iv$iv instanceof WallpaperItem) {
                                destination$iv$iv.add(element$iv$iv);
                            }
                        }
                        Iterable $this$map$iv = (List) destination$iv$iv;
                        // collectionSizeOrDefault presizes the output to the filtered list's size,
                        // or to 10 when the input is not a Collection.
                        Collection destination$iv$iv2 = new ArrayList(CollectionsKt.collectionSizeOrDefault($this$map$iv, 10));
                        for (Object item$iv$iv : $this$map$iv) {
                            destination$iv$iv2.add(((WallpaperItem) item$iv$iv).getWallpaper());
                        }
                        this$06.selectWallpaper((List) destination$iv$iv2, ((WallpaperItem) item).getWallpaper());
                        return;
                    }
                    return;
                }
                return;
        }
    }

    /**
     * Stores the branch and both objects without checking their types, so a mismatch only shows up
     * as a failed cast in onClick.
     */
    public ActionClickListener(Object obj, Object obj2, int i) {
        this.branch = i;
        this.owner = obj;
        this.payload = obj2;
    }
}
