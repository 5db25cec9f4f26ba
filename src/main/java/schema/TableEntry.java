package schema;

/** One entry: the block of the lite part it fills, and how (1 scaled values, 2 mapped values) with the data to use. */
public final class TableEntry extends Table {

    public long blockIndex() {
        int o = a(4);
        return o != 0 ? b.getInt(o + a) & 0xFFFFFFFFL : 0;
    }

    public int dataType() {
        int o = a(6);
        return o != 0 ? b.get(o + a) & 0xFF : 0;
    }

    /** Places [t] on the entry's data table. */
    public Table data(Table t) {
        int o = a(8);
        return o != 0 ? indirect(t, o + a) : null;
    }
}
