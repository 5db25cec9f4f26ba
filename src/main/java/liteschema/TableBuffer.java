package liteschema;

import schema.Table;

/** The root of a model's lite part: its blocks, each a byte vector (slot 4) the entries fill. */
public final class TableBuffer extends Table {

    public Block block(int index) {
        return indirect(new Block(), vector(a(4)) + index * 4);
    }

    public static final class Block extends Table {
    }
}
