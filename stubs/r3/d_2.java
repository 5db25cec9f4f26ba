// Stand-in for Firebase datatransport (api Priority) under its R8 name.
package r3;

public enum d_2 {
    DEFAULT, VERY_LOW, HIGHEST
}
