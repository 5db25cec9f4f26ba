// Stand-in for AndroidX SQLite Framework (androidx.sqlite:sqlite-framework): SupportSQLiteOpenHelper on
// Android's SQLiteOpenHelper, forwarding its lifecycle calls to the Support callback.
package androidx.sqlite.db.framework;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

final class FrameworkSQLiteOpenHelper implements SupportSQLiteOpenHelper {
    private final String name;
    private final OpenHelper helper;

    FrameworkSQLiteOpenHelper(Configuration configuration) {
        name = configuration.name;
        helper = new OpenHelper(configuration);
    }

    private static final class OpenHelper extends SQLiteOpenHelper {
        private final Callback callback;
        private FrameworkSQLiteDatabase wrapped;

        OpenHelper(Configuration configuration) {
            super(configuration.context, configuration.name, null, configuration.callback.version);
            callback = configuration.callback;
        }

        synchronized FrameworkSQLiteDatabase wrap(SQLiteDatabase db) {
            if (wrapped == null || !wrapped.isDelegate(db)) {
                wrapped = new FrameworkSQLiteDatabase(db);
            }
            return wrapped;
        }

        @Override
        public void onConfigure(SQLiteDatabase db) {
            callback.onConfigure(wrap(db));
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            callback.onCreate(wrap(db));
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            callback.onUpgrade(wrap(db), oldVersion, newVersion);
        }

        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            callback.onDowngrade(wrap(db), oldVersion, newVersion);
        }

        @Override
        public void onOpen(SQLiteDatabase db) {
            callback.onOpen(wrap(db));
        }
    }

    @Override
    public String getDatabaseName() {
        return name;
    }

    @Override
    public SupportSQLiteDatabase getWritableDatabase() {
        return helper.wrap(helper.getWritableDatabase());
    }

    @Override
    public SupportSQLiteDatabase getReadableDatabase() {
        return helper.wrap(helper.getReadableDatabase());
    }

    @Override
    public void close() {
        helper.close();
    }
}
