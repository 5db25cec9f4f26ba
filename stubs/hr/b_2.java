// Stand-in for RxJava 3's Disposable (io.reactivex.rxjava3.disposables.Disposable) under the
// shortened name the floating keyboard code calls it by.
package hr;

public interface b_2 {
    void dispose();
}
