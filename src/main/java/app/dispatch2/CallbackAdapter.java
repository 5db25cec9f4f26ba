/*
 * One object of this class serves as any of the callback types it implements. It is built with a
 * target object and a kind, and each callback method casts the target to the type it needs and
 * acts on it. The kind is read only by invoke and onActivityResult, where one method has two
 * behaviours. Nothing else is stored, so the caller must pair the target and kind with the
 * callback it registers. A target of the wrong type fails with a ClassCastException when the
 * callback fires.
 */
package app.dispatch2;

import app.agent.AgentCore;
import app.analytics.AnalyticsReporter;
import app.galvedex.GalvedexRewardManager;
import base.BaseFragment;
import ui.binding.ThemePagerBinding;
import callbacks.CallbackRegistry;
import codec.CodecInfo;
import codec.CodecUtil;
import contexts.ScheduleContext;
import contexts.WorkInitializer;
import zallerio.list.ZalleRioPage;
import crashlytics.NativeComponent;
import crashlytics.NativeComponentProxy;
import deferred.ComponentProvider;
import deferred.DeferredComponent;
import dialog.DialogButton;
import dialog.NeonDialog;
import diy.event.DiySetExitI;
import drm.DrmEventListener;
import events.ListenerList;
import app.flags.MineCfNaFlag;
import imagepicker.ImagePicker;
import pages.PageController;
import playback.PlaybackInternals;
import playback.PlaybackPlayer;
import playback.TrackFormat;
import sessions.SessionEvent;
import sessions.SessionEvents;
import sync.SyncGuard;
import text.TextCharsets;
import track.EventReporter;
import track.TrackSpecUtils;
import transform.EventTransformer;
import keyboard.event.TmUnlockRw;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.widget.NestedScrollView;

import com.android.billingclient.api.x_2;
import com.applovin.exoplayer2.i.k_2;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.bralerix.plugin.track.TrackSpec;
import com.bralerix.tortaren.TortaRenActivity;
import com.bralerix.ui.themes.detail.style2.RequestResultMessage;
import com.bralerix.ui.themes.detail.style2.ThemeDetailStyle2Activity;
import com.bralerix.ui.themes.download.recommend.DownloadRecommendFragment;

import java.util.Map;

/**
 * Shared callback implementation; {@code kind} selects the behaviour where one
 * callback method serves several callers.
 */
public final class CallbackAdapter implements com.applovin.exoplayer2.c.i_2.a_2, CallbackRegistry.Callback, PlaybackInternals.UpdateListener, ListenerList.Event, CodecUtil.ScoreProvider, SyncGuard.CriticalSection, DeferredComponent.Handler, Continuation, SuccessContinuation, EventTransformer, ActivityResultCallback, PageController.Listener, NeonDialog.ClickCallback, NestedScrollView.OnScrollChangeListener {
    /**
     * Read only by invoke (10 reports metadata, anything else reports DRM keys removed) and
     * onActivityResult (18 handles a picked image URI, anything else handles a theme detail reward
     * result).
     */
    public final int kind;
    /**
     * Cast by each callback to its own expected type, so one instance is usable only with the
     * callback that matches its target.
     */
    public final Object target;

    public CallbackAdapter(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    /**
     * Ignores which button was pressed: it fires the exit trigger for the activity and then
     * finishes it.
     */
    @Override
    public final void onClick(NeonDialog neonDialog, DialogButton button) {
        TortaRenActivity activity = (TortaRenActivity) this.target;
        DiySetExitI.INSTANCE.trigger(activity);
        activity.getApplication();
        activity.finish();
    }

    @Override
    public final Object apply(Object obj) {
        // The argument must be a SessionEvent; the encoded string is logged before it is
        // converted, so the log shows exactly the text that becomes the returned bytes.
        SessionEvent value = (SessionEvent) obj;
        String encode = SessionEvents.SESSION_EVENT_ENCODER.encode(value);
        Log.d("EventGDTLogger", "Session Event: " + encode);
        byte[] bytes = encode.getBytes(TextCharsets.DEFAULT);
        return bytes;
    }

    @Override
    public final void onAvailable(ComponentProvider provider) {
        NativeComponentProxy proxy = (NativeComponentProxy) this.target;
        // Level 3 is Log.DEBUG, so the message is written only when debug logging is enabled for
        // that tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
        }
        // Stores the provider's component in the proxy's holder; the casts assume the target is
        // that proxy and the provider yields a NativeComponent.
        proxy.availableComponent.set((NativeComponent) provider.get());
    }

    /**
     * The overlay is shown or hidden first, if there is one; a null overlay is skipped, but the
     * branch below still runs.
     */
    public final void applyVisibility(int visibility) {
        ZalleRioPage page = (ZalleRioPage) this.target;
        View view = page.overlayView;
        if (view != null) {
            view.setVisibility(visibility);
        }
        // 0 is View.VISIBLE: a visible overlay passes the page's item id to x_2.B and returns,
        // while any other value, such as 8 for GONE, loads the flag with the page's activity.
        if (visibility == 0) {
            x_2.B(page.itemId);
            return;
        }
        MineCfNaFlag.INSTANCE.load(page.requireActivity());
    }

    @Override
    public final Object execute() {
        WorkInitializer adRegistry = (WorkInitializer) this.target;
        for (ScheduleContext context : adRegistry.store.loadActiveContexts()) {
            adRegistry.scheduler.schedule(context, 1);
        }
        return null;
    }

    @Override
    public final int getScore(Object obj) {
        TrackFormat format = (TrackFormat) this.target;
        CodecInfo codecInfo = (CodecInfo) obj;
        // Scores a codec 1 only when it both can handle the format and reports it supported with
        // the flag false; otherwise 0, so a codec passing only one check scores the same as one
        // failing both.
        return (codecInfo.canHandle(format) && codecInfo.isFormatSupported(format, false)) ? 1 : 0;
    }

    @Override
    public final void invoke(Object obj) {
        // With kind 10 the target is Metadata and the argument a player listener; any other kind
        // treats the argument as a DRM listener and ignores the target.
        switch (this.kind) {
            case 10:
                Metadata metadata = (Metadata) this.target;
                PlaybackPlayer.Listener listener = (PlaybackPlayer.Listener) obj;
                listener.onMetadata(metadata);
                return;
            default:
                ((DrmEventListener) obj).onDrmKeysRemoved();
                return;
        }
    }

    @Override
    public final void onActivityResult(Object obj) {
        // Kind 18 expects a Uri result with an ImagePicker target; every other kind expects an
        // ActivityResult with a ThemeDetailStyle2Activity target.
        switch (this.kind) {
            case 18:
                ImagePicker picker = (ImagePicker) this.target;
                Uri pickedUri = (Uri) obj;
                // A null URI ends the callback with no action.
                if (pickedUri != null) {
                    // An initialized picker sends the image on to cropping; otherwise the URI goes
                    // straight to the result listener, or is dropped if no listener is set.
                    if (picker.getInitialized()) {
                        picker.launchCrop(pickedUri);
                        return;
                    }
                    ImagePicker.ResultListener resultListener = picker.getListener();
                    if (resultListener == null) {
                        return;
                    }
                    resultListener.onResult(pickedUri);
                    return;
                }
                return;
            default:
                ThemeDetailStyle2Activity activity = (ThemeDetailStyle2Activity) this.target;
                ActivityResult result = (ActivityResult) obj;
                // -1 is Activity.RESULT_OK; any other code, or a missing data intent, ends the
                // callback.
                if (result.getResultCode() == -1) {
                    Intent data = result.getData();
                    if (data != null) {
                        // Missing extras default to no reward and request 0.
                        boolean booleanExtra = data.getBooleanExtra("galvedex_reward_result", false);
                        int intExtra = data.getIntExtra("request", 0);
                        RequestResultMessage message = new RequestResultMessage(intExtra, booleanExtra);
                        // The message is built every time, but it is logged only when AgentCore is
                        // initialized.
                        if (AgentCore.initialized) {
                            Log.d("ThemeDetailStyle2Activity", (String) message.invoke());
                        }
                        // Only a granted reward unlocks the activity and is reported.
                        if (booleanExtra) {
                            activity.setRewardUnlocked(true);
                            // Request 2 still unlocks but skips recordReward; request 1 is tagged
                            // "reward_video" and every other value "reward_video_timeout", so
                            // request 2 unlocks, records nothing and reports
                            // "reward_video_timeout".
                            if (intExtra != 2) {
                                GalvedexRewardManager.INSTANCE.recordReward();
                            }
                            String str = intExtra == 1 ? "reward_video" : "reward_video_timeout";
                            TrackSpec trackSpec = new TrackSpec();
                            trackSpec.putExtra("page_name", activity.getDetailViewModel().getPageName());
                            trackSpec.putExtra("enter_type", str);
                            trackSpec.putExtra("oid", TmUnlockRw.INSTANCE.getOid());
                            // The installed-app bundle is built first and then receives every
                            // extra from the track spec, so page name, enter type and oid are
                            // reported as "galvedex_reward" "click" parameters.
                            AnalyticsReporter.ParamsBuilder buildInstalledBundle = TrackSpecUtils.buildInstalledBundle(activity);
                            for (Map.Entry<String, String> entry : trackSpec.getExtras().entrySet()) {
                                buildInstalledBundle.putParam(entry.getKey(), entry.getValue());
                            }
                            EventReporter.reportEvent("galvedex_reward", "click", buildInstalledBundle);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public final void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        BaseFragment fragment = (DownloadRecommendFragment) this.target;
        // Reached the bottom of the scroll content
        if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
            // A null binding or recycler view skips the step, so a fragment without its view does
            // nothing.
            ThemePagerBinding themePagerBinding = (ThemePagerBinding) fragment.get_binding();
            if (themePagerBinding != null) {
                View recyclerView = themePagerBinding.recyclerView;
                if (recyclerView != null) {
                    // Posting defers the work until the recycler view handles its message queue
                    // instead of running it inside the scroll callback.
                    recyclerView.post(new androidx.appcompat.widget.c(fragment, 24));
                }
            }
        }
    }

    @Override
    public final Object then(Task task) {
        // Mirrors the finished task into the completion source; the try variants leave an already
        // completed source alone instead of throwing.
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.target;
        if (task.isSuccessful()) {
            taskCompletionSource.trySetResult(task.getResult());
        } else if (task.getException() != null) {
            taskCompletionSource.trySetException(task.getException());
        }
        return null;
    }

    @Override
    public final Task then(Object obj) {
        com.google.firebase.remoteconfig.internal.b_2.a_2 response = (com.google.firebase.remoteconfig.internal.b_2.a_2) this.target;
        // Ignores the incoming value and returns an already completed task holding the stored
        // target.
        return Tasks.forResult(response);
    }

    @Override
    public final void releaseOutputBuffer(com.applovin.exoplayer2.c.i_2 buffer) {
        ((com.applovin.exoplayer2.i.d_2) this.target).releaseOutputBuffer((k_2) buffer);
    }
}
