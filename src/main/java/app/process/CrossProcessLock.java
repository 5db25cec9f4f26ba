/*
 * A class with two untyped fields, primary and secondary, whose contents depend on which
 * constructor or factory built the instance. Each method casts those fields to the types it
 * expects, so a method only works on an instance made for it. acquireLock yields a
 * FileChannel/FileLock pair, which release later frees. The getInstance singleton keeps a
 * FrequencyRule in primary: refreshFeatureConfig rebuilds it, updateClothesState advances it, and
 * isClothes reads it. The ColorResolver constructor serves createColorStateList, and get needs
 * both fields to hold Suppliers.
 */
package app.process;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.ArrayMap;
import android.util.Log;

import app.startup2.AppContextHolder;
import app.util.supplier.Supplier;

import buffer.Buffer;
import buffer.BufferWriter;

import client.ClientConfig;
import client.ClientFactory;

import color.ColorResolver;

import com.airbnb.lottie.DeferredCallable;

import frequency.FrequencyRule;

import prefs.DauPrefs;

import app.featureconfig.FeatureConfigManager;

import app.frequency.AlwaysTrigger;
import app.frequency.AppearOnceRule;
import app.frequency.AppearTwoTimesRule;

import util.PrefUtils;

import worker.SettingsHolder;
import worker.TaskPool;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicInteger;

public final class CrossProcessLock implements Supplier {
    /**
     * Created by getInstance with mode 0, so primary starts null until refreshFeatureConfig
     * assigns a rule.
     */
    public static CrossProcessLock instance;
    /**
     * Holds a FileLock, ArrayMap, BufferWriter, AtomicInteger, CountDownLatch, config key string
     * or Supplier, depending on the constructor.
     */
    public Object secondary;
    public Object primary;

    public CrossProcessLock(Object primary, Object secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Opens or creates generatefid.lock in the app's files directory, and FileChannel.lock blocks
     * until no other process holds it. On an I/O error, an Error, or an overlapping lock already
     * held in this JVM, it logs the failure, releases whatever it obtained and returns null.
     * Callers must handle null and call release when done.
     */
    public static CrossProcessLock acquireLock(Context context) {
        FileChannel fileChannel = null;
        FileLock fileLock = null;
        try {
            File file = new File(context.getFilesDir(), "generatefid.lock");
            fileChannel = new RandomAccessFile(file, "rw").getChannel();
            fileLock = fileChannel.lock();
            return new CrossProcessLock(fileChannel, fileLock);
        } catch (IOException | Error | OverlappingFileLockException e) {
            Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e);
            if (fileLock != null) {
                try {
                    fileLock.release();
                } catch (IOException unused) {
                }
            }
            if (fileChannel != null) {
                try {
                    fileChannel.close();
                } catch (IOException unused2) {
                }
            }
            return null;
        }
    }

    /**
     * Lazy creation checked twice, the second time under the class monitor, so concurrent first
     * callers build only one instance.
     */
    public static CrossProcessLock getInstance() {
        if (instance == null) {
            synchronized (CrossProcessLock.class) {
                if (instance == null) {
                    instance = new CrossProcessLock(0);
                }
            }
        }
        return instance;
    }

    /**
     * Refreshes the rule before advancing it. The state becomes the marker "clothes" when
     * shouldShow reports true and null otherwise, and isClothes later tests for that marker.
     */
    public final void updateClothesState() {
        refreshFeatureConfig(AppContextHolder.getInstance().getContext());
        FrequencyRule frequencyRule = (FrequencyRule) this.primary;
        if (frequencyRule == null) {
            return;
        }
        frequencyRule.advance();
        if (frequencyRule.shouldShow()) {
            frequencyRule.state = "clothes";
        } else {
            frequencyRule.state = null;
        }
    }

    /**
     * Refreshing first means a changed config can swap in a new rule object before its state is
     * read.
     */
    public final boolean isClothes() {
        refreshFeatureConfig(AppContextHolder.getInstance().getContext());
        FrequencyRule frequencyRule = (FrequencyRule) this.primary;
        if (frequencyRule == null) {
            return false;
        }
        return frequencyRule.state != null && ((String) frequencyRule.state).equals("clothes");
    }

    /**
     * Two state sets: the first names one attribute and the second is empty, so the empty set
     * works as the fallback. ColorStateList uses the first matching entry, so order matters: views
     * matching the attribute get str2's color and all others get str's.
     */
    public final ColorStateList createColorStateList(String str, String str2) {
        int color = ((ColorResolver) this.primary).getColor(str);
        int color2 = ((ColorResolver) this.primary).getColor(str2);
        return new ColorStateList(new int[][]{new int[]{16842919}, new int[0]}, new int[]{color2, color});
    }

    /**
     * Reads the interval setting (default "2") and compares it with the value read through
     * DauPrefs under opportunity_feature_config. Only when they differ, or when no rule exists
     * yet, is the old rule reset and a new one chosen.
     */
    public final void refreshFeatureConfig(Context context) {
        ExecutorService executor = FeatureConfigManager.executor;
        String string = FeatureConfigManager.Holder.instance.getString("k_t_m_c_a_interval", "2");
        String saved = DauPrefs.getString("opportunity_feature_config", "2");
        if (!string.equals(saved) || (FrequencyRule) this.primary == null) {
            if ((FrequencyRule) this.primary != null) {
                ((FrequencyRule) this.primary).reset();
            }
            // The hashCode switch followed by equals maps "0", "1" and "2" to indices 0 to 2, and
            // c keeps 65535 for any other string. For example, "1" has hash 49 and selects
            // AppearTwoTimesRule, while "5" matches no case and falls to the default.
            char c = 65535;
            switch (string.hashCode()) {
                case 48:
                    if (string.equals("0")) {
                        c = 0;
                        break;
                    }
                    break;
                case 49:
                    if (string.equals("1")) {
                        c = 1;
                        break;
                    }
                    break;
                case 50:
                    if (string.equals("2")) {
                        c = 2;
                        break;
                    }
                    break;
            }
            switch (c) {
                case 0:
                    this.primary = new AppearOnceRule(context);
                    break;
                case 1:
                    this.primary = new AppearTwoTimesRule(context);
                    break;
                case 2:
                    this.primary = new AlwaysTrigger(context);
                    break;
                // An unrecognised value behaves like "2".
                default:
                    this.primary = new AlwaysTrigger(context);
                    break;
            }
        }
        // Runs on every call through PrefUtils, even when no rule was rebuilt.
        PrefUtils.putString("opportunity_feature_config", string);
    }

    /**
     * Only meaningful on an instance from acquireLock, where secondary is the FileLock and primary
     * the FileChannel; the lock is released before its channel is closed.
     */
    public void release() {
        try {
            ((FileLock) this.secondary).release();
            ((FileChannel) this.primary).close();
        } catch (IOException e) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e);
        }
    }

    @Override // app.util.supplier.Supplier
    public final Object get() {
        return new ClientFactory((Context) ((Supplier) this.primary).get(), (ClientConfig) ((Supplier) this.secondary).get());
    }

    /**
     * Pairs a ColorResolver with an ArrayMap of initial capacity 3.
     */
    public CrossProcessLock(ColorResolver colorResolver) {
        this.primary = colorResolver;
        this.secondary = new ArrayMap(3);
    }

    /**
     * Mode 2 stores two AtomicIntegers and mode 4 stores a Buffer with a BufferWriter over it. Any
     * other mode, including the 0 used by getInstance, sets only the config key in secondary and
     * leaves primary null.
     */
    public CrossProcessLock(int mode) {
        if (mode != 2) {
            if (mode != 4) {
                this.secondary = "opportunity_feature_config";
                return;
            }
            Buffer buffer = new Buffer();
            this.primary = buffer;
            this.secondary = new BufferWriter(buffer);
            return;
        }
        this.primary = new AtomicInteger();
        this.secondary = new AtomicInteger();
    }

    /**
     * Sets secondary to a CountDownLatch with count 1 before submitting work, so the submitted
     * task can see it. It then hands a FutureTask wrapping DeferredCallable(this, SettingsHolder,
     * 1) to TaskPool's executor and returns without waiting.
     */
    public CrossProcessLock() {
        SettingsHolder settingsHolder = SettingsHolder.INSTANCE;
        this.secondary = new CountDownLatch(1);
        TaskPool taskPool = TaskPool.INSTANCE;
        TaskPool.getExecutor().execute(new FutureTask(new DeferredCallable(this, settingsHolder, 1)));
    }
}
