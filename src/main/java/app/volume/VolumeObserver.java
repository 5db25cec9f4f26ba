/*
 * ContentObserver that turns each change into a music-stream volume fraction. When the fraction
 * differs from the last one seen, it writes the value into a VolumeModel and notifies every
 * VolumeTarget of that model's holder. The callback passed in must be a VolumeModel, since
 * notifyVolumeChanged casts it.
 */
package app.volume;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;

import app.agent.AppStartup;

import audio.VolumeTarget;

import java.util.Objects;

import mixer.VolumeChannelHolder;
import mixer.VolumeModel;

/**
 * Monitor volume change of the specified stream.
 */

public final class VolumeObserver extends ContentObserver {

    public final Context context;
    public final AudioManager audioManager;

    public final AppStartup volumeSource;

    public final VolumeCallback callback;
    /**
     * Starts at 0, so a first change that still reads silence triggers no notification.
     */
    public float lastVolume = 0.0f;

    public VolumeObserver(Handler handler, Context context, AppStartup volumeSource, VolumeCallback callback) {
        super(handler);
        this.context = context;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.volumeSource = volumeSource;
        this.callback = callback;
    }

    public final float readVolume() {
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        Objects.requireNonNull(volumeSource);
        float volume;
        // Yields a fraction in [0,1]: 7 of 15 gives about 0.467. A zero max or current volume
        // gives 0 without dividing, and the clamp covers a current above the max.
        if (maxVolume > 0 && currentVolume > 0) {
            volume = (float) currentVolume / maxVolume;
            if (volume > 1.0f) {
                volume = 1.0f;
            }
        } else {
            volume = 0.0f;
        }
        return volume;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);

        float volume = readVolume();
        // Exact float comparison is reliable here because both values come from the same integer
        // division.
        if (volume != lastVolume) {
            lastVolume = volume;
            notifyVolumeChanged();
        }
    }

    public final void notifyVolumeChanged() {
        float volume = lastVolume;
        VolumeModel model = (VolumeModel) callback;
        model.volume = volume;
        if (model.holder == null) {
            // Falls back to the shared VolumeChannelHolder instance when the model has none, and
            // keeps it for later calls.
            model.holder = VolumeChannelHolder.instance;
        }
        for (VolumeTarget target : model.holder.getTargets()) {
            target.listener.onVolumeChanged(volume);
        }
    }
}
