/*
 * One object of this class serves as any of the callback types it implements, holding a target
 * object and a kind fixed at construction. Each method casts the target to the type it needs; only
 * invoke and onActivityResult read the kind to choose between behaviours. The covered callbacks
 * include player and DRM events, camera and crop results, messaging topic sync, and turning a
 * messaging registration response into a token or an IOException. A target that does not match the
 * registered callback fails with a ClassCastException when the callback runs.
 */
package app.dispatch2;

import drm.DrmEventListener;
import events.ListenerList;
import header.HeaderView;
import imagepicker.ImagePicker;
import launcher.ActivityLauncher;
import messaging.TopicSyncer;
import playback.PlaybackPlayer;
import playback.PlaybackState;
import app.recommend.RecommendViewModel;
import util.FileUtils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.SizeF;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.zalrara.modulesystem.workman.WorkMan;
import com.quaberia.diy.theme.crop.ImageCropActivity;
import com.bralerix.ui.puzzle.create.PuzzleWallpaperActivity;
import com.bralerix.ui.themes.download.recommend.DownloadRecommendFragment;

import java.io.IOException;
import java.util.List;

/**
 * Shared callback implementation; {@code kind} selects the behaviour where one
 * callback method serves several callers.
 */
public final class ResultAdapter implements ListenerList.Event, com.google.android.exoplayer2.source.rtsp.b_2.a_2, AccessibilityViewCommand, OnSuccessListener, Continuation, ActivityResultCallback, WorkMan.WorkNextCallback, HeaderView.ActionListener {
    /**
     * invoke: 3 reports player state, 4 reports cues, any other kind reports DRM keys restored.
     * onActivityResult: 10 handles a camera capture, any other kind starts a crop for a puzzle
     * wallpaper.
     */
    public final int kind;
    public final Object target;

    public ResultAdapter(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 3:
                PlaybackState playbackState = (PlaybackState) this.target;
                PlaybackPlayer.Listener listener = (PlaybackPlayer.Listener) obj;
                // Passes both fields of the stored state, so listeners get the state as it was
                // when this adapter was built.
                listener.onPlayerStateChanged(playbackState.playWhenReady, playbackState.playbackState);
                return;
            case 4:
                List cues = (List) this.target;
                ((PlaybackPlayer.Listener) obj).onCues(cues);
                return;
            default:
                ((DrmEventListener) obj).onDrmKeysRestored();
                return;
        }
    }

    @Override
    public final void onAction() {
        // Fragment.requireContext throws if the fragment is not attached, so this action must fire
        // only while the fragment is attached.
        DownloadRecommendFragment fragment = (DownloadRecommendFragment) this.target;
        RecommendViewModel recommendViewModel = fragment.getRecommendViewModel();
        Context requireContext = fragment.requireContext();
        recommendViewModel.openStickers(requireContext);
    }

    @Override
    public final void onActivityResult(Object obj) {
        switch (this.kind) {
            case 10:
                ImagePicker picker = (ImagePicker) this.target;
                ActivityResult activityResult = (ActivityResult) obj;
                // A null result or any code other than RESULT_OK (-1) is ignored.
                if (activityResult == null || activityResult.getResultCode() != -1) {
                    return;
                }
                Uri uri = picker.getCameraUri();
                if (uri != null) {
                    Context requireActivity = picker.getCompatFragment().requireActivity();
                    // The content resolver is notified of the change to the camera URI before
                    // cropping starts; with no URI nothing happens.
                    requireActivity.getContentResolver().notifyChange(uri, null);
                    picker.launchCrop(uri);
                }
                return;
            default:
                PuzzleWallpaperActivity activity = (PuzzleWallpaperActivity) this.target;
                Uri uri2 = (Uri) obj;
                SizeF sizeF = activity.getCanvasSize();
                // The crop ratio is canvas width divided by height, 1080 by 1920 giving 0.5625;
                // with no canvas size it falls back to 1.36.
                float width = sizeF == null ? 1.36f : sizeF.getWidth() / (activity.getCanvasSize() == null ? 1.0f : activity.getCanvasSize().getHeight());
                Intent intent = new Intent(activity, ImageCropActivity.class);
                intent.putExtra("ViewportRatio", width);
                intent.setData(uri2);
                ActivityLauncher.launch(activity.getCropLauncher(), intent);
                return;
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.target;
        TopicSyncer topicSyncer = (TopicSyncer) obj;
        // A sync starts only when g.b() is true and the store has a pending operation.
        if (firebaseMessaging.g.b() && topicSyncer.topicStore.peekOperation() != null) {
            boolean syncing = false;
            // The syncing flag is read under the syncer's lock, and a sync with zero delay starts
            // only if none is running.
            synchronized (topicSyncer) {
                syncing = topicSyncer.syncing;
            }
            if (!syncing) {
                topicSyncer.syncWithDelay(0L);
            }
        }
    }

    @Override
    public final Object then(Task task) throws IOException {
        // getResult with IOException.class rethrows an IOException failure of the task directly; a
        // successful task with a null bundle is treated as the service being unavailable.
        Bundle bundle = (Bundle) ((Task<?>) task).getResult(IOException.class);
        if (bundle == null) {
            throw new IOException("SERVICE_NOT_AVAILABLE");
        }
        // Checked in order: registration_id, then unregistered, then error. "RST" becomes
        // INSTANCE_ID_RESET, any other error text becomes the exception message, and a bundle with
        // none of the keys is logged and reported as SERVICE_NOT_AVAILABLE.
        String string = bundle.getString("registration_id");
        if (string != null) {
            return string;
        }
        String string2 = bundle.getString("unregistered");
        if (string2 != null) {
            return string2;
        }
        String string3 = bundle.getString("error");
        if ("RST".equals(string3)) {
            throw new IOException("INSTANCE_ID_RESET");
        }
        if (string3 != null) {
            throw new IOException(string3);
        }
        Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
        throw new IOException("SERVICE_NOT_AVAILABLE");
    }

    @Override
    public final Object work(Object obj) {
        Context context = (Context) this.target;
        // Ignores its input and returns the absolute path of the context's "fonts" directory from
        // FileUtils.
        return FileUtils.getDir(context, "fonts").getAbsolutePath();
    }

    @Override
    public final boolean perform(View view, AccessibilityViewCommand.CommandArguments commandArguments) {
        BottomSheetDragHandleView dragHandleView = (BottomSheetDragHandleView) this.target;
        // The handle's a() result is returned as whether the accessibility command was handled.
        return dragHandleView.a();
    }
}
