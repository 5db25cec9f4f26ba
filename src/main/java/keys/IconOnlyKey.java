package keys;

/** A key drawn by its icon alone: its label is never drawn. */
public interface IconOnlyKey {
}
