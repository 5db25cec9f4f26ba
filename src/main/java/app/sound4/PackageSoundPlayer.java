/*
 * Plays a comma-separated score of note names one note per play call, using raw sounds from
 * another installed package. initFromPackage makes a context for that package and calls loadScore,
 * which reads the score_txt resource into soundNames and preloads the first note. play sounds the
 * note at currentIndex, advances the index cyclically and preloads the following note so it is
 * ready for the next call. loadedNotes, shared by both paths, caches SoundPool sample ids by note
 * name.
 */
package app.sound4;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.media.SoundPool;
import android.text.TextUtils;

import util.FileUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;

public final class PackageSoundPlayer extends SoundPlayer {

    public String packageName;
    public String[] soundNames;
    public int currentIndex;
    /**
     * Maps note name to the nonzero sample id from SoundPool.load, so a name repeated in the score
     * is loaded once and reused.
     */
    public HashMap loadedNotes = new HashMap();

    /**
     * Stores only the package name, with no pool or score, so play does nothing on this instance.
     */
    public PackageSoundPlayer(String name){
        super(null, null, null);
        this.packageName = name;
    }

    public PackageSoundPlayer(SoundPool pool, Context context, String pkgName){
        super(null, null, null);
        initFromPackage(pool, context, pkgName, true);
    }

    public PackageSoundPlayer(SoundPlayer player,Context context,SoundPool pool){
        super(null, null, null, null);
        // Copies only from another PackageSoundPlayer, and only when its package name is non-null;
        // otherwise soundNames stays null and play is inert.
        if(player instanceof PackageSoundPlayer){
            PackageSoundPlayer p = (PackageSoundPlayer)player;
            initFromPackage(pool,context,p.packageName,p.packageName != null);
        }
    }

    // Plays the current note of the score, then advances and preloads the next note.
    @Override
    public final void play(KeyType keyType) {
        if(soundPool != null && soundNames != null) {
            try {
                if (currentIndex < soundNames.length) {
                    String key = soundNames[currentIndex];
                    Integer id = (Integer) loadedNotes.get(key);
                    if (id != null) {
                        soundPool.play(id, volume, volume, 0, 0, 1f);
                    }
                }
                if(soundNames.length > 0){
                    // Wraps around the score: with three names and currentIndex 2, names[2] plays
                    // and the index returns to 0.
                    currentIndex = (currentIndex + 1) % soundNames.length;
                }
                if (currentIndex < soundNames.length) {
                    String key = soundNames[currentIndex];
                    // A note whose load failed is not in the map, so its load is tried again each
                    // time it comes up next.
                    if (!loadedNotes.containsKey(key)) {
                        Resources r = context.getResources();
                        int sound = r.getIdentifier("note_" + key, "raw", context.getPackageName());
                        int i = soundPool.load(context,sound,1);
                        if(i != 0){
                            loadedNotes.put(key,i);
                        }
                    }
                }
           } catch (Exception e){

            }
        }
    }

    public final void loadScore(){
        currentIndex = 0;
        Resources r = context.getResources();
        int id = r.getIdentifier("score_txt","raw", context.getPackageName());

        InputStream is = id != 0 ? r.openRawResource(id) : null;
        if(is != null){
            String result = "";
            java.io.InputStream input = null;
            StringBuilder data = null;
            BufferedReader reader = null;
            String line = null;
                try {
                    input = is;
                    if (input != null) {
                        InputStreamReader isr = new InputStreamReader(input, "utf-8");
                        reader = new BufferedReader(isr);
                        data = new StringBuilder();
                        while ((line = reader.readLine()) != null) {
                            // Lines are joined with no separator, so "a,b" followed by a line "c"
                            // gives the names "a" and "bc".
                            data.append(line);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    FileUtils.closeQuietly(input);
                }
            if (data != null) {
                result = data.toString();
            }

            // An empty or blank score leaves soundNames at its previous value.
            if(!TextUtils.isEmpty(result) && result.trim().length() > 0){
                soundNames = result.split(",");
            }

            if(soundNames != null && soundNames.length > 0){
                // currentIndex was reset to 0 above, so this preloads the first note the next play
                // will sound.
                String key = soundNames[currentIndex];
                try {
                    int sound = r.getIdentifier("note_" + key, "raw", context.getPackageName());
                    int i = soundPool.load(context,sound,1);
                    if(i != 0){
                        loadedNotes.put(key,i);
                    }
                } catch (Exception e) {

                }
            }
        }
    }

    @Override
    public final boolean equals(Object o) {
        if(super.equals(o)){
            return true;
        }
        if(o instanceof PackageSoundPlayer){
            PackageSoundPlayer p = (PackageSoundPlayer)o;
            // Two players are also equal when both name the same non-null package.
            if(p.packageName != null && p.packageName.equals(packageName)){
                return true;
            }
        }
        return false;
    }

    public final void initFromPackage(SoundPool pool,Context ctx,String pkgName,boolean success){
        // A false flag, null pool or context, or empty name returns with no field changed.
        if(success) {
            if (pool == null || ctx == null || TextUtils.isEmpty(pkgName)) {
                return;
            }
        }else {
            return;
        }
        soundPool = pool;
        packageName = pkgName;
        currentIndex = 0;
        try{
            // Resources are resolved against this package context; if the package is absent the
            // pool and name are already set but the score is not loaded.
            context = ctx.createPackageContext(pkgName,Context.CONTEXT_IGNORE_SECURITY);
            loadScore();
        }catch (PackageManager.NameNotFoundException e){

        }
    }
}
