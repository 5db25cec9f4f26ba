/*
 * Creates and upgrades the SQLite database behind the download store. download_info holds one row
 * per thread range of a download, and load_download_info holds the saved download records.
 */
package app.store2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DownloadDbHelper extends SQLiteOpenHelper {
  /**
   * Moving from 1 to 2 makes SQLite call onUpgrade on existing installs, which is where
   * load_download_info is added.
   */
  private static final int DATABASE_VERSION = 2;
  private static final String DATABASE_NAME = "download_db";

  public DownloadDbHelper(final Context context) {
    super(context, DATABASE_NAME, null, DATABASE_VERSION);
  }

  @Override
  public void onCreate(final SQLiteDatabase db) {
    String sql = "create table download_info("
        + "_id integer PRIMARY KEY AUTOINCREMENT, "
        + "thread_id integer, start_pos integer, "
        + "end_pos integer, compelete_size integer," +
        "url char,download_status integer,local_path char" + ")";
    db.execSQL(sql);
    sql = "create table load_download_info("
        + "_id integer PRIMARY KEY AUTOINCREMENT, "
        + "url char,class_name char,object text,local_path"
        + ")";
    LoadInfoDao.getInstance();
    db.execSQL(sql);
  }

  @Override
  public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
    // version 2 added the load_download_info table
    if (oldVersion == 1 && newVersion == 2) {
      // This is the same DDL as in onCreate, so a database upgraded from version 1 ends up with
      // the same schema as a new one.
      final String sql = "create table load_download_info("
          + "_id integer PRIMARY KEY AUTOINCREMENT, "
          + "url char,class_name char,object text,local_path"
          + ")";

      LoadInfoDao.getInstance();
      db.execSQL(sql);
    }
  }
}
