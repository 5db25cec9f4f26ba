// Stand-in for Firebase datatransport (api Transport) under its R8 name.
package r3;

public interface f_2<T> {
}
