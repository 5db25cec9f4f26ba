/*
 * Immutable pair that holds a string value alongside a boolean flag.
 */
package app.dictionary;

public final class TextFlag {
    public final String value;
    public final boolean flag;

    public TextFlag(String value, boolean flag) {
        this.value = value;
        this.flag = flag;
    }
}
