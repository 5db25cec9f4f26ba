/*
 * Keyboard click player that holds four SoundPool sample IDs, one for each KeyType, or plays the
 * platform key-click effects through an AudioManager instead. init fills the IDs from one of two
 * sources. Type 5 reads files in the sound's folder, matched by _other, _delete, _enter and _space
 * in the file name. Other types read raw resources named after the lower-cased sound name with
 * spaces removed. If loading throws, init falls back to the "Default" or "Sound Off" setting. The
 * copy constructors rebuild a player from a name-only one once a pool, context and audio manager
 * exist. play uses the AudioManager whenever one is set.
 */
package app.sound4;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.text.TextUtils;

import com.facebook.appevents.j_2;

import app.input.AudioHapticManager;
import app.startup.AppSettings;

import java.io.File;

public class SoundPlayer {

    public SoundPool soundPool;
    public Context context;
    public AudioManager audioManager;
    /**
     * Type code as in SoundManager.createPlayer. With 5, init reads files from disk; with any
     * other value it reads raw resources.
     */
    public int type;
    public String soundName;
    /**
     * The four IDs come from SoundPool.load. An ID of 0 means not loaded, and play skips any key
     * whose ID is 0.
     */
    public int enterSoundId;
    public int spaceSoundId;
    public int deleteSoundId;
    public int normalSoundId;
    /**
     * Set to 0.1 by the name-based constructors; the AudioManager-only constructor leaves it at 0.
     */
    public float volume;

    public SoundPlayer(String name){
        this.volume = 0.1f;
        this.soundName = name;
    }

    public SoundPlayer(String name,int type){
        this.volume = 0.1f;
        this.soundName = name;
        this.type = type;
    }

    /**
     * Player that relies only on AudioManager effects; no pool or sample IDs are set.
     */
    public SoundPlayer(AudioManager audioManager){
        this.audioManager = audioManager;
        this.soundName = "Default";
    }

    public SoundPlayer(SoundPool pool, Context context, String soundName) {
        this.volume = 0.1f;
        this.soundName = soundName;
        init(pool, context, soundName, null);
    }

    /**
     * type is set to 5 before init, so the samples come from the sound's folder.
     */
    public SoundPlayer(SoundPool soundPool, Context context, String soundName,int type) {
        this.volume = 0.1f;
        this.soundName = soundName;
        this.type = 5;
        init(soundPool, context, soundName,null);
    }

    /**
     * Rebuilds a playable copy from a name-only player. All four arguments must be non-null, or
     * the new player stays empty. "Theme.Sound" keeps the AudioManager and also loads samples;
     * because play checks audioManager first, the system effects are what plays. "Default" needs
     * only the AudioManager. Other names load samples with type still 0, so init takes the
     * raw-resource path.
     */
    public SoundPlayer(SoundPlayer player, Context context, SoundPool soundPool, AudioManager audioManager){
        if(player != null && context != null && soundPool != null && audioManager != null) {
            this.volume = player.volume;
            if("Theme.Sound".equals(player.soundName)){
                this.audioManager = audioManager;
                init(soundPool,context,player.soundName,audioManager);
            } else if("Default".equals(player.soundName)) {
                this.audioManager = audioManager;
                this.soundName = "Default";
            } else {
                init(soundPool, context, player.soundName, audioManager);
            }
        }
    }

    /**
     * Same as the constructor above, but type is set first, so init reads from the folder when
     * type is 5.
     */
    public SoundPlayer(SoundPlayer player, Context context, SoundPool soundPool, AudioManager audioManager,int type){
        if(player != null && context != null && soundPool != null && audioManager != null) {
            this.type = type;
            this.volume = player.volume;
            if("Theme.Sound".equals(player.soundName)){
                this.audioManager = audioManager;
                init(soundPool,context,player.soundName,audioManager);
            }else if("Default".equals(player.soundName)) {
                this.audioManager = audioManager;
                this.soundName = "Default";
            } else {
                init(soundPool, context, player.soundName, audioManager);
            }
        }
    }


    /**
     * Does nothing if the pool, context or name is missing. The field keeps the name as given, for
     * the folder lookup. A lower-cased copy with spaces removed names the raw resources: "Blue
     * Rain" becomes "bluerain", then "bluerain_other" and so on.
     */
    public final void init(SoundPool soundPool, Context context, String soundName,AudioManager audioManager) {
        if (soundPool == null || context == null || TextUtils.isEmpty(soundName)) {
            return;
        }
        this.soundPool = soundPool;
        this.context = context;
        this.soundName = soundName;
        soundName = soundName.toLowerCase();
        String[] ss = soundName.split(" ");
        String sound = "";
        for (String s : ss) {
            sound += s;
        }
        // Reset so that IDs from an earlier init do not carry over when a key's sample is absent.
        enterSoundId = 0;
        spaceSoundId = 0;
        deleteSoundId = 0;
        normalSoundId = 0;
        if(type == 5 ) {
            try {
                // Files are matched with contains, so "x_enter.ogg" sets enterSoundId. If several
                // files match one key, the last one listed wins; files that match nothing are
                // ignored.
                File f = new File(SoundManager.getInstance().getSubPath(this.soundName));
                if (f.exists() && f.isDirectory() && f.listFiles() != null && f.listFiles().length > 0) {
                    File[] fs = f.listFiles();
                    if (fs != null && fs.length > 0) {
                        for (File file : fs) {
                            if (file.getName().contains("_other")) {
                                normalSoundId = loadSound(file.getAbsolutePath());
                            } else if (file.getName().contains("_delete")) {
                                deleteSoundId = loadSound(file.getAbsolutePath());
                            } else if (file.getName().contains("_enter")) {
                                enterSoundId = loadSound(file.getAbsolutePath());
                            } else if (file.getName().contains("_space")) {
                                spaceSoundId = loadSound(file.getAbsolutePath());
                            }
                        }
                    }
                }
            } catch (Exception e) {
                fallbackToDefault(context, audioManager);
            }
        }else {
            // A single resource named exactly after the sound serves all four keys.
            int id = context.getResources().getIdentifier(sound, "raw", "com.ikeyboard.theme.zombie.skull");
            if (id != 0) {
                try {
                    normalSoundId = spaceSoundId = enterSoundId = deleteSoundId = soundPool.load(context, id, 1);
                } catch (Exception e) {
                    fallbackToDefault(context, audioManager);
                }
            } else {
                // Otherwise each key has its own resource. A missing delete, enter or space
                // resource reuses the normal sample's ID, and a missing normal resource leaves it
                // at 0.
                int normalId = context.getResources().getIdentifier(sound + "_other", "raw", "com.ikeyboard.theme.zombie.skull");
                int deleteId = context.getResources().getIdentifier(sound + "_delete", "raw", "com.ikeyboard.theme.zombie.skull");
                int enterId = context.getResources().getIdentifier(sound + "_enter", "raw", "com.ikeyboard.theme.zombie.skull");
                int spaceId = context.getResources().getIdentifier(sound + "_space", "raw", "com.ikeyboard.theme.zombie.skull");

                try {
                    normalSoundId = loadResource(normalId, 0);
                    deleteSoundId = loadResource(deleteId, normalSoundId);
                    enterSoundId = loadResource(enterId, normalSoundId);
                    spaceSoundId = loadResource(spaceId, normalSoundId);
                } catch (Exception e) {
                    fallbackToDefault(context, audioManager);
                }
            }
        }
    }

    /**
     * Returns defId when the resource ID is 0. For example, loadResource(0, 7) gives 7 without
     * loading anything.
     */
    public final int loadResource(int id, int defId) {
        if (id != 0) {
            return soundPool.load(context, id, 1);
        }
        return defId;
    }

    /**
     * Loads from a filesystem path with priority 1; an empty path gives 0.
     */
    public final int loadSound(String path){
        if (!TextUtils.isEmpty(path)) {
            return soundPool.load(path, 1);
        }
        return 0;
    }

    /**
     * AudioManager effects come before pool samples. With neither, or with a sample ID of 0, the
     * key stays silent. Key_Normal uses the default branch.
     */
    public void play(KeyType keyType) {
        switch (keyType) {
            case Key_Enter: {
                if (audioManager != null) {
                    audioManager.playSoundEffect(AudioManager.FX_KEYPRESS_RETURN, volume);
                } else if (soundPool != null && enterSoundId != 0) {
                    soundPool.play(enterSoundId, volume, volume, 0, 0, 1f);
                }
                break;
            }

            case Key_Space: {
                if (audioManager != null) {
                    audioManager.playSoundEffect(AudioManager.FX_KEYPRESS_SPACEBAR, volume);
                } else if (soundPool != null && spaceSoundId != 0) {
                    soundPool.play(spaceSoundId, volume, volume, 0, 0, 1f);
                }
                break;
            }
            case Key_Del: {
                if (audioManager != null) {
                    audioManager.playSoundEffect(AudioManager.FX_KEYPRESS_DELETE, volume);
                } else if (soundPool != null && deleteSoundId != 0) {
                    soundPool.play(deleteSoundId, volume, volume, 0, 0, 1f);
                }
                break;
            }
            default: {
                if (audioManager != null) {
                    audioManager.playSoundEffect(AudioManager.FX_KEYPRESS_STANDARD, volume);
                } else if (soundPool != null && normalSoundId != 0) {
                    soundPool.play(normalSoundId, volume, volume, 0, 0, 1f);
                }
                break;
            }
        }
    }

    /**
     * Only clears references; no pool samples are unloaded here.
     */
    public final void release(){
        audioManager = null;
        context = null;
        soundPool = null;
    }

    @Override
    public boolean equals(Object o) {
        if(super.equals(o)){
            return true;
        }
        if(o instanceof SoundPlayer){
            SoundPlayer player = (SoundPlayer) o;
            if(player.soundName != null && player.soundName.equals(soundName)){
                return true;
            }
            if(player.audioManager != null && audioManager != null){
                return true;
            }
        }
        return false;
    }

    /**
     * Switches to system effects through the given AudioManager. It stores "Default" or "Sound
     * Off" in the settings depending on whether sound is on, then asks AudioHapticManager to
     * schedule a fresh load.
     */
    public final void fallbackToDefault(Context context, AudioManager audioManager){
        this.audioManager = audioManager;
        boolean soundOn = AppSettings.isSoundOn();
        if (soundOn) {
            this.type = 1;
            this.soundName = "Default";
        } else {
            this.type = 1;
            this.soundName = "Sound Off";
        }
        if(soundOn){
            AppSettings.setSoundName("Default");
        }else {
            AppSettings.setSoundName("Sound Off");
        }
        AudioHapticManager.getInstance().scheduleSoundLoad();
    }

    /**
     * The chosen value is divided by 4. When j_2.j(volume, -1.0f) is true, 0.1 is used, giving
     * 0.025; otherwise 0.8, for example, gives 0.2.
     */
    public final void setVolume(float volume) {
        this.volume = (j_2.j(volume, -1.0f) ? 0.1f : volume)/4;
    }
}
