// Stand-in for Firebase datatransport (com.google.android.datatransport.Priority) under its R8 name.
package transportapi;

public enum Priority {
    DEFAULT, VERY_LOW, HIGHEST
}
