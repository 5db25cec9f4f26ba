/*
 * Defers many unrelated actions behind one Runnable: each instance stores a kind code plus two
 * untyped objects, and run() switches on the code, casts both objects to the types that branch
 * expects and forwards them to the matching call. Because all three fields are final and set once
 * in the constructor, an instance always repeats the same action however often it is run. Most
 * branches are one-line forwards. The longer ones clear pending app events into a store, upload a
 * hashed UI tree, force a report send before releasing a latch, and bind a camera preview to a
 * view.
 */
package app.dispatch2;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.SQLException;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.webkit.WebView;

import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.Preview;
import androidx.camera.core.impl.ConstantObservable;
import androidx.camera.core.impl.LiveDataObservable;
import androidx.camera.core.impl.Observable;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.CameraController;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.room.QueryInterceptorDatabase;
import androidx.window.layout.SidecarWindowBackend;
import androidx.window.layout.WindowLayoutInfo;

import app.background.KeyboardBackgroundView;

import com.applovin.impl.sdk.ad_2;
import com.applovin.impl.sdk.e.q_2;
import com.applovin.impl.sdk.utils.m_2;
import com.applovin.sdk.AppLovinPostbackListener;
import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.appevents.a_2;
import com.facebook.appevents.j_2;
import com.facebook.appevents.r_2;
import com.facebook.appevents.s_2;
import com.facebook.internal.k_2;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

import f4.b1_2;

import g5.v_2;

import g6.n0_2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

import u3.u_2;

import web.WebViewController;

import y8.l_2;

public final class TaskRunnable implements Runnable {

    /**
     * Selects the branch in run(); codes 0 through 18 have their own case and every other value
     * falls through to the WebViewController default.
     */
    public final int kind;

    /**
     * First operand, usually the object acted on; its runtime class must match the cast in the
     * chosen branch, otherwise run() throws ClassCastException.
     */
    public final Object target;

    /**
     * Second operand handed to the chosen branch, cast the same way as the target.
     */
    public final Object argument;

    @Override
    public void run() {
        // The cast types for each code are fixed only by this switch, so a creator must pair the
        // code with objects of exactly those types.
        switch (kind) {
            case 0:
                Camera2CameraControl.c((Camera2CameraControl) target, (CallbackToFutureAdapter.Completer) argument);
                return;
            case 1:
                ConstantObservable.a((ConstantObservable) target, (Observable.Observer) argument);
                return;
            case 2:
                LiveDataObservable.c((LiveDataObservable) target, (CallbackToFutureAdapter.Completer) argument);
                return;
            case 3:
                CameraController.d((CameraController) target, (CameraSelector) argument);
                return;
            case 4:
                QueryInterceptorDatabase.n((QueryInterceptorDatabase) target, (String) argument);
                return;
            case 5:
                SidecarWindowBackend.WindowLayoutChangeCallbackWrapper.a((SidecarWindowBackend.WindowLayoutChangeCallbackWrapper) target,
                        (WindowLayoutInfo) argument);
                return;
            case 6:
                com.applovin.exoplayer2.d.g.a_2.c((com.applovin.exoplayer2.d.g.a_2) target, (com.applovin.exoplayer2.d.g) argument);
                return;
            case 7:
                ad_2.b((ad_2) target, (WeakReference) argument);
                return;
            case 8:
                q_2.a((q_2) target, (Runnable) argument);
                return;
            case 9:
                m_2.N((AppLovinPostbackListener) target, (String) argument);
                return;
            case 10: {
                final a_2 accessTokenAppId = (a_2) target;
                final s_2 appEvents = (s_2) argument;
                r_2 appEventStore;

                com.facebook.appevents.i_2 appEventsManager = com.facebook.appevents.i_2.a;
                Class<?> cls = j_2.class;
                // Holding the class monitor makes concurrent runs of this branch add to and
                // persist the store one at a time.
                synchronized (cls) {
                    com.facebook.appevents.e_2 accessTokenAppIdPair = com.facebook.appevents.e_2.a;
                    appEventStore = com.facebook.appevents.e_2.a();
                    ArrayList persistedEvents;
                    // Take the pending events and leave an empty list in their place
                    synchronized (appEvents) {
                        persistedEvents = appEvents.c;
                        appEvents.c = new ArrayList<>();
                    }
                    // The taken list goes into the store only after the swap's lock is released,
                    // so other code that locks the event holder is not held up by the store work.
                    appEventStore.a(accessTokenAppId, persistedEvents);
                    com.facebook.appevents.e_2.b(appEventStore);

                    return;
                }
            }
            case 11: {
                String tree = (String) target;
                g2.f_2 indexer = (g2.f_2) argument;

                String TAG = g2.f_2.e;

                // The MD5 digest of the tree text identifies the last tree sent; a null digest
                // skips the check below, so the tree is then always uploaded.
                String treeHash = com.facebook.internal.q_2.r("MD5", tree);
                AccessToken accessToken = AccessToken.l.b();
                // Example: two runs with the same tree string give the same digest; after the
                // first upload succeeds and stores it in indexer.d, the second returns here
                // without a request.
                if (treeHash != null && Intrinsics.areEqual(treeHash, indexer.d)) {
                    return;
                }

                c2.j_2 c2EventsRequest = c2.j_2.a;
                String appId = c2.j_2.b();

                GraphRequest.c graphRequests = GraphRequest.j;
                // Locale.US keeps the path text independent of the device locale, giving a path
                // such as "<appId>/app_indexing".
                String format = String.format(Locale.US, "%s/app_indexing", Arrays.copyOf(new Object[]{appId}, 1));

                GraphRequest graphRequest = graphRequests.i(accessToken, format, null, null);
                Bundle parameters = graphRequest.d;
                // Reuses any parameters the request already holds and adds to them, creating a
                // Bundle only when there are none.
                if (parameters == null) {
                    parameters = new Bundle();
                }

                parameters.putString("tree", tree);

                Context context = c2.j_2.a();
                String appVersion;
                try {
                    PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                    appVersion = packageInfo.versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    // A missing package entry does not stop the upload; the version is sent as an
                    // empty string.
                    appVersion = "";
                }
                parameters.putString("app_version", appVersion);
                parameters.putString("platform", "android");
                String data = "app_indexing";
                parameters.putString("request_type", "app_indexing");
                // data holds the same literal, so the session id is added on every run.
                if (Intrinsics.areEqual("app_indexing", data)) {
                    g2.b_2 accessTokenAppIdPair = g2.b_2.a;
                    parameters.putString("device_session_id", g2.b_2.b());
                }
                // The filled Bundle is written back because a new one may have been created above.
                graphRequest.d = parameters;

                graphRequest.k(g2.e_2.a);
                c2.q_2 graphResponse = graphRequest.c();
                try {
                    JSONObject jsonObject = graphResponse.b;
                    if (jsonObject != null) {
                        // The digest is recorded only when the server reports success, so a failed
                        // upload is retried the next time the same tree arrives.
                        if (Intrinsics.areEqual("true", jsonObject.optString("success"))) {
                            k_2.e.c(c2.s_2.APP_EVENTS, TAG, "Successfully send UI component tree to server");
                            indexer.d = treeHash;
                        }
                        if (jsonObject.has("is_app_indexing_enabled")) {
                            // getBoolean throws JSONException when the value is not a boolean; the
                            // catch below logs it and the branch ends.
                            boolean isAppIndexingEnabled = jsonObject.getBoolean("is_app_indexing_enabled");
                            g2.b_2 accessTokenAppIdPair = g2.b_2.a;
                            g2.b_2.g.set(isAppIndexingEnabled);
                        }
                    } else {
                        // With no JSON body the branch logs the response's error field and leaves
                        // the stored digest unchanged.
                        Log.e(TAG, Intrinsics.stringPlus("Error sending UI component tree to Facebook: ", graphResponse.c));
                    }
                    return;
                } catch (JSONException e2) {
                    Log.e(TAG, "Error decoding server response.", e2);
                    return;
                }
            }
            case 12: {
                b1_2.a_2 eventListener = (b1_2.a_2) target;
                Pair<Integer, v_2.b_2> pair = (Pair<Integer, v_2.b_2>) argument;
                // Unpacks the pair so its first and second elements become the two call arguments.
                eventListener.this$0.h.A(pair.first, pair.second);
                return;
            }
            case 13: {
                h4.j_2.a_2 any = (h4.j_2.a_2) target;
                String value = (String) argument;

                // Hands the string to the object held by the wrapper; the exception branch below
                // follows the same path with o().
                h4.j_2 val = any.b;
                int d = n0_2.a;
                val.d(value);
                return;
            }
            case 14: {
                h4.j_2.a_2 any = (h4.j_2.a_2) target;
                Exception first = (Exception) argument;

                h4.j_2 listener = any.b;
                int sdkInt = n0_2.a;
                listener.o(first);
                return;
            }
            case 15: {
                h6.m_2.a_2 any = (h6.m_2.a_2) target;
                j4.e_2 value = (j4.e_2) argument;

                // Taking the counters' monitor publishes their latest values before they are handed on
                synchronized (value) {
                }
                h6.m_2 listener = any.b;
                int sdkInt = n0_2.a;
                listener.a(value);
                return;
            }
            case 16: {
                g8.c crashlyticsSignals = (g8.c) target;
                CountDownLatch countDownLatch = (CountDownLatch) argument;

                try {
                    r3.f_2<CrashlyticsReport> transport = crashlyticsSignals.h;
                    r3.d_2 priority = r3.d_2.HIGHEST;
                    // The forced send at HIGHEST priority happens only for this transport class;
                    // any other transport is logged and skipped.
                    if (transport instanceof u3.s_2) {
                        u3.q_2 transportContext = ((u3.s_2) transport).a.e(priority);
                        u_2.a().d.a(transportContext, 1);
                    } else {
                        y3.a_2.f("ForcedSender", "Expected instance of `TransportImpl`, got `%s`.", transport);
                    }
                } catch (SQLException e) {
                }

                // Releases a thread waiting on the latch, which can then go on once the send
                // attempt has ended.
                countDownLatch.countDown();
                return;
            }
            case 17:
                ((l_2) target).a((Intent) argument);
                return;
            case 18: {
                KeyboardBackgroundView keyboardSkinView = (KeyboardBackgroundView) target;
                Future future = (ListenableFuture) argument;

                try {
                    // Future.get() blocks until the provider is ready, so running this before the
                    // future completes holds up the running thread.
                    ProcessCameraProvider cameraProvider = (ProcessCameraProvider) future.get();
                    keyboardSkinView.cameraSelector = new CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_BACK).build();
                    keyboardSkinView.preview = new Preview.Builder().build();
                    // Unbinding first releases any use cases bound earlier, so a repeated run
                    // rebinds rather than adding a second preview.
                    cameraProvider.unbindAll();
                    // The view itself is passed as the lifecycle owner, so the camera follows that
                    // view's lifecycle.
                    cameraProvider.bindToLifecycle(keyboardSkinView, keyboardSkinView.cameraSelector, keyboardSkinView.preview);
                    // The surface is attached after binding; if any earlier step throws, the catch
                    // below prints the trace and the preview shows nothing.
                    keyboardSkinView.preview.setSurfaceProvider(keyboardSkinView.previewView.getSurfaceProvider());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return;
            }
            default:
                // Reached by every code outside 0 through 18, not just one reserved value.
                WebViewController.runWith((WebViewController) target, (WebView) argument);
                return;
        }
    }

    /**
     * Parameters arrive as target, argument, kind, which differs from the field order, so callers
     * must pass the code last.
     */
    public TaskRunnable(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

}
