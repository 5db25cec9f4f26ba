// Stand-in for AndroidX Room runtime: a table's schema as an entity expects it, or as read back from SQLite
// (PRAGMA table_info / foreign_key_list), compared when Room validates an opened database.
package androidx.room.util;

import android.database.Cursor;
import androidx.sqlite.db.SupportSQLiteDatabase;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class TableInfo {
    public static final int CREATED_FROM_UNKNOWN = 0;
    public static final int CREATED_FROM_ENTITY = 1;
    public static final int CREATED_FROM_DATABASE = 2;

    public final String name;
    public final Map<String, Column> columns;
    public final Set<ForeignKey> foreignKeys;
    /** Null when not read from the database: indices are then not compared. */
    public final Set<Index> indices;

    public TableInfo(String name, Map<String, Column> columns, Set<ForeignKey> foreignKeys, Set<Index> indices) {
        this.name = name;
        this.columns = columns;
        this.foreignKeys = foreignKeys;
        this.indices = indices;
    }

    public static TableInfo read(SupportSQLiteDatabase database, String tableName) {
        Map<String, Column> columns = new HashMap<>();
        Cursor c = database.query("PRAGMA table_info(`" + tableName + "`)");
        try {
            int nameIndex = c.getColumnIndex("name");
            int typeIndex = c.getColumnIndex("type");
            int notNullIndex = c.getColumnIndex("notnull");
            int pkIndex = c.getColumnIndex("pk");
            int defaultIndex = c.getColumnIndex("dflt_value");
            while (c.moveToNext()) {
                String columnName = c.getString(nameIndex);
                columns.put(columnName, new Column(columnName, c.getString(typeIndex), c.getInt(notNullIndex) != 0,
                        c.getInt(pkIndex), c.getString(defaultIndex), CREATED_FROM_DATABASE));
            }
        } finally {
            c.close();
        }
        Map<Integer, ForeignKeyBuilder> keys = new HashMap<>();
        c = database.query("PRAGMA foreign_key_list(`" + tableName + "`)");
        try {
            while (c.moveToNext()) {
                int id = c.getInt(c.getColumnIndex("id"));
                ForeignKeyBuilder b = keys.get(id);
                if (b == null) {
                    b = new ForeignKeyBuilder(c.getString(c.getColumnIndex("table")),
                            c.getString(c.getColumnIndex("on_delete")), c.getString(c.getColumnIndex("on_update")));
                    keys.put(id, b);
                }
                b.from.add(c.getString(c.getColumnIndex("from")));
                b.to.add(c.getString(c.getColumnIndex("to")));
            }
        } finally {
            c.close();
        }
        Set<ForeignKey> foreignKeys = new HashSet<>();
        for (ForeignKeyBuilder b : keys.values()) {
            foreignKeys.add(new ForeignKey(b.table, b.onDelete, b.onUpdate, b.from, b.to));
        }
        return new TableInfo(tableName, columns, foreignKeys, null);
    }

    private static final class ForeignKeyBuilder {
        final String table;
        final String onDelete;
        final String onUpdate;
        final List<String> from = new ArrayList<>();
        final List<String> to = new ArrayList<>();

        ForeignKeyBuilder(String table, String onDelete, String onUpdate) {
            this.table = table;
            this.onDelete = onDelete;
            this.onUpdate = onUpdate;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TableInfo)) {
            return false;
        }
        TableInfo other = (TableInfo) o;
        if (!Objects.equals(name, other.name) || !Objects.equals(columns, other.columns)
                || !Objects.equals(foreignKeys, other.foreignKeys)) {
            return false;
        }
        return indices == null || other.indices == null || indices.equals(other.indices);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, columns, foreignKeys);
    }

    @Override
    public String toString() {
        return "TableInfo{name='" + name + "', columns=" + columns + ", foreignKeys=" + foreignKeys
                + ", indices=" + indices + '}';
    }

    public static final class Column {
        public final String name;
        public final String type;
        public final int affinity;
        public final boolean notNull;
        public final int primaryKeyPosition;
        public final String defaultValue;
        private final int createdFrom;

        public Column(String name, String type, boolean notNull, int primaryKeyPosition, String defaultValue,
                int createdFrom) {
            this.name = name;
            this.type = type;
            this.notNull = notNull;
            this.primaryKeyPosition = primaryKeyPosition;
            this.defaultValue = defaultValue;
            this.createdFrom = createdFrom;
            this.affinity = affinityOf(type);
        }

        /** SQLite's column affinity rules (section 3.1 of its datatype documentation). */
        private static int affinityOf(String type) {
            if (type == null) {
                return 5;
            }
            String t = type.toUpperCase(Locale.US);
            if (t.contains("INT")) {
                return 3;
            }
            if (t.contains("CHAR") || t.contains("CLOB") || t.contains("TEXT")) {
                return 2;
            }
            if (t.contains("BLOB")) {
                return 5;
            }
            if (t.contains("REAL") || t.contains("FLOA") || t.contains("DOUB")) {
                return 4;
            }
            return 1;
        }

        public boolean isPrimaryKey() {
            return primaryKeyPosition > 0;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof Column)) {
                return false;
            }
            Column other = (Column) o;
            if (isPrimaryKey() != other.isPrimaryKey() || !name.equals(other.name) || notNull != other.notNull) {
                return false;
            }
            if (createdFrom == CREATED_FROM_ENTITY && other.createdFrom == CREATED_FROM_DATABASE
                    && defaultValue != null && !Objects.equals(defaultValue, other.defaultValue)) {
                return false;
            }
            if (createdFrom == CREATED_FROM_DATABASE && other.createdFrom == CREATED_FROM_ENTITY
                    && other.defaultValue != null && !Objects.equals(other.defaultValue, defaultValue)) {
                return false;
            }
            return affinity == other.affinity;
        }

        @Override
        public int hashCode() {
            return Objects.hash(name, affinity, notNull, isPrimaryKey());
        }

        @Override
        public String toString() {
            return "Column{name='" + name + "', type='" + type + "', notNull=" + notNull
                    + ", primaryKeyPosition=" + primaryKeyPosition + ", defaultValue='" + defaultValue + "'}";
        }
    }

    public static final class ForeignKey {
        public final String referenceTable;
        public final String onDelete;
        public final String onUpdate;
        public final List<String> columnNames;
        public final List<String> referenceColumnNames;

        public ForeignKey(String referenceTable, String onDelete, String onUpdate, List<String> columnNames,
                List<String> referenceColumnNames) {
            this.referenceTable = referenceTable;
            this.onDelete = onDelete;
            this.onUpdate = onUpdate;
            this.columnNames = columnNames;
            this.referenceColumnNames = referenceColumnNames;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof ForeignKey)) {
                return false;
            }
            ForeignKey f = (ForeignKey) o;
            return referenceTable.equals(f.referenceTable) && onDelete.equals(f.onDelete)
                    && onUpdate.equals(f.onUpdate) && columnNames.equals(f.columnNames)
                    && referenceColumnNames.equals(f.referenceColumnNames);
        }

        @Override
        public int hashCode() {
            return Objects.hash(referenceTable, onDelete, onUpdate, columnNames, referenceColumnNames);
        }

        @Override
        public String toString() {
            return "ForeignKey{referenceTable='" + referenceTable + "', columnNames=" + columnNames
                    + ", referenceColumnNames=" + referenceColumnNames + '}';
        }
    }

    public static final class Index {
        public final String name;
        public final boolean unique;
        public final List<String> columns;

        public Index(String name, boolean unique, List<String> columns) {
            this.name = name;
            this.unique = unique;
            this.columns = columns;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof Index)) {
                return false;
            }
            Index i = (Index) o;
            return unique == i.unique && name.equals(i.name) && columns.equals(i.columns);
        }

        @Override
        public int hashCode() {
            return Objects.hash(name, unique, columns);
        }

        @Override
        public String toString() {
            return "Index{name='" + name + "', unique=" + unique + ", columns=" + columns + '}';
        }
    }
}
