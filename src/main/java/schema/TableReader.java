package schema;

/** The root of a model's echo part: its entries. */
public final class TableReader extends Table {

    public int entriesLength() {
        int o = a(4);
        return o != 0 ? vectorLength(o) : 0;
    }

    public TableEntry entries(TableEntry entry, int index) {
        return indirect(entry, vector(a(4)) + index * 4);
    }
}
