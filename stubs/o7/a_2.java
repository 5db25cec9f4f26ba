// Stand-in for Guava (ListenableFuture) under its R8 name.
package o7;

import java.util.concurrent.Future;

public interface a_2<V> extends Future<V> {
}
