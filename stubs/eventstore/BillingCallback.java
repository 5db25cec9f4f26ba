// Stand-in for Firebase datatransport (runtime.scheduling.persistence.SQLiteEventStore) under its R8 name:
// the default payload encoding and reading a query's rows through a function.
package eventstore;

import android.database.Cursor;

import transportapi.Encoding;

public final class BillingCallback {
    public static final Encoding DEFAULT_ENCODING = Encoding.of("proto");

    /** Works on a database or on the rows of a query. */
    public interface Function {
        Object apply(Object input);
    }

    /** [function] applied to [cursor], which is closed afterwards. */
    public static Object readCursor(Cursor cursor, Function function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }
}
