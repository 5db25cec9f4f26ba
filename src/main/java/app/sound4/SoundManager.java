/*
 * Process-wide registry for keyboard sounds. It builds folder and zip paths under a "sound" app
 * directory, stores each sound as JSON under its name, and keeps an ordered name list under
 * "sound_keys". saveSound writes the sound, adds its name to the front of the list, and hands the
 * list to SaveKeysCallback on the IO work mode. loadKeys returns the in-memory list if one is set;
 * otherwise it parses the stored JSON. createPlayer picks a SoundPlayer class from the sound's
 * type code.
 */
package app.sound4;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.zalrara.kikaguide.moduleBussiness.sound.model.Sound;
import com.zalrara.modulesystem.workman.WorkMan;
import com.zalrara.modulesystem.workman.WorkMode;

import app.startup2.AppContextHolder;
import app.theme.Theme2;
import app.theme.ThemeManager;
import util.FileUtils;
import util.Logger;

import java.io.File;
import java.util.ArrayList;

public final class SoundManager {

    public String soundDir;
    /**
     * Lazy singleton with double-checked locking; volatile so other threads see a fully built
     * instance.
     */
    public volatile static SoundManager instance;
    /**
     * In-memory name list, newest first. saveSound sets it, and once it is non-null loadKeys
     * returns it without reading storage.
     */
    public ArrayList<String> keys;

    public SoundManager(){
        soundDir = FileUtils.getDir(AppContextHolder.getInstance().getContext(),"/sound").getAbsolutePath();
    }

    public static SoundManager getInstance(){
        if(instance == null){
            synchronized (SoundManager.class){
                if(instance == null){
                    instance = new SoundManager();
                }
            }
        }
        return instance;
    }

    /**
     * Offers only the theme sound, as type 4 under "Theme.Sound", and only when the current theme
     * is animated; otherwise the list is empty.
     */
    public final ArrayList<Sound> getAvailableSounds(){
        ArrayList<Sound> s = new ArrayList<>();
        Theme2 theme = ThemeManager.getInstance().currentTheme;
        if(theme != null && theme.isAnimated()){
            Sound sound = new Sound();
            sound.type = 4;
            sound.pkgName = "Theme.Sound";
            s.add(sound);
        }
        return s;
    }


    /**
     * Returns null when nothing is stored, the entry is empty, or parsing fails. Gson builds an
     * untyped ArrayList from the JSON array.
     */
    public final ArrayList<String> loadKeys(){
        if(keys != null){
            return keys;
        }
        try {
            String data = FileUtils.readString(AppContextHolder.getInstance().getContext(),"sound_keys");
            if(!TextUtils.isEmpty(data)) {
                try {
                    return new Gson().fromJson(data, ArrayList.class);
                } catch (Exception e) {
                    Logger.logError(e);
                }
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return null;
    }

    public final void saveKeys(ArrayList<String> keys){
        // SaveKeysCallback runs on the IO mode and the result is submitted to the UI mode with
        // null, so the write happens off the calling thread.
        WorkMan.getInstance().obtain(Void.class).next(WorkMode.IO(), new SaveKeysCallback(keys)).submit(WorkMode.UI(),null);
    }

    public final String getSubPath(String name){
        return getBaseDir()+ File.separator+name;
    }

    public final boolean isDownloaded(Sound sound){
        if(sound == null){
            return false;
        }
        // A sound counts as downloaded only if its folder exists and holds at least one entry. For
        // example, an empty folder returns false.
        File file = new File(getSoundDir(sound));
        if (file.exists() && file.isDirectory()) {
            File[] files = file.listFiles();
            return files != null && files.length > 0;
        }
        return false;
    }

    public final String getZipPath(final Sound sound) {
        if (sound == null) {
            return "";
        }
        return getBaseDir() + File.separator + sound.name +".zip";
    }

    public final void saveSound(Sound sound) {
        if(sound == null){
            return;
        }
        if(TextUtils.isEmpty(sound.name)){
            return;
        }
        try {
             final Gson gson=new Gson();
             String json=gson.toJson(sound);
             // The JSON is stored under the sound's own name, which is why empty names are
             // rejected above.
             FileUtils.writeString(AppContextHolder.getInstance().getContext(),sound.name,json);
             final String key = sound.name;
             try{
                 keys = loadKeys();
                 if(keys == null){
                     keys = new ArrayList<>();
                 }
                 // The name goes to the front, so the newest sound comes first. A name saved twice
                 // appears twice.
                 keys.add(0,key);
                 saveKeys(keys);
             }catch (Exception e){
                 e.printStackTrace();
             }
        }catch (Exception e){
             e.printStackTrace();
        }
    }

    public final String getSoundDir(Sound sound){
        if (sound == null) {
            return "";
        }
        return getBaseDir() + File.separator + sound.name;
    }

    /**
     * Rebuilds the directory path if it is empty. getSubPath, getZipPath and getSoundDir all add
     * to this path, e.g. "x" becomes <soundDir>/x.
     */
    public final String getBaseDir(){
        if(TextUtils.isEmpty(soundDir)){
            soundDir = FileUtils.getDir(AppContextHolder.getInstance().getContext(),"/sound").getAbsolutePath();
        }
        return soundDir;
    }

    /**
     * Type 1 gives a "Default" player only when pkgName is a suffix of "Default" and not of "Sound
     * Off"; an empty pkgName matches "Sound Off" and gives null. Types 2 and 5 load by name, 3
     * reads from a package, 4 streams the theme sound, and any other type gives null.
     */
    public static SoundPlayer createPlayer(Sound sound) {
        if (sound == null) {
            return null;
        }

        SoundPlayer player = null;

        switch (sound.type) {
            case 1:
                if (!"Sound Off".endsWith(sound.pkgName)) {
                    if ("Default".endsWith(sound.pkgName)) {
                        player = new SoundPlayer("Default", sound.type);
                    }
                }
                break;
            case 2:
            case 5:
                player = new SoundPlayer(sound.name, sound.type);
                break;
            case 3:
                player = new PackageSoundPlayer(sound.pkgName);
                break;
            case 4:
                player = new StreamSoundPlayer(sound.pkgName);
            default:
                break;
        }
        return player;
    }
}
