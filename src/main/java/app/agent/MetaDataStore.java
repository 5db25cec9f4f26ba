/*
 * Loads a cached set of ids from a comma-separated file in the app data directory while
 * AgentCore.init runs, and keeps the saved "ISfIRST" value in firstLaunch, clearing it to 0 when
 * no ids are found.
 */
package app.agent;

import android.content.Context;

import com.android.billingclient.api.x_2;

import app.agent2.AgentUtil;
import app.config.MetaConfig;
import prefs.DauPrefs;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.HashSet;
import java.util.Set;

public final class MetaDataStore {
    public static String metaDataFileName = "/meta_data.dat";
    public static volatile HashSet<String> cachedIds = new HashSet<String>();
    public static volatile int firstLaunch = 0;

    /**
     * Reads only the first line, splits it on commas, trims and drops empty parts, so "a, b,,c"
     * yields {a, b, c}. A missing file gives an empty set, and any read error, including an empty
     * file whose readLine returns null, is swallowed, returning whatever was collected.
     */
    public static Set<String> readIdsFromFile(final String path) {
        HashSet<String> set = new HashSet<String>();

        if (!new File(path).exists()) {
            return (Set<String>) set;
        }
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(path)));
            for (String part : reader.readLine().trim().split(",")) {
                final String id = part.trim();
                if (!id.equals("")) {
                    set.add(id);
                }
            }
        } catch (Exception ignored) {
        } finally {
            x_2.C(reader);
        }
        return (Set<String>) set;
    }

    public static synchronized void loadMetaData(Context context) {
        firstLaunch = AgentUtil.getSavedInt(context, "ISfIRST");
        // An interval of 0 throws ArithmeticException here, after firstLaunch is set but before
        // any ids are read.
        int syncCount = 604800000 / MetaConfig.instance.interval;
        if (firstLaunch != 0) {
            cachedIds = (HashSet<String>) readIdsFromFile(DauPrefs.getDataDir(context).toString() + metaDataFileName);
            if (cachedIds.isEmpty()) {
                firstLaunch = 0;
            }
        }
    }
}
