// Stand-in for Firebase datatransport (runtime.synchronization.SynchronizationGuard) under its R8 name.
package c4;

public interface b_2 {

    /** Work run under the guard. */
    interface a_2 {
        Object execute();
    }
}
