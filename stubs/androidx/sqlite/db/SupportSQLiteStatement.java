// Stand-in for AndroidX SQLite (androidx.sqlite): a compiled statement.
package androidx.sqlite.db;

public interface SupportSQLiteStatement extends SupportSQLiteProgram {
    void execute();

    int executeUpdateDelete();

    long executeInsert();
}
