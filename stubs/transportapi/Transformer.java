// Stand-in for Firebase datatransport (com.google.android.datatransport.Transformer) under its R8 name:
// turns an event into its payload.
package transportapi;

public interface Transformer {
    Object apply(Object input);
}
