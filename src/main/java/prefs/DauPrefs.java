package prefs;

import android.content.Context;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import util.PrefUtils;

/**
 * 日活记录读取 (与 PrefUtils 同一份默认配置).
 */
public final class DauPrefs {

    public static String getString(String key, String def) {
        return PrefUtils.getString(key, def);
    }

    /** The app's private data folder (statistics files live under it). */
    public static File getDataDir(Context context) {
        return context.getFilesDir();
    }

    /** The cached statistics files of [kind] (see CacheFiles.saveBytes). */
    public static Set<File> getFiles(Context context, String kind) {
        HashSet<File> files = new HashSet<>();
        File[] list = new File(getDataDir(context), "." + context.getPackageName() + app.agent.AgentCore.channel + kind).listFiles();
        if (list != null) {
            Collections.addAll(files, list);
        }
        return files;
    }
}
