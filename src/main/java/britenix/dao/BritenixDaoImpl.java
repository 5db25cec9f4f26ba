/*
 * Reads and writes three SQLite tables, britenix_profile, britenix_kb_group and britenix_recent,
 * through the RoomDatabase passed to the constructor. Each write method runs one call on an
 * insertion or deletion adapter inside its own transaction. All six adapters are built once in the
 * constructor against that same database. Each query method takes a pooled RoomSQLiteQuery, binds
 * its single argument and maps each cursor row into an entity by looking up columns by name. It
 * then closes the cursor and releases the statement in a finally block. List queries return an
 * empty list when nothing matches, while getProfileByKey returns null.
 */
package britenix.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.bralerix.ui.britenix.data.BritenixKbGroup;
import com.bralerix.ui.britenix.data.BritenixProfile;
import com.bralerix.ui.britenix.data.BritenixRecent;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BritenixDaoImpl implements BritenixDao {
  // The one database that every adapter is built on and that each query and transaction below runs
  // against.
  public final RoomDatabase __db;

  // Each adapter holds its own SQL and binds entity fields by position; the DAO methods only drive
  // them inside transactions.
  public final ProfileInsertAdapter __insertionAdapterOfBritenixProfile;

  public final KbGroupInsertAdapter __insertionAdapterOfBritenixKbGroup;

  public final RecentInsertAdapter __insertionAdapterOfBritenixRecent;

  public final ProfileDeleteAdapter __deletionAdapterOfBritenixProfile;

  public final KbGroupDeleteAdapter __deletionAdapterOfBritenixKbGroup;

  public final RecentDeleteAdapter __deletionAdapterOfBritenixRecent;

  // Builds all six adapters up front against the same database, so every field is set before any
  // DAO method can run.
  public BritenixDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBritenixProfile = new ProfileInsertAdapter(__db);
    this.__insertionAdapterOfBritenixKbGroup = new KbGroupInsertAdapter(__db);
    this.__insertionAdapterOfBritenixRecent = new RecentInsertAdapter(__db);
    this.__deletionAdapterOfBritenixProfile = new ProfileDeleteAdapter(__db);
    this.__deletionAdapterOfBritenixKbGroup = new KbGroupDeleteAdapter(__db);
    this.__deletionAdapterOfBritenixRecent = new RecentDeleteAdapter(__db);
  }

  @Override
  public void insertProfile(BritenixProfile profile) {
    // Throws if the calling thread is inside a suspending Room transaction, before this blocking
    // write opens a transaction of its own.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // INSERT OR REPLACE through the adapter: a profile that conflicts on a unique column
      // replaces the stored row instead of failing.
      __insertionAdapterOfBritenixProfile.insert(profile);
      // If insert throws, this line is skipped and endTransaction in the finally block rolls the
      // insert back; without the finally the transaction would be left open.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertKbGroup(BritenixKbGroup group) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same transaction pattern as insertProfile; a conflicting group row is replaced.
      __insertionAdapterOfBritenixKbGroup.insert(group);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertRecent(BritenixRecent recent) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same transaction pattern as insertProfile; a conflicting recent row is replaced.
      __insertionAdapterOfBritenixRecent.insert(recent);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteProfile(BritenixProfile profile) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds only the profile's key and runs the DELETE; the affected-row count it returns
      // is dropped, so a key with no stored row passes silently.
      __deletionAdapterOfBritenixProfile.handle(profile);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteKbGroup(BritenixKbGroup group) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes by kbGroupKey alone, with the same silent no-match behaviour as deleteProfile.
      __deletionAdapterOfBritenixKbGroup.handle(group);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteRecent(BritenixRecent recent) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes by key alone, with the same silent no-match behaviour as deleteProfile.
      __deletionAdapterOfBritenixRecent.handle(recent);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<BritenixKbGroup> queryKbGroupsByType(int type) {
    // There is no ORDER BY, so the list comes back in whatever order SQLite yields the matching
    // rows.
    final String _sql = "SELECT * FROM britenix_kb_group WHERE type = ?";
    // The statement is pooled and has one argument slot; the release in the finally block hands it
    // back for reuse.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Argument indexes start at 1; the int type is widened to a long for binding.
    _statement.bindLong(_argIndex, type);
    __db.assertNotSuspendingTransaction();
    // The cursor is not copied and no cancellation signal is given; it stays open until the
    // finally block closes it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved by name once, before the loop, so SELECT * column order does
      // not matter; a missing column throws here rather than filling wrong fields.
      final int _cursorIndexOfKbGroupKey = CursorUtil.getColumnIndexOrThrow(_cursor, "kbGroupKey");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfKbGroupTab = CursorUtil.getColumnIndexOrThrow(_cursor, "kbGroupTab");
      final int _cursorIndexOfKbGroupTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "kbGroupTitle");
      // The list is presized to the row count, so zero matching rows yields an empty list, never
      // null.
      final List<BritenixKbGroup> _result = new ArrayList<BritenixKbGroup>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BritenixKbGroup _item;
        final String _tmpKbGroupKey;
        // Text columns keep SQL NULL as a Java null rather than turning it into an empty string.
        if (_cursor.isNull(_cursorIndexOfKbGroupKey)) {
          _tmpKbGroupKey = null;
        } else {
          _tmpKbGroupKey = _cursor.getString(_cursorIndexOfKbGroupKey);
        }
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final String _tmpKbGroupTab;
        if (_cursor.isNull(_cursorIndexOfKbGroupTab)) {
          _tmpKbGroupTab = null;
        } else {
          _tmpKbGroupTab = _cursor.getString(_cursorIndexOfKbGroupTab);
        }
        final String _tmpKbGroupTitle;
        if (_cursor.isNull(_cursorIndexOfKbGroupTitle)) {
          _tmpKbGroupTitle = null;
        } else {
          _tmpKbGroupTitle = _cursor.getString(_cursorIndexOfKbGroupTitle);
        }
        _item = new BritenixKbGroup(_tmpKbGroupKey,_tmpType,_tmpKbGroupTab,_tmpKbGroupTitle);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool, on both a normal return
      // and an exception.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<BritenixRecent> queryRecentByType(int type) {
    // Newest first by createAt, capped at 100 rows: with 150 rows of type 2, only the 100 with the
    // largest createAt come back.
    final String _sql = "SELECT * FROM britenix_recent WHERE type = ? ORDER BY createAt DESC LIMIT 100";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createAt");
      final List<BritenixRecent> _result = new ArrayList<BritenixRecent>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BritenixRecent _item;
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final long _tmpCreateAt;
        // createAt is read as a long, the same width RecentInsertAdapter binds it with.
        _tmpCreateAt = _cursor.getLong(_cursorIndexOfCreateAt);
        _item = new BritenixRecent(_tmpKey,_tmpType,_tmpContent,_tmpCreateAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<BritenixProfile> queryProfilesByType(int type) {
    // Same acquire, bind, map and release pattern as queryKbGroupsByType, over five profile
    // columns.
    final String _sql = "SELECT * FROM britenix_profile WHERE type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfKbGroupKey = CursorUtil.getColumnIndexOrThrow(_cursor, "kbGroupKey");
      final int _cursorIndexOfUnlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "unlocked");
      final int _cursorIndexOfContentJson = CursorUtil.getColumnIndexOrThrow(_cursor, "contentJson");
      final List<BritenixProfile> _result = new ArrayList<BritenixProfile>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BritenixProfile _item;
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final String _tmpKbGroupKey;
        if (_cursor.isNull(_cursorIndexOfKbGroupKey)) {
          _tmpKbGroupKey = null;
        } else {
          _tmpKbGroupKey = _cursor.getString(_cursorIndexOfKbGroupKey);
        }
        final boolean _tmpUnlocked;
        final int _tmp;
        // unlocked is stored as an integer and any non-zero value maps to true: 0 gives false,
        // while 1 or 2 give true.
        _tmp = _cursor.getInt(_cursorIndexOfUnlocked);
        _tmpUnlocked = _tmp != 0;
        final String _tmpContentJson;
        if (_cursor.isNull(_cursorIndexOfContentJson)) {
          _tmpContentJson = null;
        } else {
          _tmpContentJson = _cursor.getString(_cursorIndexOfContentJson);
        }
        _item = new BritenixProfile(_tmpKey,_tmpType,_tmpKbGroupKey,_tmpUnlocked,_tmpContentJson);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<BritenixProfile> queryProfilesByGroupKey(String groupKey) {
    final String _sql = "SELECT * FROM britenix_profile WHERE kbGroupKey = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null groupKey binds SQL NULL, and since kbGroupKey = NULL is never true in SQL, that call
    // returns an empty list rather than profiles with no group key.
    if (groupKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupKey);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column lookup and row mapping match queryProfilesByType.
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfKbGroupKey = CursorUtil.getColumnIndexOrThrow(_cursor, "kbGroupKey");
      final int _cursorIndexOfUnlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "unlocked");
      final int _cursorIndexOfContentJson = CursorUtil.getColumnIndexOrThrow(_cursor, "contentJson");
      final List<BritenixProfile> _result = new ArrayList<BritenixProfile>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BritenixProfile _item;
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final String _tmpKbGroupKey;
        if (_cursor.isNull(_cursorIndexOfKbGroupKey)) {
          _tmpKbGroupKey = null;
        } else {
          _tmpKbGroupKey = _cursor.getString(_cursorIndexOfKbGroupKey);
        }
        final boolean _tmpUnlocked;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUnlocked);
        _tmpUnlocked = _tmp != 0;
        final String _tmpContentJson;
        if (_cursor.isNull(_cursorIndexOfContentJson)) {
          _tmpContentJson = null;
        } else {
          _tmpContentJson = _cursor.getString(_cursorIndexOfContentJson);
        }
        _item = new BritenixProfile(_tmpKey,_tmpType,_tmpKbGroupKey,_tmpUnlocked,_tmpContentJson);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public BritenixProfile getProfileByKey(String key) {
    final String _sql = "SELECT * FROM britenix_profile WHERE key = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key binds SQL NULL, which matches no row, so the method then returns null.
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfKbGroupKey = CursorUtil.getColumnIndexOrThrow(_cursor, "kbGroupKey");
      final int _cursorIndexOfUnlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "unlocked");
      final int _cursorIndexOfContentJson = CursorUtil.getColumnIndexOrThrow(_cursor, "contentJson");
      final BritenixProfile _result;
      // Only the first row is read; with no match the method returns null instead of throwing.
      if(_cursor.moveToFirst()) {
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final String _tmpKbGroupKey;
        if (_cursor.isNull(_cursorIndexOfKbGroupKey)) {
          _tmpKbGroupKey = null;
        } else {
          _tmpKbGroupKey = _cursor.getString(_cursorIndexOfKbGroupKey);
        }
        final boolean _tmpUnlocked;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUnlocked);
        _tmpUnlocked = _tmp != 0;
        final String _tmpContentJson;
        if (_cursor.isNull(_cursorIndexOfContentJson)) {
          _tmpContentJson = null;
        } else {
          _tmpContentJson = _cursor.getString(_cursorIndexOfContentJson);
        }
        _result = new BritenixProfile(_tmpKey,_tmpType,_tmpKbGroupKey,_tmpUnlocked,_tmpContentJson);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
