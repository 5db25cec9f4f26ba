package schema;

/** Mapped values: the coefficients (slot 4) and the byte index of each value (slot 6). */
public final class VectorTable extends Table {
}
