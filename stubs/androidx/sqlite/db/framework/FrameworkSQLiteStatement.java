// Stand-in for AndroidX SQLite Framework (androidx.sqlite:sqlite-framework): SupportSQLiteStatement on
// Android's SQLiteStatement.
package androidx.sqlite.db.framework;

import android.database.sqlite.SQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

final class FrameworkSQLiteStatement extends FrameworkSQLiteDatabase.FrameworkSQLiteProgram
        implements SupportSQLiteStatement {
    private final SQLiteStatement statement;

    FrameworkSQLiteStatement(SQLiteStatement statement) {
        super(statement);
        this.statement = statement;
    }

    @Override
    public void execute() {
        statement.execute();
    }

    @Override
    public int executeUpdateDelete() {
        return statement.executeUpdateDelete();
    }

    @Override
    public long executeInsert() {
        return statement.executeInsert();
    }
}
