package schema;

/** Scaled values: bias (slot 4), scale (slot 6) and the byte values (slot 8). */
public final class IndexTable extends Table {
}
