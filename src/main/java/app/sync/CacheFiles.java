/*
 * Persists report payloads to hidden files under the app data directory, then uploads them later
 * on one background thread. saveBytes appends bytes to a per-name file inside a directory keyed by
 * package name, channel and suffix, and writes a preamble first when it creates the file.
 * sendCachedFiles walks the files DauPrefs.getFiles returns for a kind. It deletes stale or
 * unparseable ones, discards files once the daily quota is reached, and sends the rest through
 * EventSender or WordSender, deleting each on success. Both paths update AppStartup levels and
 * AgentCore counters.
 */
package app.sync;

import android.content.Context;

import at.ActivityStarter;

import app.agent.AgentCore;
import app.agent.AppStartup;

import com.android.billingclient.api.x_2;

import prefs.DauPrefs;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.HashSet;
import java.util.Iterator;

import app.agent2.AgentUtil;
import app.agent2.ReportRequests;

import app.config.EventConfig;
import app.config.WordConfig;

import app.report.EventSender;
import app.report.WordSender;

public final class CacheFiles
{
    /**
     * If delete fails, the file is renamed to the current millisecond time in the same directory
     * and that copy is deleted, so the original name is freed even if the renamed file lingers. If
     * the rename also fails, the file stays and nothing is reported.
     */
    public static void removeFile(File file) {
        if (!file.delete()) {
            File file2 = new File(file.getParent(), String.valueOf(System.currentTimeMillis()));
            if (file.renameTo(file2)) {
                file2.delete();
            }
        }
    }

    /**
     * Returns true only once the bytes have been appended and flushed. Every exception path closes
     * both streams and returns false, while other Throwables are rethrown after closing. The
     * preamble and payload are staged in a byte array so they reach the file in a single write.
     */
    public static boolean saveBytes(Context context, String name, String suffix, byte[] bytes) {
        ByteArrayOutputStream byteArrayOutputStream = null;
        BufferedOutputStream bufferedOutputStream = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            // Separators are not inserted between the parts: data dir "/d", package "p", channel
            // "c" and suffix "s" give "/d/.pcs".
            String fullPath = DauPrefs.getDataDir(context).getAbsolutePath() + "/." + context.getPackageName() + AgentCore.channel + suffix;
            File file = new File(fullPath);
            if (file.exists()) {
                if (AgentUtil.isDebug()) {
                    AgentUtil.logInfo("IO", file.getAbsolutePath() + "dir exists");
                }
            } else {
                if (AgentUtil.isDebug()) {
                    AgentUtil.logInfo("IO", "No dir, get " + file.getAbsolutePath());
                }
                // A failed mkdirs is not checked here; it surfaces as an exception from
                // createNewFile and ends in the outer catch.
                file.mkdirs();
            }
            String pathName = fullPath + "/." + name;
            File file2 = new File(pathName);
            if (file2.exists()) {
                if (AgentUtil.isDebug()) {
                    AgentUtil.logInfo("IO", file2.getAbsolutePath() + " exists");
                }
            } else {
                if (AgentUtil.isDebug()) {
                    AgentUtil.logInfo("IO", "No file, get" + file2.getAbsolutePath());
                }
                file2.createNewFile();
                // The preamble is written only when the file is newly created, so each file starts
                // with one preamble followed by appended records.
                if (!AgentCore.writePreamble(byteArrayOutputStream, suffix)) {
                    try {
                        byteArrayOutputStream.close();
                    } catch (Exception ignored) {
                    }
                    return false;
                }
            }
            // Records the file length before this append, so the value covers only earlier
            // records.
            AgentCore.saveRecord(suffix, file2.length());
            byteArrayOutputStream.write(bytes);
            // Append mode keeps earlier records in the file.
            BufferedOutputStream bufferedOutputStream2 = new BufferedOutputStream(new FileOutputStream(file2, true));
            try {
                bufferedOutputStream2.write(byteArrayOutputStream.toByteArray());
                bufferedOutputStream2.flush();
                // Level 1 is set for the suffix only after the flush succeeds.
                AppStartup.setLevel(suffix, 1);
                try {
                    byteArrayOutputStream.close();
                } catch (Exception ignored) {
                }
                // The data is already flushed, so a failing close still reports success.
                try {
                    bufferedOutputStream2.close();
                    return true;
                } catch (Exception ignored) {
                    return true;
                }
            } catch (Exception e) {
                // A failed write or flush to the file returns false after both streams are closed.
                bufferedOutputStream = bufferedOutputStream2;
                if (AgentUtil.isDebug()) {
                    AgentUtil.logInfo("IO", e.getMessage());
                }
                if (byteArrayOutputStream != null) {
                    try {
                        byteArrayOutputStream.close();
                    } catch (Exception ignored) {
                    }
                }
                if (bufferedOutputStream == null) {
                    return false;
                }
                try {
                    bufferedOutputStream.close();
                    return false;
                } catch (Exception ignored) {
                    return false;
                }
            } catch (Throwable th) {
                bufferedOutputStream = bufferedOutputStream2;
                if (byteArrayOutputStream != null) {
                    try {
                        byteArrayOutputStream.close();
                    } catch (Exception ignored) {
                    }
                }
                if (bufferedOutputStream != null) {
                    try {
                        bufferedOutputStream.close();
                    } catch (Exception ignored) {
                    }
                }
                throw th;
            }
        } catch (Exception e) {
            // Reached for failures before the file stream exists, such as createNewFile or the
            // staging write; bufferedOutputStream is still null here, so the method returns false
            // after closing the staging buffer.
            if (AgentUtil.isDebug()) {
                AgentUtil.logInfo("IO", e.getMessage());
            }
            if (byteArrayOutputStream != null) {
                try {
                    byteArrayOutputStream.close();
                } catch (Exception ignored) {
                }
            }
            if (bufferedOutputStream == null) {
                return false;
            }
            try {
                bufferedOutputStream.close();
            } catch (Exception ignored) {
            }
            return false;
        } catch (Throwable th) {
            if (byteArrayOutputStream != null) {
                try {
                    byteArrayOutputStream.close();
                } catch (Exception ignored) {
                }
            }
            if (bufferedOutputStream != null) {
                try {
                    bufferedOutputStream.close();
                } catch (Exception ignored) {
                }
            }
            throw th;
        }
    }

    public static void sendCachedFiles(Context appContext, String name) {
        // The serial executor makes runs for every kind execute one at a time, in the order they
        // were queued.
        ExecutorPools.executeSerial(new Runnable() {
            @Override
            public final void run() {
                Context context = appContext;
                String kind = name;
                BufferedInputStream bufferedInputStream = null;
                try {
                    // HashSet iteration order is unspecified, so files are not necessarily sent
                    // oldest first.
                    HashSet<File> files = (HashSet<File>) DauPrefs.getFiles(context, kind);
                    boolean result = false;
                    Iterator<File> it = files.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        File next = it.next();
                        if (next.exists()) {
                            // Cached files carry their creation time after the last "_"; older than two days are dropped
                            try {
                                // A name ending in "_1000" parses to 1000. With no "_", the whole
                                // name is parsed, so only an all-digit name survives; any parse
                                // failure deletes the file.
                                long parseLong = Long.parseLong(next.getName().substring(next.getName().lastIndexOf("_") + 1));
                                boolean debugMode = ReportRequests.debugMode;
                                if (System.currentTimeMillis() - parseLong > 172800000) {
                                    next.delete();
                                    continue;
                                }
                            } catch (Exception e) {
                                next.delete();
                                continue;
                            }
                            // When the network check fails, the file is kept for a later run.
                            if (!AgentCore.isNetworkUsable(context, kind)) {
                                continue;
                            }
                            if (kind.equals("word")) {
                                WordConfig instance = WordConfig.instance;
                                // A word file is deleted unsent and counted as handled when word
                                // reporting is disabled or today's total has reached
                                // sizeThreshold. For example, threshold 100 and total 100 fail the
                                // check. ActivityStarter.start runs only in the quota case, when
                                // reporting is still enabled.
                                if (!(instance.enabled && AgentCore.getDayWordTotal() < instance.sizeThreshold)) {
                                    if (WordConfig.instance.enabled) {
                                        ActivityStarter.start(kind, context);
                                    }
                                    CacheFiles.removeFile(next);
                                    result = true;
                                    continue;
                                }
                            }
                            if (kind.equals("operate")) {
                                EventConfig eventConfig = EventConfig.instance;
                                // This applies the same quota rule as for words to "operate"
                                // files, using the event total and EventConfig.
                                if (!(eventConfig.enabled && AgentCore.getDayEventTotal() < eventConfig.sizeThreshold)) {
                                    if (EventConfig.instance.enabled) {
                                        ActivityStarter.start(kind, context);
                                    }
                                    CacheFiles.removeFile(next);
                                    result = true;
                                    continue;
                                }
                            }
                            // The whole file is read into an array sized from its length. If the
                            // stream ends early, flag turns false and the file is neither sent nor
                            // deleted. A zero-length file breaks at once and is sent as an empty
                            // array.
                            bufferedInputStream = new BufferedInputStream(new FileInputStream(next));
                            try {
                                int length = (int) next.length();
                                byte[] content = new byte[length];
                                int read = 0;
                                boolean flag = true;
                                while (true) {
                                    int count = bufferedInputStream.read(content, read, length - read);
                                    if (count == -1) {
                                        flag = false;
                                        break;
                                    }
                                    read += count;
                                    if (length - read == 0) {
                                        break;
                                    }
                                }
                                if (flag) {
                                    // "word" content goes to WordSender; every other kind goes to
                                    // EventSender together with its kind.
                                    boolean sendPacket = !kind.equals("word") ? EventSender.sendPacket(context, content, kind) : WordSender.sendWord(context, content);
                                    if (sendPacket) {
                                        CacheFiles.removeFile(next);
                                        result = true;
                                    } else {
                                        result = false;
                                    }
                                }
                            } finally {
                                x_2.C(bufferedInputStream);
                            }
                        }
                    }
                    // result holds the outcome of the last file handled, so post time and the
                    // kind's count are reset only when that file was sent or discarded.
                    if (result) {
                        AgentUtil.putPostTime(context, kind, System.currentTimeMillis());
                        AgentCore.setCount(kind, 0);
                    }
                    // The file set is re-read after deletions. When it is empty, the level drops
                    // to 0 and the flag is set true.
                    HashSet<File> files2 = (HashSet<File>) DauPrefs.getFiles(context, kind);
                    if (files2.isEmpty()) {
                        AppStartup.setLevel(kind, 0);
                    }
                    AppStartup.setFlag(kind, files2.isEmpty());
                } catch (Exception e) {
                    // Any exception ends the run quietly, and files not yet handled wait for the
                    // next call.
                    x_2.C(bufferedInputStream);
                } catch (Throwable th) {
                    x_2.C(bufferedInputStream);
                    throw th;
                }
            }
        });
    }
}
