/*
 * Plays keyboard click sounds and vibration for key presses through one shared instance obtained
 * from getInstance. scheduleSoundLoad fetches the vibrator and audio services on an IO thread.
 * Then, on the main thread, it decides from the settings and ringer mode whether sound is on,
 * creates the shared SoundPool and lets selectSoundPlayer build a player for the saved sound name.
 * playKeySound stays silent until that sequence has set audioManager and soundPlayer, while
 * performHaptic only needs the vibrator from initServices.
 */
package app.input;

import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import app.startup2.AppContextHolder;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import service.ServiceManager;
import service.ServiceType;
import app.sound4.KeyType;
import app.sound4.PackageSoundPlayer;
import app.sound4.SoundManager;
import app.sound4.SoundPlayer;
import app.sound4.StreamSoundPlayer;
import app.startup.AppSettings;
import sticker.EmojiItem;
import app.theme.Theme2;
import app.theme.ThemeManager;
import util.Logger;

import java.util.ArrayList;

public final class AudioHapticManager {
    /**
     * Volatile so the double-checked locking in getInstance never hands out a half-built object.
     */
    public static volatile AudioHapticManager instance;
    public AudioManager audioManager;

    public SoundPlayer soundPlayer;
    public SoundPool soundPool;

    public boolean isSoundEnable;
    public Vibrator mVibrator;

    /**
     * Fills the shared instance rather than the receiver, so getInstance must have run first;
     * services are fetched only while audioManager is still null and a context exists, so later
     * calls fetch nothing.
     */
    public final void initServices() {
        AudioHapticManager manager = AudioHapticManager.instance;
        Context context = AppContextHolder.getInstance().getContext();
        if (manager.audioManager == null && context != null) {
            manager.mVibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            manager.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }
    }

    public final void scheduleSoundLoad() {
        // Services are fetched on the IO scheduler, the sound setup runs on the main thread.
        Completable.fromAction(this::initServices).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CompletableObserver() {
            @Override
            public final void onComplete() {
                // Sound counts as on only when the setting allows it and the ringer is in normal
                // mode; in silent or vibrate mode no pool or player is made here.
                isSoundEnable = isRingerNormal();
                if (isSoundEnable && soundPool == null) {
                    // The pool allows two streams at once; if the theme hook throws, the catch
                    // keeps the load going but the pool stays null until selectSoundPlayer creates
                    // it.
                    try {
                        Theme2 theme = ThemeManager.Holder.INSTANCE.currentTheme;
                        if (theme != null && theme.isAnimated()) theme.onApplied();
                        soundPool = new SoundPool(2, 1, 0);
                    } catch (Throwable ignored) {
                        Logger.error(ignored);
                    }
                }
                if (isSoundEnable) selectSoundPlayer(AppContextHolder.getInstance().getContext());
            }

            @Override public final void onSubscribe(Disposable disposable) {}
            // Errors, including one thrown by initServices, end here and are dropped, so
            // onComplete and the player setup do not run.
            @Override public final void onError(Throwable e) {}
        });
    }

    /**
     * Releases the old player, then picks one from the saved sound name: the theme sound needs an
     * animated current theme, a sound-pack name needs its package installed, "Default" uses only
     * the audio manager, and other names load into the pool. Any failure falls back to the default
     * player and saves "Default", so the next call does not retry that choice; for example an
     * uninstalled pack raises NameNotFoundException, installed stays false and the default player
     * is used.
     */
    public final void selectSoundPlayer(Context context) {
        if (soundPlayer != null) soundPlayer.release();
        if (soundPool == null) soundPool = new SoundPool(2, 1, 0);

        boolean failed = false;
        context.getApplicationContext();
        String themeSound = AppSettings.getSoundName("Default");

        if ("Theme.Sound".equals(themeSound)) {
            Theme2 theme = ThemeManager.Holder.INSTANCE.currentTheme;
            if (theme == null || !theme.isAnimated()) {
                failed = true;
            } else {
                soundPlayer = new StreamSoundPlayer(soundPool, context, themeSound, audioManager);
            }
        } else if (themeSound.startsWith("com.ikeyboard.sound")) {
            // The sound pack is a separate package that has to be installed.
            boolean installed = false;
            if (!TextUtils.isEmpty(themeSound)) {
                PackageManager packageManager = context.getPackageManager();
                try {
                    installed = packageManager.getPackageInfo(themeSound, 0) != null;
                } catch (PackageManager.NameNotFoundException e) {
                    installed = false;
                }
            }
            if (!installed) {
                failed = true;
            } else {
                soundPlayer = new PackageSoundPlayer(soundPool, context, themeSound);
            }
        } else if (themeSound.equals("Default")) {
            soundPlayer = new SoundPlayer(this.audioManager);
        } else {
            SoundManager soundManager = SoundManager.getInstance();
            // Names found in SoundManager's key list are built with the extra argument 5; a null
            // or empty list, or a name not in it, goes through the plain constructor.
            ArrayList<String> arrayList = soundManager.loadKeys();

            if (arrayList == null || arrayList.isEmpty()) {
                soundPlayer = new SoundPlayer(soundPool, context, themeSound);
                // The player counts as failed only when it has no audio manager and either no
                // sound id was loaded or it has no pool.
                if (soundPlayer.audioManager == null && (soundPlayer.normalSoundId == 0 || soundPlayer.soundPool == null))
                    failed = true;
            }

            else if (arrayList.contains(themeSound)) {
                soundPlayer = new SoundPlayer(soundPool, context, themeSound, 5);
            }

            else {
                soundPlayer = new SoundPlayer(soundPool, context, themeSound);
                if (soundPlayer.audioManager == null && (soundPlayer.normalSoundId == 0 || soundPlayer.soundPool == null))
                    failed = true;
            }
        }

        if (failed) {
            this.soundPlayer = new SoundPlayer(this.audioManager);
            context.getApplicationContext();
            AppSettings.setSoundName("Default");
        }
    }

    /**
     * Maps the key code to a sound type, applies the volume read from settings on every press,
     * then plays; codes other than -5, 10 and 32 all use the normal key sound.
     */
    public final void playKeySound(int primaryCode, EmojiItem emojiItem) {
        if (audioManager == null || soundPlayer == null || !isSoundEnable) return;

        KeyType keyType;
        switch (primaryCode) {
            case -5:
                keyType = KeyType.Key_Del;
                break;

            case 10:
                keyType = KeyType.Key_Enter;
                break;

            case 32:
                keyType = KeyType.Key_Space;
                break;

            default:
                keyType = KeyType.Key_Normal;
                break;
        }

        float volume = ((AppSettings) ServiceManager.getService(ServiceType.SERVICE_SETTING)).getSoundVolume();
        soundPlayer.setVolume(volume);

        SoundPlayer player = soundPlayer;
        // Only a stream player with an emoji item asks the current theme for a per-key sound id; a
        // positive id plays with retry, while 0, a value below -1 or a missing pool falls back to
        // the key-type sound, e.g. id 0 with code 10 plays Key_Enter.
        if (player instanceof StreamSoundPlayer && emojiItem != null) {
            StreamSoundPlayer streamPlayer = (StreamSoundPlayer) player;
            SoundPool pool = streamPlayer.soundPool;
            // -1 means no theme is set; then the key stays silent.
            boolean handled = true;
            if (pool != null) {
                Theme2 theme = ThemeManager.Holder.INSTANCE.currentTheme;
                int soundId = theme != null ? theme.playKeySound(emojiItem, pool) : -1;
                if (soundId > 0) {
                    streamPlayer.playWithRetry(soundId);
                } else if (soundId != -1) {
                    handled = false;
                }
            } else {
                handled = false;
            }
            if (!handled) {
                streamPlayer.play(keyType);
            }
        }
        else {
            player.play(keyType);
        }
    }

    /**
     * On API 26 and above a one-shot effect with the default amplitude (-1) is used, otherwise the
     * older duration call; exceptions are swallowed and logged only when verbose logging is on for
     * the tag.
     */
    public final void vibrate(long milliseconds) {
        if (mVibrator == null) return;
        try {
            if (Build.VERSION.SDK_INT >= 26) {
                mVibrator.vibrate(VibrationEffect.createOneShot(milliseconds, -1));
            } else {
                mVibrator.vibrate(milliseconds);
            }
        } catch (Exception e) {
            if (Log.isLoggable("AudioHapticManager", Log.VERBOSE)) {
                Log.e("AudioHapticManager", "vibrator error occurred ", e);
            }
        }
    }

    public final boolean hasVibrator() {
        return mVibrator != null && mVibrator.hasVibrator();
    }

    public final void performHaptic(View inputView) {
        AppSettings settingsService = (AppSettings) ServiceManager.getService(ServiceType.SERVICE_SETTING);
        if (!settingsService.isVibrationEnabled()) return;

        // vibrationDuration -1 marks "not loaded yet" and is filled from preferences and resources
        // on first use; a value still negative uses the view's own haptic feedback instead,
        // otherwise vibrate runs that many milliseconds, e.g. 20 gives a 20 ms pulse.
        int intensity;
        if (settingsService.vibrationDuration == -1) {
            settingsService.vibrationDuration = AppSettings.getVibrationDuration(settingsService.preferences, settingsService.context.getResources());
        }
        intensity = settingsService.vibrationDuration;
        if (intensity < 0) {
            if (inputView != null) {
                try {
                    inputView.performHapticFeedback(3, 2);
                } catch (Exception ignored) {}
            }
            return;
        }
        if (settingsService.vibrationDuration == -1) {
            settingsService.vibrationDuration = AppSettings.getVibrationDuration(settingsService.preferences, settingsService.context.getResources());
        }
        vibrate(settingsService.vibrationDuration);
    }

    /**
     * Ringer mode 2 is AudioManager.RINGER_MODE_NORMAL; the sound setting off, a missing audio
     * manager or any thrown error all yield false.
     */
    public final boolean isRingerNormal() {
        if (!((AppSettings) ServiceManager.getService(ServiceType.SERVICE_SETTING)).isSoundEnabled() || audioManager == null)
            return false;

        try {
            return audioManager.getRingerMode() == 2;
        } catch (Throwable ignored) {}
        return false;
    }

    /**
     * Does nothing without an app context or when the given player equals the current one;
     * otherwise the old player is released and one of the same class is rebuilt from the argument
     * on this instance's pool, context and audio manager, while null just clears it. The subclass
     * checks must precede the general case, since both subclasses are also SoundPlayer instances.
     */
    public final void setSoundPlayer(SoundPlayer soundPlayerParam) {
        if (AppContextHolder.getInstance().getContext() == null)
            return;

        if (soundPlayer == null || !soundPlayer.equals(soundPlayerParam)) {
            if (soundPlayer != null) soundPlayer.release();
            if (soundPlayerParam == null) {
                this.soundPlayer = null;
                return;
            }
            Theme2 theme = ThemeManager.Holder.INSTANCE.currentTheme;
            if (theme != null && theme.isAnimated()) theme.onApplied();

            if (soundPool == null) soundPool = new SoundPool(2, 1, 0);

            if (soundPlayerParam instanceof PackageSoundPlayer) {
                this.soundPlayer = new PackageSoundPlayer(soundPlayerParam, AppContextHolder.getInstance().getContext(), soundPool);
            }
            else if (soundPlayerParam instanceof StreamSoundPlayer) {
                this.soundPlayer = new StreamSoundPlayer(soundPlayerParam, AppContextHolder.getInstance().getContext(), soundPool, audioManager);
            }
            else {
                this.soundPlayer = new SoundPlayer(soundPlayerParam, AppContextHolder.getInstance().getContext(), soundPool, audioManager, soundPlayerParam.type);
            }
        }
    }

    public static AudioHapticManager getInstance() {
        if (AudioHapticManager.instance == null) {
            synchronized (AudioHapticManager.class) {
                if (AudioHapticManager.instance == null) {
                    AudioHapticManager.instance = new AudioHapticManager();
                }
            }
        }
        return AudioHapticManager.instance;
    }
}
