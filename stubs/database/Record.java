// Stand-in for Sugar ORM (com.github.satyan:sugar), SugarRecord under the R8 name the code uses (database.Record):
// each subclass is a table named after the class in upper snake case (PushMsgData -> PUSH_MSG_DATA) holding its
// number, boolean and String fields under the same kind of names (pubId -> PUB_ID), in Android's SQLite.
package database;

import android.app.ActivityThread;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Record {
    private static SQLiteOpenHelper helper;
    private static final Set<Class<?>> created = new HashSet<>();

    protected Long id;

    public Long getId() {
        return id;
    }

    public long save() {
        ContentValues values = new ContentValues();
        try {
            for (Field f : columns(getClass())) {
                Object v = f.get(this);
                String name = sqlName(f.getName());
                if (v == null) values.putNull(name);
                else if (v instanceof Boolean) values.put(name, (Boolean) v ? 1 : 0);
                else if (v instanceof Double || v instanceof Float) values.put(name, ((Number) v).doubleValue());
                else if (v instanceof Number) values.put(name, ((Number) v).longValue());
                else values.put(name, v.toString());
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        if (id != null) values.put("ID", id);
        id = db(getClass()).insertWithOnConflict(sqlName(getClass().getSimpleName()), null, values, SQLiteDatabase.CONFLICT_REPLACE);
        return id;
    }

    public boolean delete() {
        return id != null && db(getClass()).delete(sqlName(getClass().getSimpleName()), "ID = ?", new String[]{String.valueOf(id)}) == 1;
    }

    public static <T extends Record> List<T> listAll(Class<T> type) {
        return find(type, null);
    }

    public static <T extends Record> List<T> find(Class<T> type, String where, String... args) {
        List<T> out = new ArrayList<>();
        try (Cursor c = db(type).query(sqlName(type.getSimpleName()), null, where, args, null, null, null)) {
            while (c.moveToNext()) {
                T row = type.getDeclaredConstructor().newInstance();
                row.id = c.getLong(c.getColumnIndexOrThrow("ID"));
                for (Field f : columns(type)) {
                    int i = c.getColumnIndex(sqlName(f.getName()));
                    if (i < 0 || c.isNull(i)) continue;
                    Class<?> t = f.getType();
                    if (t == String.class) f.set(row, c.getString(i));
                    else if (t == int.class || t == Integer.class) f.set(row, c.getInt(i));
                    else if (t == long.class || t == Long.class) f.set(row, c.getLong(i));
                    else if (t == boolean.class || t == Boolean.class) f.set(row, c.getInt(i) != 0);
                    else if (t == double.class || t == Double.class) f.set(row, c.getDouble(i));
                    else if (t == float.class || t == Float.class) f.set(row, c.getFloat(i));
                }
                out.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return out;
    }

    private static List<Field> columns(Class<?> type) {
        List<Field> out = new ArrayList<>();
        for (Class<?> k = type; k != Record.class && k != null; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                int m = f.getModifiers();
                Class<?> t = f.getType();
                if (Modifier.isStatic(m) || Modifier.isTransient(m)
                        || !(t.isPrimitive() || t == String.class || Number.class.isAssignableFrom(t) || t == Boolean.class)) {
                    continue;
                }
                f.setAccessible(true);
                out.add(f);
            }
        }
        return out;
    }

    private static String sqlName(String name) {
        return name.replaceAll("([a-z0-9])([A-Z])", "$1_$2").toUpperCase(java.util.Locale.US);
    }

    private static synchronized SQLiteDatabase db(Class<?> type) {
        if (helper == null) {
            helper = new SQLiteOpenHelper(ActivityThread.currentApplication(), "sugar.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        if (created.add(type)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(sqlName(type.getSimpleName()))
                    .append(" (ID INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field f : columns(type)) {
                Class<?> t = f.getType();
                sql.append(", ").append(sqlName(f.getName())).append(t == String.class ? " TEXT"
                        : t == double.class || t == float.class || t == Double.class || t == Float.class ? " REAL" : " INTEGER");
            }
            db.execSQL(sql.append(")").toString());
        }
        return db;
    }
}
