package enums;

/** Switch-map lookups of enum constants (R8-merged): the ordinal a switch-map entry stands for. */
public final class EnumOrdinals {

    private EnumOrdinals() {
    }

    /** The ordinal of the constant whose switch-map entry is [mapped] (entries count from 1). */
    public static int ordinalOf(int mapped) {
        return mapped - 1;
    }
}
