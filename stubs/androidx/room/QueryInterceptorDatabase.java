// Stand-in for AndroidX Room runtime: QueryInterceptorDatabase, a database wrapper that reports each
// statement it runs to a QueryCallback on an executor. The app's R8 dispatcher (app.dispatch2.TaskRunnable)
// calls the report step by its shrunk name n(database, sql).
package androidx.room;

import androidx.sqlite.db.SupportSQLiteDatabase;
import java.util.Collections;
import java.util.concurrent.Executor;

public final class QueryInterceptorDatabase {
    final SupportSQLiteDatabase delegate;
    final Executor executor;
    final RoomDatabase.QueryCallback callback;

    public QueryInterceptorDatabase(SupportSQLiteDatabase delegate, Executor executor,
            RoomDatabase.QueryCallback callback) {
        this.delegate = delegate;
        this.executor = executor;
        this.callback = callback;
    }

    /** Reports a statement without arguments to the callback. */
    public static void n(QueryInterceptorDatabase db, String sql) {
        db.callback.onQuery(sql, Collections.emptyList());
    }
}
