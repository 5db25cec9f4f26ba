/* Stand-in for AndroidX Lifecycle LiveData: the observer of a LiveData. */
package androidx.lifecycle;

public interface Observer<T> {
    void onChanged(T value);
}
