package app.store2;

import android.database.sqlite.SQLiteDatabase;

import util.Logger;

public final class DatabaseHolder {
    public static DatabaseHolder instance = null;
    public DownloadDbHelper helper;
    public boolean dirty = false;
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

    public final void updateDownloadInfo(final ThreadInfo data) {

        synchronized (this.lock) {

            try {

                SQLiteDatabase db = helper.getReadableDatabase();
                db.execSQL(String.format("update %s set compelete_size=? ,end_pos=? , download_status=? where thread_id=? and url=? ", "download_info"),
                        new Object[]{data.completeSize, data.endPos, data.status, data.threadId, data.url});

            } catch (Exception e) {
                Logger.log(e, 1);
            }
        }
    }
}
