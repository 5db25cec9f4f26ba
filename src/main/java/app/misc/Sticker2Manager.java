/*
 * Keeps the keyboard's sticker groups in a JSON file on disk and offers worker-thread methods to
 * load, merge, replace and remove groups in that file. Every file operation and the in-memory
 * group cache hold the same monitor, so one load-modify-write sequence finishes before another
 * starts. Groups come from a bundled raw resource, from the remote sticker API and from callers.
 * The recent-sticker list is stored as a JSON string under its own key. Two AsyncTasks run the
 * default-group merge and single-group saves in the background and report results through weakly
 * held callbacks on the main thread.
 */
package app.misc;

import android.content.Context;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.appcompat.widget.AppCompatImageView;

import anim.AnimatedImage;
import anim.AnimatedImageTranscoder;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bumptech.glide.Glide;
import com.ikeyboard.theme.zombie.skull.R;
import com.bralerix.model.Sticker2;
import com.bralerix.model.Sticker2.StickerGroup;
import com.bralerix.model.Sticker2.Stickers;
import com.bralerix.model.app.ResultData;
import com.bralerix.request.RequestManager;

import imaging.ImageOptions;

import util.FileUtils;
import util.Logger;
import util.PrefUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;

import graphics.FrameCallback;

import rest.ApiResponse;

import cache.DiskImageCache;

import store.CacheCodec;

import android.support.v4.media.e_2;

import rest.ApiCall;

import app.startup2.AppContextHolder;

import app.featureconfig.FeatureConfigManager;

import locale.LocaleManager;

/**
 * Used as a process-wide singleton through getInstance, though the public constructor still allows
 * extra instances.
 */
public final class Sticker2Manager
{
    /**
     * Static, so every instance shares it; each constructor call adds "1" again, which the set
     * ignores as a duplicate.
     */
    public static final HashSet<String> validKeys = new HashSet<>(2);
    public static Sticker2Manager instance;
    /**
     * Guards groupCache and every read or write of the sticker file. Java monitors are reentrant,
     * so saveGroup, updateGroup and the others can call loadAllGroups and writeGroupsToDisk while
     * already holding it.
     */
    public final Object lock = new Object();

    /**
     * sticker2group list cache
     */
    public final ArrayList<StickerGroup> groupCache;

    public final DayIntervalPref updatePref;

    public final DayIntervalPref logReportPref;
    public DiskImageCache imageCache;
    /**
     * Starts true and is never changed inside this class.
     */
    public boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    // the sticker groups are loaded
    public boolean isReady() {
        // Reads under the lock because setGroupCache clears and refills the same list under it,
        // and an unlocked read could catch it empty between those two steps.
        synchronized (lock) {
            return !groupCache.isEmpty();
        }
    }
    public long updateTime;
    public long reportTime;
    // when a sticker was last sent and the editor field it went to (the sticker board reopens there)
    public long lastSyncTime;
    public int lastSyncCheck;

    /**
     * Runs during the first getInstance call, so it must not call getInstance itself.
     */
    public Sticker2Manager()
    {
        validKeys.add("1");
        groupCache = new ArrayList<>();
        updatePref = new DayIntervalPref("pref_sitcker2_update");
        logReportPref = new DayIntervalPref("pref_sticker2_setting_log_report");
        imageCache = (new DiskImageCache(FileUtils.getPopupDir(AppContextHolder.getInstance().getContext
                (), "popupnew"), 1, 1, 52428800L, CacheCodec.DEFAULT));
    }


    /**
     * Reads the bundled default groups from the raw resource on each call and does not cache them.
     * Any read or parse exception is logged and produces null rather than an empty list. The
     * stream is closed in finally on both paths.
     */
    @Nullable
    public static List<Sticker2.StickerGroup> loadDefaultGroups()
    {
        InputStream inputStream = null;
        try
        {
            Resources resources = AppContextHolder.getInstance().getContext()
                    .getResources();
            inputStream = resources.openRawResource(R.raw.default_stickers);
            final List<StickerGroup> groups = LoganSquare.parseList(inputStream, StickerGroup.class);
            // The anonymous message is only built if Logger asks for it, so the loop over all
            // groups adds no cost when debug logging is off.
            Logger.d("Sticker2", new Logger.LogMessage()
            {
                @Override
                public final String message()
                {
                    StringBuilder builder
                            = e_2.b("get sticker2group list from R.raw" +
                            ".default_stickers");
                    for (StickerGroup group : groups)
                    {
                        builder.append(group.toString());
                        builder.append("\n");
                    }
                    return builder.toString();
                }
            });
            return groups;
        } catch (Exception e)
        {
            Logger.e(e);
        } finally
        {
            FileUtils.closeQuietly(inputStream);
        }
        return null;
    }

    /**
     * Creates the instance lazily. The second null check inside the class lock stops two threads
     * that both saw null from each constructing one.
     */
    public static Sticker2Manager getInstance()
    {
        if (instance == null)
        {
            synchronized (Sticker2Manager.class)
            {
                if (instance == null)
                {
                    instance = new Sticker2Manager();
                }
            }
        }
        return instance;
    }

    /**
     * Warms Glide's cache for each sticker in the group without displaying anything. A sticker can
     * trigger two loads: its static image URL with the default disk strategy, and its WebP URL
     * decoded as an AnimatedImage. Missing or empty URLs are skipped one by one. A null group or
     * an empty sticker list returns at once.
     */
    public final void preloadImages(Sticker2.StickerGroup group)
    {
        if (group == null)
            return;
        List<Sticker2> stickers = group.stickers;
        if (stickers == null || stickers.isEmpty())
            return;
        // Loops over a copy, so a change to group.stickers during the loop cannot throw
        // ConcurrentModificationException here.
        for (Sticker2 sticker : new ArrayList<>(group.stickers))
        {
            Sticker2.Image im = sticker.image;
            String image = null;
            if (im != null)
            {
                image = im.url;

            }
            if (!TextUtils.isEmpty(image))
            {
                Glide.with(AppContextHolder.getInstance().getContext())
                        .load(image).diskCacheStrategy(ImageOptions.defaultOptions)
                        .preload();
            }
            Sticker2.Image im_webp = sticker.im_webp;
            String imageWebp = null;
            if (im_webp != null)
            {
                imageWebp = im_webp.url;
            }
            if (!TextUtils.isEmpty(imageWebp))
            {
                // Each WebP load gets its own FrameCallback, created new for that request.
                FrameCallback frameCallback = new FrameCallback();
                Glide.with(AppContextHolder.getInstance().getContext())
                        .load(imageWebp)
                        .diskCacheStrategy(ImageOptions.defaultOptions)
                        .optionalTransform(AnimatedImage.class, new AnimatedImageTranscoder(frameCallback))
                        .preload();
            }
        }
    }

    /**
     * Removes at most one group whose key equals keyID, scanning from the end, and returns 1 if it
     * removed one, otherwise 0. Example: stored keys [a, b, a] with keyID "a" removes index 2 and
     * leaves [a, b].
     */
    @WorkerThread
    public final int removeGroup(@NonNull Context context, @NonNull String keyID)
    {
        synchronized (lock)
        {
            List<StickerGroup> allGroups = loadAllGroups(context);
            List<StickerGroup> list = allGroups;
            int removed = 0;
            int i = list.size() - 1;
            for (; i >= 0; i--)
            {
                StickerGroup group = list.get(i);
                if (TextUtils.equals(group.key, keyID))
                {
                    list.remove(i);
                    removed = 1;
                    break;
                }
            }
            // The file is rewritten even when nothing matched. That rewrite still drops a group
            // keyed "145", because writeGroupsToDisk does that.
            writeGroupsToDisk(context, allGroups);
            return removed;
        }
    }

    /**
     * Makes a blocking network call through execute(), so it must run off the main thread. It
     * sends the device locale's language with the id. It returns the first group (index 0) of the
     * response data. It returns null when the response is unsuccessful, when the data is null or
     * when an IOException occurs.
     */
    @WorkerThread
    @Nullable
    public final Sticker2.StickerGroup fetchRemoteGroup(@NonNull String id)
    {
        long startTime = SystemClock.elapsedRealtime();
        ApiCall<ResultData<Stickers>> call = RequestManager.getInstance().getApi()
                .getStickerGroup(id, LocaleManager.instance.getLocale().getLanguage());
        try
        {
            ApiResponse<ResultData<Stickers>> response = new ApiResponse<>(call.execute());
            if (response.isSuccessful())
            {
                StickerGroup group = null;
                Stickers stickers = response.body.data;
                if (stickers != null)
                    group = stickers.getTargetStickerGroup(0);
                // The elapsed time is only measured and formatted when VERBOSE logging is enabled
                // for the "Sticker2" tag.
                if (Log.isLoggable("Sticker2", Log.VERBOSE))
                {
                    long delta = SystemClock.elapsedRealtime() - startTime;
                    Log.v("Sticker2",
                            String.format("fetch stickerGroup from remote, result \n %1$s\ncost %2$s"
                                    , group == null ? "null" : group.toString(), String.valueOf(delta)));
                }
                return group;
            }
        } catch (IOException e)
        {
            Logger.e("Sticker2", e, false);
        }
        if (Log.isLoggable("Sticker2", Log.VERBOSE))
        {
            Log.v("Sticker2",
                    String.format("fetch stickerGroup from remote failed, \ncost %1$s",
                            String.valueOf(SystemClock.elapsedRealtime() - startTime)));
        }
        return null;
    }

    /**
     * Never returns null. A missing or empty stored string, or one that fails to parse, gives a
     * new empty list, and parse errors are only logged.
     */
    public final List<Sticker2> getRecentStickers()
    {
        Context context = AppContextHolder.getInstance().getContext();
        String recentInJsonStr = FileUtils.getString(context, "sticker2_recent");
        if (TextUtils.isEmpty(recentInJsonStr))
            return new ArrayList<>();
        List<Sticker2> recent = null;
        try
        {
            recent = LoganSquare.parseList(recentInJsonStr, Sticker2.class);
        } catch (Exception e)
        {
            Logger.e("json parse error", e);
        }

        if (recent == null)
            recent = new ArrayList<>();
        return recent;
    }

    /**
     * True only when the remote config string is exactly "1". A missing value falls back to "0"
     * and gives false.
     */
    public final boolean isReminding()
    {
        ExecutorService executor = FeatureConfigManager.executor;
        return FeatureConfigManager.Holder.instance.getString("sticker2_reminding", "0")
                .equals("1");
    }

    /**
     * Replaces the stored group with the same key in place, keeping its position, or inserts the
     * new group at the front. Then it rewrites the whole file and returns the write result.
     * Example: stored [a, b]; saving b' gives [a, b'], and saving c gives [c, a, b]. A null group
     * returns false without touching the file.
     */
    @WorkerThread
    public final boolean saveGroup(@NonNull Context context, final StickerGroup group)
    {
        if (group == null)
            return false;
        synchronized (lock)
        {
            if (Log.isLoggable("Sticker2", Log.VERBOSE))
            {
                Log.v("Sticker2", "save->stickerGroup." + group.key);
            }
            long startTime = SystemClock.elapsedRealtime();
            List<StickerGroup> allGroups = loadAllGroups(context);
            List<StickerGroup> groups = allGroups;
            int i = groups.size();
            int index = -1;
            for (int idx = 0; idx < i; idx++)
            {
                StickerGroup sticker2group = groups.get(idx);
                if (TextUtils.equals(sticker2group.key, group.key))
                {
                    groups.set(idx, group);
                    index = idx;
                    break;
                }
            }
            if (index == -1)
            {
                groups.add(0, group);
            }
            boolean res = writeGroupsToDisk(context, allGroups);
            if (Log.isLoggable("Sticker2", Log.VERBOSE))
            {
                long delta = SystemClock.elapsedRealtime() - startTime;
                Log.v("Sticker2", String.format("save->stickerGroup" +
                        ".%1$s, cost %2$s", group.key, String.valueOf(delta)));
            }
            return res;
        }
    }

    /**
     * Same behaviour as saveGroup, including the lock, the key matching and the return value.
     */
    @WorkerThread
    public final boolean persistGroup(@NonNull Context context, final StickerGroup group)
    {
        return saveGroup(context, group);
    }

    /**
     * Removes every stored group whose key appears anywhere in stickerGroups, then prepends the
     * whole new list in its given order. Example: stored [a, b, c] and new [c, d] give [c, d, a,
     * b]. Duplicates inside the new list are kept as passed.
     */
    @WorkerThread
    public final boolean saveGroups(@NonNull Context context, final List<StickerGroup> stickerGroups)
    {
        synchronized (lock)
        {
            if (Log.isLoggable("Sticker2", Log.VERBOSE))
                Log.v("Sticker2", "save->stickerGroups." + stickerGroups.size());
            long startTime = SystemClock.elapsedRealtime();
            List<StickerGroup> allGroups = loadAllGroups(context);
            List<StickerGroup> list = allGroups;
            int i = list.size();
            int j = stickerGroups.size();
            // Walks backwards so that remove(pos) only shifts elements that have already been
            // checked.
            for (int pos = i - 1; pos >= 0; pos--)
            {
                StickerGroup element = list.get(pos);
                int k = 0;
                while (true)
                {
                    if (k >= j)
                        break;
                    if (TextUtils.equals(element.key, stickerGroups.get(k).key))
                    {
                        list.remove(pos);
                        break;
                    }
                    k++;
                }
            }
            list.addAll(0, stickerGroups);
            boolean result = writeGroupsToDisk(context, allGroups);
            if (Log.isLoggable("Sticker2", Log.VERBOSE))
                Log.v("Sticker2", String.format("save->stickerGroup.%1$s, cost %2$s", stickerGroups.size(), Long.valueOf(SystemClock.elapsedRealtime() - startTime)));
            return result;
        }
    }

    /**
     * Unlike saveGroup, it only replaces an existing group with a matching key and never adds one.
     * An unknown key leaves the list unchanged, but the file is still rewritten. It returns the
     * result of that write.
     */
    @WorkerThread
    public final boolean updateGroup(@NonNull Context context, final StickerGroup stickerGroup)
    {
        if (stickerGroup == null)
            return false;
        synchronized (lock)
        {
            if (Log.isLoggable("Sticker2", Log.VERBOSE))
            {
                Log.v("Sticker2", "update->stickerGroup." + stickerGroup.key);
            }
            long startTime = SystemClock.elapsedRealtime();
            List<StickerGroup> allGroups = loadAllGroups(context);
            List<StickerGroup> list = allGroups;
            int i = 0;
            int j = list.size();
            while (true)
            {
                if (i >= j)
                    break;
                StickerGroup group = list.get(i);
                if (TextUtils.equals(group.key, stickerGroup.key))
                {
                    list.set(i, stickerGroup);
                    break;
                }
                i++;
            }
            // The logged time covers loading and matching only. The disk write happens after this
            // point.
            long delta = SystemClock.elapsedRealtime() - startTime;
            if (Log.isLoggable("Sticker2", Log.VERBOSE))
            {
                Log.v("Sticker2", String.format("update->done.%1$s cost " +
                        "%2$sms", stickerGroup.key, delta));
            }
            return writeGroupsToDisk(context, allGroups);
        }
    }

    /**
     * Each call reads and parses the file into a new list, so callers may change the result
     * freely. If the file is missing, or reading or parsing throws, the result is an empty list.
     * The error is logged and swallowed, so a corrupt file looks the same as having no groups.
     */
    @NonNull
    @WorkerThread
    public final List<Sticker2.StickerGroup> loadAllGroups(@NonNull Context context)
    {
        synchronized (lock)
        {
            if (Log.isLoggable("Sticker2", Log.VERBOSE))
                Log.v("Sticker2", "queryAll->load sticker2 groups from disk");
            long startTime = SystemClock.elapsedRealtime();
            File file = FileUtils.getStickerFile(context);
            List<StickerGroup> groups = new ArrayList<>();
            if (FileUtils.exists(file))
            {
                FileInputStream inputStream = null;
                try
                {
                    inputStream = new FileInputStream(file);
                    // addAll runs only after the full parse succeeds, so a parse failure adds
                    // nothing rather than part of the file.
                    groups.addAll(LoganSquare.parseList(inputStream, StickerGroup.class));
                } catch (Exception e)
                {
                    Logger.e("Sticker2", e, false);
                } finally
                {
                    FileUtils.closeQuietly(inputStream);
                }
            }
            if (Log.isLoggable("Sticker2", Log.VERBOSE))
            {
                Log.v("Sticker2", String.format("queryAll->done, size " +
                                "[%1$s], cost [%2$s]", groups.size(),
                        Long.valueOf(SystemClock.elapsedRealtime() - startTime)));
            }
            // the group with key "145" is never handed out
            Iterator<StickerGroup> iterator = groups.iterator();
            while (iterator.hasNext())
            {
                StickerGroup group = iterator.next();
                if ("145".equals(group.key))
                {
                    iterator.remove();
                    // Stops after the first match, so only one group keyed "145" is removed per
                    // load.
                    break;
                }
            }
            return groups;
        }
    }

    public final boolean hasUnread()
    {
        return getUnreadCount() > 0;
    }

    /**
     * Reads the count from preferences, defaulting to 0, so hasUnread is false until something
     * stores a positive value.
     */
    public final int getUnreadCount()
    {
        return PrefUtils.getInt("sticker2_unread_stickers_count", 0);
    }

    /**
     * Copies the elements into groupCache, so later changes to the passed list do not reach the
     * cache, while isReady sees the new contents.
     */
    public final void setGroupCache(List<StickerGroup> list)
    {
        synchronized (lock)
        {
            groupCache.clear();
            groupCache.addAll(list);
        }
    }

    /**
     * If serialization throws or yields an empty string, nothing is written and the previously
     * stored recent list stays.
     */
    public final void saveRecentStickers(List<Sticker2> stickers)
    {
        Context context = AppContextHolder.getInstance().getContext();
        String recentInJsonStr = null;
        try
        {
            recentInJsonStr = LoganSquare.serialize(stickers, Sticker2.class);
        } catch (Exception e)
        {
            Logger.e("json serialize error", e);
        }
        if (TextUtils.isEmpty(recentInJsonStr))
            return;
        FileUtils.putString(context, "sticker2_recent", recentInJsonStr);
    }

    /**
     * Serializes into a ".tmp" sibling and then renames it over the sticker file, so an exception
     * while writing leaves the existing file as it was. It returns false if the temp file cannot
     * be created, if serialization throws or if the rename fails. It also removes the first group
     * keyed "145" from the caller's own list, so callers see that change in their list.
     */
    @WorkerThread
    public final boolean writeGroupsToDisk(@NonNull Context srcContext, List<StickerGroup> groups)
    {
        synchronized (lock)
        {
            File file = FileUtils.getStickerFile(srcContext);
            File tmpFile = new File(file.getPath() + ".tmp");
            // Clears a temp file left by an earlier failed write before creating a new one.
            FileUtils.delete(tmpFile);
            try
            {
                FileUtils.createNewFile(tmpFile);
            } catch (IOException e)
            {
                return false;
            }
            FileOutputStream outputStream = null;
            try
            {
                outputStream = new FileOutputStream(tmpFile);
                List<StickerGroup> tmpGroups = groups;
                if (groups != null && !groups.isEmpty())
                {
                    // Remove the group whose key is 145
                    {
                        Iterator<StickerGroup> iterator = tmpGroups.iterator();
                        while (iterator.hasNext())
                        {
                            StickerGroup group = iterator.next();
                            if ("145".equals(group.key))
                            {
                                iterator.remove();
                                break;
                            }
                        }
                    }
                }
                LoganSquare.serialize(groups, outputStream,
                        StickerGroup.class);
                // The stream is closed before the rename so that all bytes are flushed. Setting it
                // to null stops the finally block from closing it a second time.
                outputStream.close();
                outputStream = null;
                return tmpFile.renameTo(file);
            } catch (Exception e)
            {
                Logger.e("Sticker2", e, false);
            } finally
            {
                if (outputStream != null)
                {
                    try
                    {
                        outputStream.close();
                    } catch (IOException e)
                    {
                        // Ignore
                    }
                }
            }
            return false;
        }
    }

    /**
     * Receives the merged group list on the main thread from DefaultGroupsLoadTask.
     */
    public interface GroupsLoadCallback
    {
        void onGroupsLoaded(List<StickerGroup> list);
    }

    /**
     * Merges the bundled default groups into the stored file in the background. Context and
     * callback are held weakly, so the task does not keep them from being collected. If either is
     * gone, the work is skipped or the result is dropped.
     */
    public static final class DefaultGroupsLoadTask
            extends AsyncTask<Void, Void, List<Sticker2.StickerGroup>>
    {
        public WeakReference<GroupsLoadCallback> callbackRef;
        public WeakReference<Context> contextRef;

        public DefaultGroupsLoadTask(@NonNull Context context, GroupsLoadCallback callback)
        {
            contextRef = new WeakReference<>(context);
            callbackRef = new WeakReference<>(callback);
        }

        @Override
        public final List<Sticker2.StickerGroup> doInBackground(Void[] voids)
        {
            Context context = contextRef.get();
            StickerGroup stickerGroup = null;
            List<Sticker2.StickerGroup> groups = new ArrayList<>();
            String preloadVal = null;

            if (!TextUtils.isEmpty(preloadVal))
            {
                stickerGroup = Sticker2Manager.getInstance().fetchRemoteGroup
                        (preloadVal);
            }

            // If the context has been collected, nothing is loaded or saved, and groups stays
            // empty apart from any remote group.
            if (context != null)
            {
                List<StickerGroup> tempGroups = loadDefaultGroups();

                List<StickerGroup> stickerGroups = Sticker2Manager.getInstance()
                        .loadAllGroups(context);
                // collect the default groups that are not stored yet
                ArrayList<Sticker2.StickerGroup> tempGroups2 = new ArrayList<>();
                // Marks a default group as present if any stored group shares its key. The inner
                // loop keeps scanning after a match, so each default costs one pass over all
                // stored groups.
                for (int i = 0; i < tempGroups.size(); i++)
                {
                    boolean hasKey = false;
                    int j = 0;
                    while (true)
                    {
                        ArrayList storedGroups = (ArrayList) stickerGroups;
                        if (j >= storedGroups.size())
                            break;
                        StickerGroup group = tempGroups.get(i);
                        String key = group.key;
                        Sticker2.StickerGroup group2 =
                                (Sticker2.StickerGroup) storedGroups.get(j);
                        if (key.equals(group2.key))
                        {
                            hasKey = true;
                        }
                        j++;
                    }
                    if (!hasKey)
                        tempGroups2.add(tempGroups.get(i));
                }
                // New defaults go in front of the stored groups, and saveGroups writes that order.
                // Example: defaults [a, b] and stored [b, x] give tempGroups2 [a], then [a, b, x]
                // is saved and returned. When every default is already stored, the file is not
                // rewritten.
                if (tempGroups2.size() > 0)
                {
                    tempGroups2.addAll(stickerGroups);
                    Sticker2Manager.getInstance().saveGroups(context, tempGroups2);
                    stickerGroups = tempGroups2;
                }
                groups.addAll(stickerGroups);
            }
            // A remote group is prepended and saved only when no loaded group has its key. If one
            // already does, the list is returned unchanged and nothing is saved.
            if (stickerGroup != null)
            {
                List<Sticker2.StickerGroup> list = groups;
                for (StickerGroup group : list)
                {
                    if (group.key.equals(stickerGroup.key))
                    {
                        return groups;
                    }
                }

                list.add(0, stickerGroup);

                Sticker2Manager.getInstance().persistGroup(context, stickerGroup);
            }
            return groups;
        }

        /**
         * Runs on the main thread. The callback is skipped if it has been collected since the task
         * started.
         */
        @Override
        public final void onPostExecute(List<Sticker2.StickerGroup> groups)
        {
            List<Sticker2.StickerGroup> result = groups;
            super.onPostExecute(result);
            if (callbackRef != null)
            {
                GroupsLoadCallback callback = callbackRef.get();
                if (callback != null)
                    callback.onGroupsLoaded(result);
            }
        }
    }

    public interface GroupSaveCallback
    {
        void onFailed();

        void onSucceeded(StickerGroup stickerGroup);
    }

    /**
     * Saves one group through saveGroup off the main thread. It returns false without writing when
     * the context has been collected or the group is null.
     */
    public static final class GroupSaveTask extends AsyncTask<Void, Void, Boolean>
    {
        public WeakReference<GroupSaveCallback> callbackRef;
        public WeakReference<Context> contextRef;
        public StickerGroup group;

        public GroupSaveTask(@NonNull Context context, @NonNull StickerGroup stickerGroup, GroupSaveCallback callback)
        {
            this.contextRef = new WeakReference<>(context);
            this.group = stickerGroup;
            this.callbackRef = new WeakReference<>(callback);
        }

        @Override
        public final Boolean doInBackground(Void[] voids)
        {
            if (this.contextRef != null)
            {
                Context context = this.contextRef.get();
                if (context != null && this.group != null)
                {
                    return Sticker2Manager.getInstance().saveGroup(context, this.group);
                }
            }
            return Boolean.FALSE;
        }

        @Override
        public final void onPostExecute(Boolean saved)
        {
            Boolean result = saved;
            super.onPostExecute(result);
            if (this.callbackRef != null)
            {
                GroupSaveCallback callback = this.callbackRef.get();
                if (callback != null)
                {
                    // doInBackground never returns null, so unboxing here is safe. On success the
                    // callback runs before the group's icon is loaded through Glide into a new
                    // AppCompatImageView. On failure only onFailed is called.
                    if (result)
                    {
                        callback.onSucceeded(this.group);
                        AppCompatImageView imageView = new AppCompatImageView(AppContextHolder.getInstance().getContext());
                        int dp24 = androidx.constraintlayout.core.motion.a_2.c(24.0F);
                        imageView.setLayoutParams(new ViewGroup.LayoutParams(dp24, dp24));
                        Glide.with(AppContextHolder.getInstance().getContext()).load(this.group.icon).into(imageView);
                        return;
                    } else
                    {
                        callback.onFailed();
                    }
                }
            }
        }
    }

}
