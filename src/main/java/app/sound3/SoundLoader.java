/*
 * Turns arrays of display names into Sound models appended to a caller's list; an instance only
 * holds the context it was given.
 */
package app.sound3;

import android.content.Context;
import android.support.v4.media.session.a_2;

import com.zalrara.kikaguide.moduleBussiness.sound.model.Sound;

import java.util.ArrayList;

public final class SoundLoader {
    public Context context;

    public SoundLoader(Context context) {
        this.context = context;
    }

    /**
     * Null or empty names add nothing. Each Sound uses the name as both name and pkgName and takes
     * type as given, and its icon comes from folding each lowercased, space-separated token
     * through a_2.c and then passing "sound_" and that result to a_2.c.
     */
    public static void buildSoundList(String[] names, int type, ArrayList<Sound> list) {
        if (names != null && names.length >= 1) {
            for (String name : names) {
                Sound sound = new Sound();
                sound.name = name;
                sound.pkgName = name;
                String iconSuffix = "";
                for (String token : name.toLowerCase().split(" ")) {
                    iconSuffix = a_2.c(iconSuffix, token);
                }
                sound.icon = a_2.c("sound_", iconSuffix);
                sound.type = type;
                list.add(sound);
            }
        }
    }
}
