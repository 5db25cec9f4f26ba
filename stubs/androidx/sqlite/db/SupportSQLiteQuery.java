// Stand-in for AndroidX SQLite (androidx.sqlite): a query with its arguments, bound on demand.
package androidx.sqlite.db;

public interface SupportSQLiteQuery {
    String getSql();

    void bindTo(SupportSQLiteProgram statement);

    int getArgCount();
}
