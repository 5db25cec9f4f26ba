// Stand-in for AndroidX SQLite Framework (androidx.sqlite:sqlite-framework): SupportSQLiteDatabase on
// Android's SQLiteDatabase.
package androidx.sqlite.db.framework;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteProgram;
import android.os.CancellationSignal;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

final class FrameworkSQLiteDatabase implements SupportSQLiteDatabase {
    private static final String[] NO_ARGS = new String[0];
    private final SQLiteDatabase db;

    FrameworkSQLiteDatabase(SQLiteDatabase db) {
        this.db = db;
    }

    boolean isDelegate(SQLiteDatabase other) {
        return db == other;
    }

    @Override
    public SupportSQLiteStatement compileStatement(String sql) {
        return new FrameworkSQLiteStatement(db.compileStatement(sql));
    }

    @Override
    public void beginTransaction() {
        db.beginTransaction();
    }

    @Override
    public void setTransactionSuccessful() {
        db.setTransactionSuccessful();
    }

    @Override
    public void endTransaction() {
        db.endTransaction();
    }

    @Override
    public boolean inTransaction() {
        return db.inTransaction();
    }

    @Override
    public int getVersion() {
        return db.getVersion();
    }

    @Override
    public Cursor query(String query) {
        return db.rawQuery(query, NO_ARGS);
    }

    @Override
    public Cursor query(String query, Object[] bindArgs) {
        return query(new SimpleQuery(query, bindArgs));
    }

    @Override
    public Cursor query(SupportSQLiteQuery query) {
        return query(query, null);
    }

    @Override
    public Cursor query(final SupportSQLiteQuery supportQuery, CancellationSignal cancellationSignal) {
        return db.rawQueryWithFactory((database, driver, editTable, query) -> {
            supportQuery.bindTo(new FrameworkSQLiteProgram(query));
            return new SQLiteCursor(driver, editTable, query);
        }, supportQuery.getSql(), NO_ARGS, null, cancellationSignal);
    }

    @Override
    public void execSQL(String sql) {
        db.execSQL(sql);
    }

    @Override
    public void execSQL(String sql, Object[] bindArgs) {
        db.execSQL(sql, bindArgs);
    }

    @Override
    public boolean isOpen() {
        return db.isOpen();
    }

    @Override
    public String getPath() {
        return db.getPath();
    }

    @Override
    public void close() {
        db.close();
    }

    /** Binds the Support calls onto Android's own compiled program. */
    static class FrameworkSQLiteProgram implements SupportSQLiteProgram {
        private final SQLiteProgram program;

        FrameworkSQLiteProgram(SQLiteProgram program) {
            this.program = program;
        }

        @Override
        public void bindNull(int index) {
            program.bindNull(index);
        }

        @Override
        public void bindLong(int index, long value) {
            program.bindLong(index, value);
        }

        @Override
        public void bindDouble(int index, double value) {
            program.bindDouble(index, value);
        }

        @Override
        public void bindString(int index, String value) {
            program.bindString(index, value);
        }

        @Override
        public void bindBlob(int index, byte[] value) {
            program.bindBlob(index, value);
        }

        @Override
        public void clearBindings() {
            program.clearBindings();
        }

        @Override
        public void close() {
            program.close();
        }
    }

    static final class SimpleQuery implements SupportSQLiteQuery {
        private final String sql;
        private final Object[] args;

        SimpleQuery(String sql, Object[] args) {
            this.sql = sql;
            this.args = args;
        }

        @Override
        public String getSql() {
            return sql;
        }

        @Override
        public int getArgCount() {
            return args == null ? 0 : args.length;
        }

        @Override
        public void bindTo(SupportSQLiteProgram statement) {
            for (int i = 0; i < getArgCount(); i++) {
                Object arg = args[i];
                int index = i + 1;
                if (arg == null) {
                    statement.bindNull(index);
                } else if (arg instanceof byte[]) {
                    statement.bindBlob(index, (byte[]) arg);
                } else if (arg instanceof Float || arg instanceof Double) {
                    statement.bindDouble(index, ((Number) arg).doubleValue());
                } else if (arg instanceof Number) {
                    statement.bindLong(index, ((Number) arg).longValue());
                } else if (arg instanceof Boolean) {
                    statement.bindLong(index, ((Boolean) arg) ? 1 : 0);
                } else {
                    statement.bindString(index, arg.toString());
                }
            }
        }
    }
}
