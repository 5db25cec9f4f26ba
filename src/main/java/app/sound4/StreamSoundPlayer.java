/*
 * SoundPlayer variant for the theme sound that can replay one sample as a single stream, stopping
 * the previous stream first. The stream ID and retry count are static, so all instances share one
 * playing stream and one retry budget.
 */
package app.sound4;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;

public final class StreamSoundPlayer extends SoundPlayer {

    /**
     * 0 means no stream is playing; SoundPool.play also returns 0 when it fails to start one.
     */
    public static int currentStreamId = 0;
    public static int retryCount = 0;

    public StreamSoundPlayer(String name) {
        super(name);
    }

    public StreamSoundPlayer(SoundPlayer player,Context context,SoundPool soundPool,AudioManager audioManager) {
        super(player,context,soundPool,audioManager);
    }

    public StreamSoundPlayer(SoundPool soundPool, Context context, String soundPath, AudioManager audioManager) {
        super(soundPool, context, soundPath);
        this.audioManager = audioManager;
    }

    // Stops the previous stream and plays the sound, retrying up to twice when no stream starts.
    public final void playWithRetry(final int soundId) {
        if (currentStreamId != 0) {
            soundPool.stop(currentStreamId);
        }
        currentStreamId = soundPool.play(soundId, volume, volume,0,0,1f);

        // Retries are posted on a new Handler, so the calling thread needs a Looper. Two failures
        // schedule two calls 200 ms apart. A third failure stops retrying and leaves retryCount at
        // 2, so later failures also skip retrying until a success resets it.
        if (currentStreamId == 0) {
            if (retryCount < 2) {
                retryCount++;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        playWithRetry(soundId);
                    }
                }, 200);
            }
        } else {
            retryCount = 0;
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof StreamSoundPlayer && this == o) {
            return true;
        }
        return false;
    }

}
