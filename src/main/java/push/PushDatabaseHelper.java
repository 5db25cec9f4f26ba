/*
 * Opens pushmsg.db, which has one table, push_msg_data, with columns for a push's id, type,
 * trigger conditions, time window, texts, images, reminders and four spare data fields. onCreate
 * builds the table. onUpgrade drops it and builds it again, so every stored row is lost on a
 * version change.
 */
package push;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import util.Logger;

public final class PushDatabaseHelper extends SQLiteOpenHelper {

    public static final String TAG = Logger.makeTag("FCM");
    /**
     * Raising this value makes existing databases run onUpgrade and lose their rows.
     */
    static final int SCHEMA_VERSION = 1;

    public PushDatabaseHelper(Context context) {
        super(context, "pushmsg.db", null, SCHEMA_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        if (Log.isLoggable(TAG, Log.VERBOSE)) {
            Log.i(TAG, "Create push database, version is: " + SCHEMA_VERSION);
        }
        // pubId is UNIQUE, so a second row with the same pubId hits a constraint conflict; the
        // flag columns default to 0.
        String sql = "CREATE TABLE push_msg_data (_id INTEGER PRIMARY KEY,pubId INTEGER UNIQUE,msgType INTEGER default 0,trigCondition INTEGER default 0,trigConditionExtra TEXT, preConditionKB INTEGER default 0,preConditionNetwork INTEGER default 0,startTime TEXT, endTime TEXT, trigDelay INTEGER default 0, title TEXT, subTitle TEXT, icon TEXT, imgList TEXT, remindShock INTEGER default 0, remindRing INTEGER default 0, force INTEGER default 0, notiIntent TEXT, data1 TEXT, data2 TEXT, data3 TEXT, data4 TEXT);";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(final SQLiteDatabase db, int oldVersion, int newVersion) {
        if (Log.isLoggable(TAG, Log.VERBOSE)) {
            Log.i(TAG, "Upgrade push database, oldVersion: " + oldVersion + " newVersion: " + newVersion);
        }
        String sql = "DROP TABLE IF EXISTS push_msg_data;";
        db.execSQL(sql);
        // Rebuilding here makes sure the table exists again after the drop.
        onCreate(db);
    }
}
