/*
 * Supplies the concrete Room database behind AppDatabase, which creates, drops and checks three
 * tables and hands out one shared DAO. createOpenHelper wraps a RoomOpenHelper delegate in the
 * configured SQLite helper factory, so table creation, schema validation and callback dispatch all
 * happen when the database is first opened. The invalidation tracker watches the same three tables
 * so observers learn of writes. clearAllTables empties every table in one transaction, and the DAO
 * is built on first request and then reused.
 */
package com.bralerix.data.source.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import britenix.dao.BritenixDao;
import britenix.dao.BritenixDaoImpl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Volatile so the unlocked first read in britenixDao only ever sees a fully built DAO published
  // by another thread.
  private volatile BritenixDaoImpl _britenixDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's argument 1 is the schema version; the two trailing strings are identity
    // hashes that Room compares with the value stored in room_master_table when the database
    // opens.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every table keys on a TEXT column, so a second row with the same key conflicts instead
        // of adding a duplicate; the NOT NULL flags here must match the nullability checked in
        // onValidateSchema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `britenix_profile` (`key` TEXT NOT NULL, `type` INTEGER NOT NULL, `kbGroupKey` TEXT NOT NULL, `unlocked` INTEGER NOT NULL, `contentJson` TEXT, PRIMARY KEY(`key`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `britenix_kb_group` (`kbGroupKey` TEXT NOT NULL, `type` INTEGER NOT NULL, `kbGroupTab` TEXT, `kbGroupTitle` TEXT, PRIMARY KEY(`kbGroupKey`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `britenix_recent` (`key` TEXT NOT NULL, `type` INTEGER NOT NULL, `content` TEXT, `createAt` INTEGER NOT NULL, PRIMARY KEY(`key`))");
        // A single fixed row with id 42 stores the identity hash; INSERT OR REPLACE keeps that row
        // unique across re-creation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '99b9af56ad41cce1d521b7225194c728')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs on destructive migration: the tables are dropped first, and only then are
        // registered callbacks told, so they see the emptied schema.
        _db.execSQL("DROP TABLE IF EXISTS `britenix_profile`");
        _db.execSQL("DROP TABLE IF EXISTS `britenix_kb_group`");
        _db.execSQL("DROP TABLE IF EXISTS `britenix_recent`");
        // mCallbacks is null when no callbacks were registered, which is why each dispatch loop
        // checks it first.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored before the tracker is set up on it, and callbacks run last so
        // they receive a ready database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Triggers that Room keeps for FTS tables are dropped before migrating; none of the three
        // tables here is an FTS table.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Describes the expected britenix_profile and compares it with what TableInfo.read finds
        // on disk. Column names, types, nullability, primary key position, foreign keys and
        // indices must all match. The fourth Column argument is the position in the primary key: 1
        // for key, 0 for every other column.
        final HashMap<String, TableInfo.Column> _columnsBritenixProfile = new HashMap<String, TableInfo.Column>(5);
        _columnsBritenixProfile.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBritenixProfile.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBritenixProfile.put("kbGroupKey", new TableInfo.Column("kbGroupKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBritenixProfile.put("unlocked", new TableInfo.Column("unlocked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBritenixProfile.put("contentJson", new TableInfo.Column("contentJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBritenixProfile = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBritenixProfile = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBritenixProfile = new TableInfo("britenix_profile", _columnsBritenixProfile, _foreignKeysBritenixProfile, _indicesBritenixProfile);
        final TableInfo _existingBritenixProfile = TableInfo.read(_db, "britenix_profile");
        // Returns on the first mismatch with both descriptions in the message, so later tables are
        // not checked.
        if (! _infoBritenixProfile.equals(_existingBritenixProfile)) {
          return new RoomOpenHelper.ValidationResult(false, "britenix_profile(com.bralerix.ui.britenix.data.BritenixProfile).\n"
                  + " Expected:\n" + _infoBritenixProfile + "\n"
                  + " Found:\n" + _existingBritenixProfile);
        }
        // kbGroupKey is the only primary key column here, while kbGroupTab and kbGroupTitle may be
        // null.
        final HashMap<String, TableInfo.Column> _columnsBritenixKbGroup = new HashMap<String, TableInfo.Column>(4);
        _columnsBritenixKbGroup.put("kbGroupKey", new TableInfo.Column("kbGroupKey", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBritenixKbGroup.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBritenixKbGroup.put("kbGroupTab", new TableInfo.Column("kbGroupTab", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBritenixKbGroup.put("kbGroupTitle", new TableInfo.Column("kbGroupTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBritenixKbGroup = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBritenixKbGroup = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBritenixKbGroup = new TableInfo("britenix_kb_group", _columnsBritenixKbGroup, _foreignKeysBritenixKbGroup, _indicesBritenixKbGroup);
        final TableInfo _existingBritenixKbGroup = TableInfo.read(_db, "britenix_kb_group");
        if (! _infoBritenixKbGroup.equals(_existingBritenixKbGroup)) {
          return new RoomOpenHelper.ValidationResult(false, "britenix_kb_group(com.bralerix.ui.britenix.data.BritenixKbGroup).\n"
                  + " Expected:\n" + _infoBritenixKbGroup + "\n"
                  + " Found:\n" + _existingBritenixKbGroup);
        }
        // createAt is a non-null INTEGER, so every stored row must carry a value for it.
        final HashMap<String, TableInfo.Column> _columnsBritenixRecent = new HashMap<String, TableInfo.Column>(4);
        _columnsBritenixRecent.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBritenixRecent.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBritenixRecent.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBritenixRecent.put("createAt", new TableInfo.Column("createAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBritenixRecent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBritenixRecent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBritenixRecent = new TableInfo("britenix_recent", _columnsBritenixRecent, _foreignKeysBritenixRecent, _indicesBritenixRecent);
        final TableInfo _existingBritenixRecent = TableInfo.read(_db, "britenix_recent");
        if (! _infoBritenixRecent.equals(_existingBritenixRecent)) {
          return new RoomOpenHelper.ValidationResult(false, "britenix_recent(com.bralerix.ui.britenix.data.BritenixRecent).\n"
                  + " Expected:\n" + _infoBritenixRecent + "\n"
                  + " Found:\n" + _existingBritenixRecent);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "99b9af56ad41cce1d521b7225194c728", "0f554cd42f1e865d358f9439d8850361");
    // Only builds the helper from the configured name and factory; the schema callbacks above run
    // on first access to the database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps are empty and only the three named
    // tables are watched.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "britenix_profile","britenix_kb_group","britenix_recent");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All three deletes share one transaction, so either every table is emptied or none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `britenix_profile`");
      _db.execSQL("DELETE FROM `britenix_kb_group`");
      _db.execSQL("DELETE FROM `britenix_recent`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint moves pending changes into the main
      // file. VACUUM then shrinks the file, but it cannot run inside a transaction, so it is
      // skipped while an outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO needs no type converters, so it maps to an empty list.
    _typeConvertersMap.put(BritenixDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migrations are declared, so both the spec set and the migration list stay empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  @Override
  public BritenixDao britenixDao() {
    // Double-checked locking: the fast path returns an existing DAO without a lock, and the locked
    // recheck stops two threads from each creating one.
    if (_britenixDao != null) {
      return _britenixDao;
    } else {
      synchronized(this) {
        if(_britenixDao == null) {
          _britenixDao = new BritenixDaoImpl(this);
        }
        return _britenixDao;
      }
    }
  }
}
