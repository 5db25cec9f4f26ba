/*
 * Process-wide access to the download_info table, which stores per-thread download progress keyed
 * by url and thread id. init must run with a context before any other call, because every method
 * dereferences helper. All reads and writes serialize on one lock object. Each method catches and
 * logs any exception and then returns false, the rows read so far, or nothing.
 */
package app.store2;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import util.Logger;

public final class DatabaseHolder {
    public static DatabaseHolder instance = null;
    public DownloadDbHelper helper;
    public boolean dirty = false;
    /**
     * Guards every database access below; the methods lock on this object, not on the holder
     * itself.
     */
    public final Object lock = new Object();

    public static DatabaseHolder getInstance() {
        if (instance == null) {
            synchronized (DatabaseHolder.class) {
                if (instance == null) {
                    instance = new DatabaseHolder();
                }
            }
        }
        return instance;
    }

    /**
     * Only the first context is used; later calls keep the existing helper.
     */
    public final void init(Context context) {
        if (helper == null) {
            helper = new DownloadDbHelper(context);
        }
    }

    // Whether the thread records of this url are stored.
    public final boolean isHasFileRecord(String url) {
        synchronized (this.lock) {
            try (Cursor c = helper.getReadableDatabase().rawQuery(
                    "select count(*) from download_info where url=?", new String[]{url})) {
                // True only when at least one row matches; a failed query also reports false, the
                // same as no rows.
                return c.moveToFirst() && c.getInt(0) > 0;
            } catch (Exception e) {
                Logger.log(e, 1);
                return false;
            }
        }
    }

    public final void insertDownloadInfos(List<ThreadInfo> infos) {
        synchronized (this.lock) {
            try {
                SQLiteDatabase db = helper.getWritableDatabase();
                // Each row is a separate statement, so an exception stops the loop and keeps the
                // rows already inserted.
                for (ThreadInfo info : infos) {
                    // Values bind in column order: thread id, start, end, completed size, url,
                    // status, local path.
                    db.execSQL("insert into download_info(thread_id,start_pos, end_pos,compelete_size,url,download_status,local_path) values (?,?,?,?,?,?,?)",
                            new Object[]{info.threadId, info.startPos, info.endPos, info.completeSize, info.url, info.status, info.localPath});
                }
            } catch (Exception e) {
                Logger.log(e, 1);
            }
        }
    }

    public final List<ThreadInfo> querySpecifiedDownloadInfos(String url) {
        ArrayList<ThreadInfo> list = new ArrayList<>();
        synchronized (this.lock) {
            try (Cursor c = helper.getReadableDatabase().rawQuery(
                    "select thread_id, start_pos, end_pos,compelete_size,url,download_status,local_path from download_info where url=?",
                    new String[]{url})) {
                while (c.moveToNext()) {
                    // Column indexes follow the select list and match the ThreadInfo constructor's
                    // argument order.
                    list.add(new ThreadInfo(c.getInt(0), c.getInt(1), c.getInt(2), c.getInt(3), c.getString(4), c.getInt(5), c.getString(6)));
                }
            } catch (Exception e) {
                Logger.log(e, 1);
            }
        }
        // After an error, the rows read before it are still returned.
        return list;
    }

    public final void deleteDownloadInfo(String url) {
        synchronized (this.lock) {
            try {
                // Removes every thread row stored for the url.
                helper.getWritableDatabase().delete("download_info", "url=?", new String[]{url});
            } catch (Exception e) {
                Logger.log(e, 1);
            }
        }
    }

    public final void updateDownloadInfo(final ThreadInfo data) {

        synchronized (this.lock) {

            try {

                SQLiteDatabase db = helper.getReadableDatabase();
                // String.format fills in only the table name, and the values stay bound
                // parameters. A row changes only when both thread id and url match, and only its
                // completed size, end position and status are updated.
                db.execSQL(String.format("update %s set compelete_size=? ,end_pos=? , download_status=? where thread_id=? and url=? ", "download_info"),
                        new Object[]{data.completeSize, data.endPos, data.status, data.threadId, data.url});

            } catch (Exception e) {
                Logger.log(e, 1);
            }
        }
    }
}
