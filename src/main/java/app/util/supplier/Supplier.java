/*
 * Generic interface whose single get method produces a value of type T.
 */
package app.util.supplier;

public interface Supplier<T> {
    T get();
}
