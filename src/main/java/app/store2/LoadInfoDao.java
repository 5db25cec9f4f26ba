/*
 * Writes and removes LoadInfo rows in load_download_info through one shared instance. Both
 * operations lock on the static lock object and log any exception through Logger rather than
 * throwing it, so callers never see a database failure.
 */
package app.store2;

import android.database.sqlite.SQLiteDatabase;

import app.startup2.AppContextHolder;
import util.Logger;

public final class LoadInfoDao {

  public static final LoadInfoDao INSTANCE = new LoadInfoDao();
  public static DownloadDbHelper dbHelper;
  public static final Object lock = new Object();

  private LoadInfoDao() {
  }

  /**
   * Creates the helper with the application context on first use. Synchronizing on the single
   * instance means concurrent first calls still build only one helper.
   */
  public final synchronized DownloadDbHelper getDbHelper() {
    if (dbHelper == null) {
      dbHelper = new DownloadDbHelper(AppContextHolder.getInstance().getContext());
    }
    return dbHelper;
  }

  static synchronized LoadInfoDao getInstance() {
    return INSTANCE;
  }

  public final void deleteLoadInfo(LoadInfo info) {
    // Deletes every row with this URL, so repeated saves of the same download are all removed.
    String[] params = {info.url};
    String whereStatement = "url=?";
    synchronized (lock) {
      try {
        getDbHelper().getReadableDatabase().delete("load_download_info", whereStatement, params);
      } catch (Exception e) {
        Logger.logException(e, 1);
      }
    }
  }

  final void saveLoadInfo(LoadInfo info) {
    synchronized (lock) {
      try {
        SQLiteDatabase db = getDbHelper().getWritableDatabase();
        String sql = String.format("insert into %s(url,class_name,object,local_path) values (?,?,?,?)",
            "load_download_info");
        // class_name and object start as empty strings. class_name becomes the tag's simple class
        // name when a tag is set, and object stays empty. Each call inserts a new row without
        // checking for an existing one.
        String[] params = {info.url, "", "", info.savePath};
        Object tag = info.tag;
        if (tag != null) {
          params[1] = tag.getClass().getSimpleName();
        }
        db.execSQL(sql, params);
      } catch (Exception e) {
        Logger.logException(e, 1);
      }
    }
  }
}
