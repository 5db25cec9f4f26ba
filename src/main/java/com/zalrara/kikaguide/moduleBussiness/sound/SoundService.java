package com.zalrara.kikaguide.moduleBussiness.sound;

import android.os.Handler;
import android.os.Looper;

import com.bralerix.model.app.ResultData;
import com.bralerix.request.RequestManager;
import com.zalrara.kikaguide.moduleBussiness.sound.model.Sound;

import java.util.ArrayList;

import app.designer.DesignerTaskHost;
import app.listener.ListenerBase;
import app.sound3.SoundListenerAdapter;
import app.sound3.SoundLoader;
import app.status.SoundStatus;
import rest.ApiCall;

/**
 * The keyboard sound module's service ("kika_sound"): the built-in click-sound sets and the sound
 * sets of the catalogue (v1/sound/list), whose answer reaches the caller on the main thread
 * unless the caller disposed of the request.
 */
public class SoundService {
    public static final String NAME = "kika_sound";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** The built-in sets, "Sound Off" and "Default" (type 1); a new list each time. */
    public ArrayList<Sound> querySoundsFromLocal() {
        ArrayList<Sound> sounds = new ArrayList<>();
        SoundLoader.buildSoundList(new String[]{"Sound Off", "Default"}, 1, sounds);
        return sounds;
    }

    /** Asks the catalogue for its sound sets: [host] gets the request, then a Sound whose sound_list holds them, or a status. */
    public void querySoundsFromServer(DesignerTaskHost host) {
        final ListenerBase listener = new SoundListenerAdapter(host);
        final ApiCall<ResultData<Sound>> call = RequestManager.getInstance().getApi().getSounds();
        listener.onEventReceived(call::cancel);
        call.enqueue(new RequestManager.Callback<ResultData<Sound>>() {
            @Override
            public void onSuccess(retrofit2.Response<ResultData<Sound>> response, ResultData<Sound> data) {
                mainHandler.post(() -> {
                    if (!call.isCanceled()) {
                        listener.onSoundAdded(data.data);
                    }
                });
            }

            @Override
            public void onError(RequestManager.Error error, String message) {
                mainHandler.post(() -> {
                    if (!call.isCanceled()) {
                        listener.onStatusChanged(new SoundStatus(message));
                    }
                });
            }
        });
    }
}
