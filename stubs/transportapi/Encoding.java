// Stand-in for Firebase datatransport (com.google.android.datatransport.Encoding) under its R8 name: a payload format.
package transportapi;

public final class Encoding {
    public final String name;

    private Encoding(String name) {
        this.name = name;
    }

    public static Encoding of(String name) {
        return new Encoding(name);
    }
}
