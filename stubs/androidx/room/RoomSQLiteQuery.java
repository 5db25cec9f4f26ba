// Stand-in for AndroidX Room runtime: a query of a DAO method with its bound arguments.
package androidx.room;

import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

public class RoomSQLiteQuery implements SupportSQLiteQuery, SupportSQLiteProgram {
    private static final Object NULL = new Object();
    private final String sql;
    private final Object[] args;

    private RoomSQLiteQuery(String sql, int argCount) {
        this.sql = sql;
        this.args = new Object[argCount];
    }

    public static RoomSQLiteQuery acquire(String query, int argumentCount) {
        return new RoomSQLiteQuery(query, argumentCount);
    }

    @Override
    public String getSql() {
        return sql;
    }

    @Override
    public int getArgCount() {
        return args.length;
    }

    @Override
    public void bindTo(SupportSQLiteProgram program) {
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            int index = i + 1;
            if (arg == null || arg == NULL) {
                program.bindNull(index);
            } else if (arg instanceof Long) {
                program.bindLong(index, (Long) arg);
            } else if (arg instanceof Double) {
                program.bindDouble(index, (Double) arg);
            } else if (arg instanceof String) {
                program.bindString(index, (String) arg);
            } else {
                program.bindBlob(index, (byte[]) arg);
            }
        }
    }

    @Override
    public void bindNull(int index) {
        args[index - 1] = NULL;
    }

    @Override
    public void bindLong(int index, long value) {
        args[index - 1] = value;
    }

    @Override
    public void bindDouble(int index, double value) {
        args[index - 1] = value;
    }

    @Override
    public void bindString(int index, String value) {
        args[index - 1] = value;
    }

    @Override
    public void bindBlob(int index, byte[] value) {
        args[index - 1] = value;
    }

    @Override
    public void clearBindings() {
        java.util.Arrays.fill(args, null);
    }

    @Override
    public void close() {
    }

    /** Queries are not pooled here, so releasing only clears the arguments. */
    public void release() {
        clearBindings();
    }
}
