/*
 * Routes callbacks from many unrelated sources to one target object fixed at construction: CameraX
 * future resolvers, ExoPlayer listeners and time mapping, a billing cursor query, a Runnable,
 * sticker and emoji loads, activity results, rewarded-ad and AppLovin revenue events, and Play
 * Services task continuations. The int type picks the branch in the methods that switch on it. The
 * other methods ignore it and cast target to one fixed class. The creator must therefore pair each
 * instance with the interface it is registered through, because every method begins by casting
 * target, and a mismatched object fails with ClassCastException before any work is done. Instances
 * hold no mutable state of their own; both fields are final.
 */
package app.dispatch2;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.camera.core.impl.CameraRepository;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.r_2;
import androidx.viewbinding.ViewBinding;

import adbanner.MaxAdViewWrapper;
import ads.AdEventBridge;
import ads.events.FullScreenAdCallback;
import app.agent.AgentCore;
import app.agent.AppStartup;
import app.zalrito.listeners.ThemeConfigHolder;
import app.analytics.AnalyticsReporter;
import app.startup2.AppContextHolder;
import app.galvedex.GalvedexRewardManager;
import selledor.AutoWallpaperUnlockRw;
import billing.BillingCallback;
import checks.NullChecks;
import com.android.billingclient.api.y_2;
import com.applovin.exoplayer2.l.p_2;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.ikeyboard.theme.zombie.skull.R;
import com.zalrara.modulesystem.workman.WorkMan;
import com.quaberia.diy.theme.complete.DiyThemeCompleteActivity;
import com.bralerix.selledor.AutoWallpaperDetailActivity;
import com.bralerix.zallerio.ZalleRioDetailActivity;
import com.bralerix.inputmethod.keyboard.ui.model.fun.FunModel;
import com.bralerix.model.Sticker2;
import com.bralerix.plugin.track.TrackSpec;
import com.bralerix.ui.main.MainActivity;
import com.bralerix.ui.themes.detail.ThemeDetailActivity;
import com.bralerix.ui.themes.download.recommend.DownloadRecommendFragment;
import concurrent.ExecutorHolder;

import databinding.CoolFontDetailBinding;
import ui.binding.DiyBgAiUnlockSheetBinding;

import app.mibetro.MibeTroUnlockRw;
import diy.theme.DiyThemeTracker;
import diy.event.DiyUnlockRw;

import event.EmojiEvent;

import app.home.ActivateSuccessDialogFragment;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;

import listeners.Listener;

import logging.LogSink;

import app.misc.ClipboardHistory;
import app.misc.CodecHelper;
import app.misc.Sticker2Manager;

import org.greenrobot.eventbus.EventBus;

import app.keyboard.panel.FunModule;

import seeking.ExoCallbacks;
import seeking.TimeMapper;

import service.ServiceManager;
import service.ServiceType;

import sound.list.SoundPage;

import app.startup.AppSettings;
import app.startup.EmojiLoader;

import stats.Analytics;

import sticker.RecentStickerPage;
import sticker.StickerAdapter2;

import track.EventReporter;
import track.TrackSpecUtils;

import transport.events.MessageCode;

import app.ai.unlock.AiUnlockDialogFragment;

import util.PackageVersionUtils;

/**
 * Shared callback object; {@code type} selects which handler runs for {@code target}.
 */
public final class ResultDispatcher implements CallbackToFutureAdapter.Resolver, p_2.a_2, BillingCallback.Receiver, ExoCallbacks.TimeCallback, Continuation, ActivityResultCallback, OnUserEarnedRewardListener, MaxAdRevenueListener, WorkMan.WorkSubmitCallback, ClipboardHistory.ClipTarget, Listener {

    /**
     * Branch selector read only by attachCompleter, done and onActivityResult. Values with their
     * own branch are 0, 13, 14, 7, 8, 11, 12, 17 and 18. Any other value falls into the default
     * branch of whichever of those methods is called.
     */
    public final int type;
    /**
     * Receiver of the callback. Its runtime class must match the cast in the method that is
     * actually invoked, and several branches null-check it before use.
     */
    public final Object target;

    /**
     * Arguments come in the order target then selector, the reverse of the field order above, so
     * call sites must not swap them.
     */
    public ResultDispatcher(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // Type 0 delegates to the Camera2CameraControl helper and every other value to
        // CameraRepository. Whatever the helper returns becomes the debug label that
        // CallbackToFutureAdapter attaches to the future it builds.
        switch (this.type) {
            case 0:
                return Camera2CameraControl.f((Camera2CameraControl) this.target, completer);
            default:
                return CameraRepository.a((CameraRepository) this.target, completer);
        }
    }

    @Override
    public final void invoke(Object obj) {
        // Forwards the stored target and the incoming event to a static helper. The selector plays
        // no part here.
        com.applovin.exoplayer2.a.a_2.m((com.applovin.exoplayer2.a.b_2.a_2) this.target, (com.applovin.exoplayer2.a.b_2) obj);
    }

    @Override
    public final Object apply(Object obj) {
        BillingCallback receiver = (BillingCallback) this.target;
        Cursor cursor = (Cursor) obj;
        LogSink logSink = BillingCallback.logSink;
        // Fails fast with NullPointerException if no receiver was supplied, before the cursor is
        // touched.
        Objects.requireNonNull(receiver);
        // Iterates from the cursor's current position, so a fresh cursor positioned before its
        // first row yields every row, while an empty one reports nothing. Column 0 is read as an
        // int and column 1 as a string. Each row is reported with the same MESSAGE_TOO_OLD code,
        // and the method always returns null.
        while (cursor.moveToNext()) {
            int columnIndex = cursor.getInt(0);
            String string = cursor.getString(1);
            receiver.reportRow(columnIndex, MessageCode.MESSAGE_TOO_OLD, string);
        }
        return null;
    }

    @Override
    public final long timeUsToTargetTime(long timeUs) {
        // Pure delegation: the mapping from microseconds to target time belongs entirely to the
        // TimeMapper held in target.
        return ((TimeMapper) this.target).toTargetTime(timeUs);
    }

    @Override
    public final void run() {
        DownloadRecommendFragment downloadRecommendFragment = (DownloadRecommendFragment) this.target;
        DownloadRecommendFragment.Companion companion = DownloadRecommendFragment.Companion;
        // Throws if the fragment reference is null, so openTextArt is never reached on a missing
        // target.
        NullChecks.checkParameter(downloadRecommendFragment, "this$0");
        downloadRecommendFragment.openTextArt();
    }

    @Override
    public final void done(Object obj) {
        switch (this.type) {
            case 13:
                // Moves the sticker to the front of the recent list.
                Sticker2 sticker = (Sticker2)this.target;
                // The incoming value is cast but plays no part in reordering; only the sticker
                // held in target matters.
                Class plugin = (Class)obj;
                List<Sticker2> recent = Sticker2Manager.getInstance().getRecentStickers();
                // Only the first equal entry is removed before reinsertion. Example: recent [A, B,
                // A] with sticker A becomes [B, A] and then [A, B, A]. Equality is whatever
                // Sticker2.equals defines.
                if (recent.contains(sticker)) {
                    ListIterator<Sticker2> iterator = recent.listIterator();
                    while (iterator.hasNext()) {
                        Sticker2 current = iterator.next();
                        if (current.equals(sticker)) {
                            iterator.remove();
                            break;
                        }
                    }
                }
                // Inserts at the head whether or not the sticker was already present. A new
                // sticker therefore grows the list by one, and nothing in this branch trims it.
                recent.add(0, sticker);
                // Persists the same list instance that was just mutated, so the stored order
                // matches the head-first order built above.
                Sticker2Manager.getInstance().saveRecentStickers(recent);
                break;
            case 14:
                RecentStickerPage page = (RecentStickerPage) this.target;
                List stickers = (List)obj;
                int maxCount = RecentStickerPage.MAX_COUNT;
                Objects.requireNonNull(page);
                // A null list and an empty list both take the else path, which shows the empty
                // view instead of the RecyclerView.
                if (stickers != null && !stickers.isEmpty()) {
                    Sticker2.StickerGroup group = new Sticker2.StickerGroup();
                    group.key = "-1";
                    group.stickers = stickers;
                    final StickerAdapter2 adapter = page.getAdapter();
                    // The adapter's group is assigned before its items, so the adapter already
                    // carries the group when setItems runs.
                    adapter.group = group;
                    adapter.setItems(group.stickers);
                    page.hideLoading();
                    page.showList();
                    // 0 is View.VISIBLE; in the else path 8 is View.GONE for the list and 0 makes
                    // the empty view visible.
                    page.getRecyclerView().setVisibility(0);
                }
                else {
                    page.hideLoading();
                    page.getRecyclerView().setVisibility(8);
                    // Tapping the empty view uses the page's own listener, giving the user a way
                    // out of the empty state.
                    page.emptyView.setContent(R.drawable.img_keyboard_no_used_new, R.string.error_empty_sticker, null);
                    page.emptyView.setOnClickListener(page.getRecentEmptyClickListener());
                    page.emptyView.setVisibility(0);
                }
                break;
            default:
                FunModule module = (FunModule)this.target;
                Class provider = (Class)obj;
                Objects.requireNonNull(module);
                final AppSettings settings = (AppSettings)ServiceManager.getService(ServiceType.SERVICE_SETTING);
                String preferredPackage = settings.getPreferredPackage();
                // Normalizes null to an empty string, so the check below never sees null and skips
                // everything when no package is chosen.
                if (TextUtils.isEmpty(preferredPackage)) {
                    preferredPackage = "";
                }
                // Falls back to the default package when the chosen one is no longer installed.
                if (!TextUtils.isEmpty(preferredPackage) && !PackageVersionUtils.isInstalled(AppContextHolder.getInstance().getContext(), preferredPackage) && !"default".equalsIgnoreCase(preferredPackage) && !"system".equalsIgnoreCase(preferredPackage)) {
                    // Reached only for a named package that is not installed; "default" and
                    // "system" are excluded case-insensitively. Example: "System" is left alone,
                    // while an uninstalled real package name is reset to settings.defaultPackage.
                    // The emoji loader is then reloaded with true so it picks up the reset value.
                    settings.resetPackage(settings.defaultPackage);
                    final EmojiLoader loader = (EmojiLoader)ServiceManager.getService(ServiceType.SERVICE_EMOJI);
                    loader.reload(true);
                }
                // The calls below run in a fixed order. Code 5 runs only when the analytics config
                // is enabled, and code 43 only when the module is showing the emoji type. The
                // EmojiEvent 28 post and code 27 run on every pass through this branch.
                if (Analytics.getInstance().config.enabled) {
                    r_2.c(5, null, EventBus.getDefault());
                }
                if (FunModel.FunType.FUN_TYPE_EMOJI == module.currentType) {
                    r_2.c(43, null, EventBus.getDefault());
                }
                EventBus.getDefault().post(new EmojiEvent(28, null));
                r_2.c(27, null, EventBus.getDefault());
                break;
        }
    }

    @Override
    public final void onActivityResult(Object obj) {
        switch (this.type) {
            case 7: {
                AiUnlockDialogFragment fragment = (AiUnlockDialogFragment)this.target;
                ActivityResult activityResult = (ActivityResult)obj;
                int defaultCode = AiUnlockDialogFragment.DEFAULT_CODE;
                NullChecks.checkParameter(fragment, "this$0");
                final int resultCode = activityResult.getResultCode();
                // -1 is Activity.RESULT_OK; any other result code is treated as a cancellation and
                // only logged.
                final int requestCode = -1;
                if (resultCode == requestCode) {
                    String launcherTag = fragment.tag;
                    NullChecks.checkParameter(launcherTag, "tag");
                    // Logging is gated on the static AppStartup.ready flag, so nothing is written
                    // before startup has set it.
                    if (AppStartup.ready) {
                        Log.d(launcherTag, "launcher: successful");
                    }
                    Intent data = activityResult.getData();
                    if (data != null) {
                        boolean booleanExtra = data.getBooleanExtra("galvedex_reward_result", false);
                        int request = data.getIntExtra("request", 0);
                        String tag = fragment.tag;
                        if (AppStartup.ready) {
                            Log.d(tag, "request code = " + request + ", isSuccess = " + booleanExtra);
                        }
                        // Only request 2 changes state. Other request values are logged and
                        // otherwise ignored, and setRewarded is not touched for them.
                        if (request == 2) {
                            // On success the fragment refreshes its status, and a click event with
                            // page_name, enter_type and oid is reported only while the fragment is
                            // still attached to a context.
                            if (booleanExtra) {
                                fragment.refreshStatus();
                                Context context = fragment.getContext();
                                if (context != null) {
                                    String s = request == 1 ? "reward_video" : "reward_video_timeout";
                                    TrackSpec trackSpec = new TrackSpec();
                                    DiyThemeTracker tracker = DiyThemeTracker.instance;
                                    final String pageName = DiyThemeTracker.pageName;
                                    trackSpec.putExtra("page_name", pageName);
                                    trackSpec.putExtra("enter_type", s);
                                    trackSpec.putExtra("oid", MibeTroUnlockRw.INSTANCE.getOid());
                                    final AnalyticsReporter.ParamsBuilder paramsBuilder = TrackSpecUtils.buildInstalledBundle(context);
                                    for (Map.Entry entry : trackSpec.getExtras().entrySet()) {
                                        paramsBuilder.putParam((String)entry.getKey(), (String)entry.getValue());
                                    }
                                    EventReporter.reportEvent("galvedex_reward", "click", paramsBuilder);
                                }
                            }
                            else {
                                // On failure the binding must exist, because checkValue throws
                                // otherwise; the loading root is then handed to a helper.
                                ViewBinding binding = fragment.binding;
                                NullChecks.checkValue(binding);
                                ConstraintLayout root = ((DiyBgAiUnlockSheetBinding)binding).progressLoading.rootView;
                                NullChecks.checkExpression(root, "binding.progressLoading.root");
                                y_2.t(root);
                            }
                            // Runs for both success and failure of request 2, so the holder's
                            // rewarded flag always mirrors the latest request-2 outcome.
                            ThemeConfigHolder.ThemeConfigHolderInstance.setRewarded(booleanExtra);
                        }
                    }
                }
                else {
                    String canceledTag = fragment.tag;
                    NullChecks.checkParameter(canceledTag, "tag");
                    if (AppStartup.ready) {
                        Log.e(canceledTag, "launcher: User Canceled");
                    }
                }
                return;
            }
            case 8: {
                final DiyThemeCompleteActivity activity = (DiyThemeCompleteActivity)this.target;
                final ActivityResult rewardResult = (ActivityResult)obj;
                final int defaultCode = DiyThemeCompleteActivity.DEFAULT_CODE;
                NullChecks.checkParameter(activity, "this$0");
                final int resultCode = rewardResult.getResultCode();
                final int requestCode = -1;
                if (resultCode == requestCode) {
                    Intent bundle = rewardResult.getData();
                    if (bundle != null) {
                        final boolean booleanExtra = bundle.getBooleanExtra("galvedex_reward_result", false);
                        final int request = bundle.getIntExtra("request", 0);
                        final DiyThemeCompleteActivity.RequestResultLogger logger = new DiyThemeCompleteActivity.RequestResultLogger(request, booleanExtra);
                        // The log message is built only when AgentCore is initialized, so the
                        // logger's string work is skipped otherwise.
                        if (AgentCore.initialized) {
                            final String log = (String)logger.invoke();
                            Log.d("DiyThemeComplete", log);
                        }
                        // Unlike types 7 and 11, any request value unlocks here on success.
                        // Example: request 1 unlocks, records the reward time and reports
                        // "reward_video". Request 2 unlocks without recording and reports
                        // "reward_video_timeout". Request 0 records and also reports
                        // "reward_video_timeout". A false extra or a non-OK result does nothing.
                        if (booleanExtra) {
                            activity.handleUnlockResult(true);
                            if (request != 2) {
                                GalvedexRewardManager.instance.recordRewardTime();
                            }
                            String enterType = request == 1 ? "reward_video" : "reward_video_timeout";
                            final TrackSpec spec = new TrackSpec();
                            DiyThemeTracker tracker = DiyThemeTracker.instance;
                            final String pageName = DiyThemeTracker.pageName;
                            spec.putExtra("page_name", pageName);
                            spec.putExtra("enter_type", enterType);
                            spec.putExtra("oid", DiyUnlockRw.INSTANCE.getOid());
                            final AnalyticsReporter.ParamsBuilder builder = TrackSpecUtils.buildInstalledBundle(activity);
                            for (Map.Entry entry : spec.getExtras().entrySet()) {
                                builder.putParam((String)entry.getKey(), (String)entry.getValue());
                            }
                            EventReporter.reportEvent("galvedex_reward", "click", builder);
                        }
                    }
                }
                break;
            }
            case 11: {
                final AutoWallpaperDetailActivity activity = (AutoWallpaperDetailActivity)this.target;
                final ActivityResult activityResult = (ActivityResult)obj;
                final AutoWallpaperDetailActivity.Launcher companion = AutoWallpaperDetailActivity.Companion;
                NullChecks.checkParameter(activity, "this$0");
                final int resultCode = activityResult.getResultCode();
                final int requestCode = -1;
                if (resultCode == requestCode) {
                    // This success log and the cancel log below are unconditional, unlike the
                    // gated debug log that follows.
                    Log.i("AutoWallpaperActivity", "launcher: successful");
                    Intent data = activityResult.getData();
                    if (data != null) {
                        final boolean booleanExtra = data.getBooleanExtra("galvedex_reward_result", false);
                        final int request = data.getIntExtra("request", 0);
                        final AutoWallpaperDetailActivity.RewardResultLog resultLog = new AutoWallpaperDetailActivity.RewardResultLog(request, booleanExtra);
                        if (AgentCore.initialized) {
                            final String message = (String)resultLog.invoke();
                            Log.d("AutoWallpaperDetailActivity", message);
                        }
                        // Same request-2 gate as type 7. Success unlocks the wallpaper and reports
                        // the click, failure refreshes the loading state, and other request values
                        // do nothing beyond logging.
                        if (request == 2) {
                            if (booleanExtra) {
                                activity.unlockWallpaper();
                                String enterType = request == 1 ? "reward_video" : "reward_video_timeout";
                                final TrackSpec spec = new TrackSpec();
                                final String pageName = activity.getIntent().getStringExtra("page_name");
                                // page_name comes from the activity's launching intent; a missing
                                // extra becomes an empty string so the report never carries null.
                                final String pageNameValue = (pageName != null) ? String.valueOf(pageName) : "";
                                spec.putExtra("page_name", pageNameValue);
                                spec.putExtra("enter_type", enterType);
                                spec.putExtra("oid", AutoWallpaperUnlockRw.INSTANCE.getOid());
                                final AnalyticsReporter.ParamsBuilder paramsBuilder = TrackSpecUtils.buildInstalledBundle(activity);
                                Iterator iterator = spec.getExtras().entrySet().iterator();
                                while (iterator.hasNext()) {
                                    Map.Entry entry = (Map.Entry)iterator.next();
                                    paramsBuilder.putParam((String)entry.getKey(), (String)entry.getValue());
                                }
                                EventReporter.reportEvent("galvedex_reward", "click", paramsBuilder);
                            }
                            else {
                                activity.refreshLoadingState();
                            }
                        }
                    }
                }
                else {
                    Log.e("AutoWallpaperActivity", "launcher: User Canceled");
                }
                break;
            }
            case 12: {
                final ZalleRioDetailActivity activity = (ZalleRioDetailActivity)this.target;
                final ActivityResult result = (ActivityResult)obj;
                ZalleRioDetailActivity.IntentFactory intentFactory = ZalleRioDetailActivity.IntentFactory;
                NullChecks.checkParameter(activity, "this$0");
                NullChecks.checkExpression(result, "result");
                final int resultCode = result.getResultCode();
                final int requestCode = -1;
                if (resultCode == requestCode) {
                    // After an OK result the search field either loses focus or, when the check
                    // returns false, the activity's pending task is posted on it after 200 ms. The
                    // binding must be non-null in both paths.
                    if (CodecHelper.needsInputMethodSetup(activity)) {
                        final ViewBinding binding = activity.binding;
                        NullChecks.checkValue(binding);
                        ((CoolFontDetailBinding)binding).searchInput.clearFocus();
                    }
                    else {
                        final ViewBinding binding = activity.binding;
                        NullChecks.checkValue(binding);
                        ((CoolFontDetailBinding)binding).searchInput.postDelayed(activity.pendingTask, 200L);
                    }
                }
                break;
            }
            case 17: {
                final SoundPage page = (SoundPage)this.target;
                final ActivityResult activityResult = (ActivityResult)obj;
                final int requestCodeValue = SoundPage.REQUEST_CODE;
                Objects.requireNonNull(page);
                // A null result is tolerated here, unlike the other branches, and simply does
                // nothing.
                if (activityResult != null) {
                    final int resultCode = activityResult.getResultCode();
                    final int requestCode = -1;
                    if (resultCode == requestCode && !CodecHelper.needsInputMethodSetup(page.requireContext())) {
                        // Reloads with the page's current category, sort order and keyword, so the
                        // user's filter survives the round trip.
                        page.reloadSounds(page.category, page.sortOrder, page.keyword);
                    }
                }
                break;
            }
            case 18: {
                final MainActivity activity = (MainActivity)this.target;
                final ActivityResult result = (ActivityResult)obj;
                MainActivity.Companion intentFactory = MainActivity.Companion;
                NullChecks.checkParameter(activity, "this$0");
                final int resultCode = result.getResultCode();
                final int requestCode = -1;
                if (resultCode == requestCode && !CodecHelper.needsInputMethodSetup(activity)) {
                    // A new dialog is created on each qualifying result and shown under the tag
                    // "ActivateDialog".
                    final ActivateSuccessDialogFragment dialog = new ActivateSuccessDialogFragment();
                    dialog.show(activity.getSupportFragmentManager(), "ActivateDialog");
                }
                break;
            }
            default: {
                // Catch-all for every type without its own case, including values such as 0, 13 or
                // 14 if an instance is misrouted here.
                final ThemeDetailActivity activity = (ThemeDetailActivity)this.target;
                final ActivityResult result = (ActivityResult)obj;
                ThemeDetailActivity.IntentFactory intentFactory = ThemeDetailActivity.companion;
                NullChecks.checkParameter(activity, "this$0");
                final int resultCode = result.getResultCode();
                final int requestCode = -1;
                // Applies the theme only when the result is OK and the activity reports a special
                // type; every other combination is ignored.
                if (resultCode == requestCode && activity.isSpecialType()) {
                    activity.applyTheme();
                }
                break;
            }
        }
    }

    @Override
    public final void onAdRevenuePaid(MaxAd maxAd) {
        final MaxAdViewWrapper wrapper = (MaxAdViewWrapper)this.target;
        NullChecks.checkParameter(wrapper, "this$0");
        NullChecks.checkParameter(maxAd, "maxAd");
        String adKey;
        // A non-null delegateOid takes priority over the wrapper's own oid. Example: delegateOid
        // "x" notifies under "x", while null falls back to getOid().
        if (wrapper.delegateOid == null) {
            adKey = wrapper.getOid();
        }
        else {
            adKey = wrapper.delegateOid;
        }
        AdEventBridge bridge = AdEventBridge.INSTANCE;
        AdEventBridge.notifyListener(adKey, maxAd);
    }

    @Override
    public final void onUserEarnedReward(RewardItem it) {
        final FullScreenAdCallback callback = (FullScreenAdCallback)this.target;
        NullChecks.checkParameter(callback, "$callback");
        NullChecks.checkParameter(it, "it");
        // Earning a reward is forwarded as onAdShowed; the RewardItem is null-checked but its
        // amount and type are not read.
        callback.onAdShowed();
    }

    @Override
    public final Object then(Task task) {
        final TaskCompletionSource taskCompletionSource = (TaskCompletionSource)this.target;
        ExecutorService executor = ExecutorHolder.executor;
        // A successful task copies its result into the source. A failed task with an exception
        // forwards that exception. A task that is neither, such as a canceled one, leaves the
        // source untouched. The try variants return false instead of throwing if the source was
        // already completed, so repeated completion is harmless.
        if (task.isSuccessful()) {
            taskCompletionSource.trySetResult(task.getResult());
        }
        else if (task.getException() != null) {
            taskCompletionSource.trySetException(task.getException());
        }
        // The continuation always yields null, so the Task chained after it completes with a null
        // result; callers observe the outcome through the TaskCompletionSource instead.
        return null;
    }
}
