// Stand-in for AndroidX Room runtime: the open-helper callback of a generated database. It creates the
// tables, records the schema's identity hash in room_master_table, runs migrations (or a destructive
// rebuild when allowed) and checks the identity or the schema on open.
package androidx.room;

import android.database.Cursor;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import java.util.List;

public class RoomOpenHelper extends SupportSQLiteOpenHelper.Callback {
    private static final String MASTER_TABLE = "room_master_table";

    private final DatabaseConfiguration configuration;
    private final Delegate delegate;
    private final String identityHash;
    private final String legacyHash;

    public RoomOpenHelper(DatabaseConfiguration configuration, Delegate delegate, String identityHash,
            String legacyHash) {
        super(delegate.version);
        this.configuration = configuration;
        this.delegate = delegate;
        this.identityHash = identityHash;
        this.legacyHash = legacyHash;
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        boolean empty = isEmpty(db);
        delegate.createAllTables(db);
        if (!empty) {
            ValidationResult result = delegate.onValidateSchema(db);
            if (!result.isValid) {
                throw new IllegalStateException("Pre-packaged database has an invalid schema: " + result.expectedFoundMsg);
            }
        }
        updateIdentity(db);
        delegate.onCreate(db);
    }

    @Override
    public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
        List<Migration> path = configuration == null ? null : configuration.findMigrationPath(oldVersion, newVersion);
        if (path != null) {
            delegate.onPreMigrate(db);
            for (Migration migration : path) {
                migration.migrate(db);
            }
            ValidationResult result = delegate.onValidateSchema(db);
            if (!result.isValid) {
                throw new IllegalStateException("Migration didn't properly handle: " + result.expectedFoundMsg);
            }
            delegate.onPostMigrate(db);
            updateIdentity(db);
            return;
        }
        if (configuration != null && !configuration.requireMigration) {
            delegate.dropAllTables(db);
            delegate.createAllTables(db);
            updateIdentity(db);
            return;
        }
        throw new IllegalStateException("A migration from " + oldVersion + " to " + newVersion
                + " was required but not found. Please provide the necessary Migration path via"
                + " RoomDatabase.Builder.addMigration(Migration ...) or allow for destructive migrations via one of"
                + " the RoomDatabase.Builder.fallbackToDestructiveMigration* methods.");
    }

    @Override
    public void onDowngrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
        onUpgrade(db, oldVersion, newVersion);
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        if (hasMasterTable(db)) {
            String stored = null;
            Cursor c = db.query("SELECT identity_hash FROM " + MASTER_TABLE + " WHERE id = 42 LIMIT 1");
            try {
                if (c.moveToFirst()) {
                    stored = c.getString(0);
                }
            } finally {
                c.close();
            }
            if (!identityHash.equals(stored) && !legacyHash.equals(stored)) {
                throw new IllegalStateException("Room cannot verify the data integrity. Looks like you've changed"
                        + " schema but forgot to update the version number. Expected identity hash: " + identityHash
                        + ", found: " + stored);
            }
        } else {
            ValidationResult result = delegate.onValidateSchema(db);
            if (!result.isValid) {
                throw new IllegalStateException("Pre-packaged database has an invalid schema: " + result.expectedFoundMsg);
            }
            delegate.onPostMigrate(db);
            updateIdentity(db);
        }
        delegate.onOpen(db);
    }

    private void updateIdentity(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + MASTER_TABLE + " (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO " + MASTER_TABLE + " (id,identity_hash) VALUES(42, '" + identityHash + "')");
    }

    private static boolean hasMasterTable(SupportSQLiteDatabase db) {
        Cursor c = db.query("SELECT 1 FROM sqlite_master WHERE type = 'table' AND name='" + MASTER_TABLE + "'");
        try {
            return c.moveToFirst() && c.getInt(0) != 0;
        } finally {
            c.close();
        }
    }

    private static boolean isEmpty(SupportSQLiteDatabase db) {
        Cursor c = db.query("SELECT count(*) FROM sqlite_master WHERE name != 'android_metadata'");
        try {
            return c.moveToFirst() && c.getInt(0) == 0;
        } finally {
            c.close();
        }
    }

    public abstract static class Delegate {
        public final int version;

        public Delegate(int version) {
            this.version = version;
        }

        protected abstract void dropAllTables(SupportSQLiteDatabase database);

        protected abstract void createAllTables(SupportSQLiteDatabase database);

        protected abstract void onOpen(SupportSQLiteDatabase database);

        protected abstract void onCreate(SupportSQLiteDatabase database);

        protected ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
            return new ValidationResult(true, null);
        }

        protected void onPreMigrate(SupportSQLiteDatabase database) {
        }

        protected void onPostMigrate(SupportSQLiteDatabase database) {
        }
    }

    public static class ValidationResult {
        public final boolean isValid;
        public final String expectedFoundMsg;

        public ValidationResult(boolean isValid, String expectedFoundMsg) {
            this.isValid = isValid;
            this.expectedFoundMsg = expectedFoundMsg;
        }
    }
}
