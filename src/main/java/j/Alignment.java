package j;

/** Where content sits along a line. */
public enum Alignment {
    START,
    CENTER,
    END
}
