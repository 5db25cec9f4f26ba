/*
 * Singleton data access object that stores push messages in the push_msg_data SQLite table and
 * reads them back by trigger condition. insertMsg flattens a PushMessage into a row.
 * getByTrigCondition queries with the COLUMNS projection and rebuilds each row through
 * cursorToMsg, so the two must agree on column names and on the five-slot imgList format.
 * deleteByPubId, getByTrigCondition and insertMsg are synchronized on the instance, so their
 * database work never interleaves. They catch exceptions, log them and report failure as null or
 * false.
 */
package push;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import util.Logger;

/**
 * 推送消息 Data Access Object
 */
public final class PushMsgDao {

    public static final String TAG = Logger.tag("FCM");
    public static PushMsgDao instance;
    public boolean loaded = false;
    /**
     * Must be set before use. getByTrigCondition checks it for null, while insertMsg and
     * deleteByPubId dereference it inside their try blocks, so a missing helper there is logged
     * and reported as false.
     */
    public PushDatabaseHelper dbHelper;

    /**
     * Projection for getByTrigCondition. cursorToMsg looks each column up by name, so every column
     * it reads must appear here.
     */
    public final String[] COLUMNS = new String[] {
        "_id",
        "pubId",
        "msgType",
        "trigCondition",
        "trigConditionExtra",
        "preConditionKB",
        "preConditionNetwork",
        "startTime",
        "endTime",
        "trigDelay",
        "title",
        "subTitle",
        "icon",
        "imgList",
        "remindShock",
        "remindRing",
        "force",
        "notiIntent",
    };

    /**
     * 创建单例
     * 
     * @return PushMsgDao 实例
     */
    public static PushMsgDao getInstance() {
        if (instance == null) {
            synchronized (PushMsgDao.class) {
                if (instance == null) {
                    instance = new PushMsgDao();
                }
            }
        }

        return instance;
    }

    /**
     * Returns true only when exactly one row was deleted. No match, several matching rows, a
     * non-positive id or a database error all yield false.
     */
    public synchronized boolean deleteByPubId(int pubId) {
        if (pubId <= 0) {
            return  false;
        }

        String[] whereArgs = new String[] {String.valueOf(pubId)};
        try {
            int affected = dbHelper.getWritableDatabase().delete(
                    "push_msg_data",
                    "pubId=?",
                    whereArgs);
            if (affected == 1) {
                return true;
            }
        } catch (Exception e) {
            Logger.logException(e);
        }

        return false;
    }

    /**
     * 按触发条件查询PushMsg。
     * 
     * @param trigCondition 触发条件
     * @return 对应触发条件PushMsg列表，无数据或出错时为 null
     */
    public synchronized List<PushMessage> getByTrigCondition(int trigCondition) {
        Cursor cursor = null;
        List<PushMessage> pushMsgs = null;
        String[] selectionArgs = new String[] {
            String.valueOf(trigCondition)
        };

        try {
            SQLiteOpenHelper helper = dbHelper;
            if (helper == null) {
                Log.e(TAG, "getDataByTrigCondition() return null because mDbHelper is null");
                return null;
            }

            cursor = helper.getReadableDatabase().query(
                    "push_msg_data",
                    COLUMNS, "trigCondition=?",
                    selectionArgs, null, null, null);

            if (cursor == null) {
                Log.e(TAG, "getDataByTrigCondition() return null");
                return null;
            }
            // An empty result gives null, not an empty list, so callers see the same value for
            // "nothing stored" as for an error.
            if (cursor.getCount() < 1) {
                return null;
            }

            pushMsgs = new ArrayList<>();
            while (cursor.moveToNext()) {
                PushMessage msg = cursorToMsg(cursor);
                pushMsgs.add(msg);
            }
        } catch (Exception e) {
            Logger.logException(e);
            return null;
        } finally {
            // Runs on every exit, including the early empty return and the exception path, so the
            // cursor is always closed.
            if (cursor != null) {
                cursor.close();
            }
        }

        return pushMsgs;
    }

    /**
     * 将游标返回的数据解析成对应格式的Msg对象
     * 
     * @param cursor 将要被解析的cursor
     * @return 解析后生成的Msg对象
     */
    @SuppressLint("all")
    public PushMessage cursorToMsg(Cursor cursor) {
        PushMessage pushMsg = new PushMessage();

        pushMsg.pubId = cursor.getInt(cursor.getColumnIndex("pubId"));
        pushMsg.msgType = cursor.getInt(cursor.getColumnIndex("msgType"));
        pushMsg.trigCondition = cursor.getInt(cursor.getColumnIndex("trigCondition"));
        pushMsg.packNames = cursor.getString(cursor.getColumnIndex("trigConditionExtra"));
        pushMsg.kbActive = cursor.getInt(cursor.getColumnIndex("preConditionKB"));
        pushMsg.network = cursor.getInt(cursor.getColumnIndex("preConditionNetwork"));
        pushMsg.startTime = cursor.getString(cursor.getColumnIndex("startTime"));
        pushMsg.endTime = cursor.getString(cursor.getColumnIndex("endTime"));
        pushMsg.trigDelay = cursor.getInt(cursor.getColumnIndex("trigDelay"));
        pushMsg.title = cursor.getString(cursor.getColumnIndex("title"));
        pushMsg.subTitle = cursor.getString(cursor.getColumnIndex("subTitle"));

        pushMsg.icon = cursor.getString(cursor.getColumnIndex("icon"));
        String imageList = cursor.getString(cursor.getColumnIndex("imgList"));
        // imgList holds five comma-separated slots, with the literal "null" marking an empty slot
        // as insertMsg writes it. For example, "a.png,null,null,null,null" gives img1 = "a.png"
        // and img2 to img5 null. A value that does not split into exactly five parts, such as one
        // whose URL contains a comma, leaves every image field unset.
        if (!TextUtils.isEmpty(imageList)) {
            String[] urls = imageList.split(",");
            if (urls != null && urls.length == 5) {
                pushMsg.img1 = "null".equals(urls[0]) ? null : urls[0];
                pushMsg.img2 = "null".equals(urls[1]) ? null : urls[1];
                pushMsg.img3 = "null".equals(urls[2]) ? null : urls[2];
                pushMsg.img4 = "null".equals(urls[3]) ? null : urls[3];
                pushMsg.img5 = "null".equals(urls[4]) ? null : urls[4];
            }
        }

        pushMsg.remindShock = cursor.getInt(cursor.getColumnIndex("remindShock"));
        pushMsg.remindRing = cursor.getInt(cursor.getColumnIndex("remindRing"));
        pushMsg.force = cursor.getInt(cursor.getColumnIndex("force"));

        pushMsg.intentUri = cursor.getString(cursor.getColumnIndex("notiIntent"));
        return pushMsg;
    }

    /**
     * 将一个PushMsg记录数据插入到数据库中。
     *
     * @param msg PushMsg
     * @return 插入数据是否成功的标志
     */
    public synchronized boolean insertMsg(PushMessage msg) {
        if (msg == null) {
            return false;
        }

        long rowId;
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            ContentValues cv = new ContentValues();
            cv.put("pubId", msg.pubId);
            cv.put("msgType", msg.msgType);
            cv.put("trigCondition", msg.trigCondition);
            cv.put("trigConditionExtra", msg.packNames);
            cv.put("preConditionKB", msg.kbActive);
            cv.put("preConditionNetwork", msg.network);
            cv.put("startTime", msg.startTime);
            cv.put("endTime", msg.endTime);
            cv.put("trigDelay", msg.trigDelay);
            cv.put("title", msg.title);
            cv.put("subTitle", msg.subTitle);

            cv.put("icon", msg.icon);
            // Empty or null URLs are written as "null", so the string always has five slots and
            // never ends in an empty field that split would drop. When cursorToMsg reads the row
            // back, an empty URL therefore comes back as null.
            cv.put("imgList",
                    ((TextUtils.isEmpty(msg.img1) ? "null" : msg.img1) + ","
                            + (TextUtils.isEmpty(msg.img2) ? "null" : msg.img2) + ","
                            + (TextUtils.isEmpty(msg.img3) ? "null" : msg.img3) + ","
                            + (TextUtils.isEmpty(msg.img4) ? "null" : msg.img4) + ","
                            + (TextUtils.isEmpty(msg.img5) ? "null" : msg.img5)));
            cv.put("remindShock", msg.remindShock);
            cv.put("remindRing", msg.remindRing);
            cv.put("force", msg.force);

            cv.put("notiIntent", msg.intentUri);
            // With CONFLICT_REPLACE, an insert that violates a uniqueness constraint replaces the
            // existing row instead of failing. insertWithOnConflict returns -1 on error, which
            // becomes false below.
            rowId = db.insertWithOnConflict(
                    "push_msg_data",
                    null, cv, SQLiteDatabase.CONFLICT_REPLACE);
        } catch (Exception e) {
            Logger.logException(e);
            return false;
        }

        return rowId != -1;
    }
}
