/*
 * Lazily creates two shared executors using double-checked locking under the class lock. One is a
 * two-thread pool for parallel work; the other is a single thread that runs tasks one at a time,
 * in submission order. The volatile fields publish each pool safely to other threads.
 */
package app.sync;

import androidx.annotation.NonNull;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ExecutorPools
{
    public static volatile ExecutorService fixedPool;
    public static volatile ExecutorService singlePool;

    public static void executeParallel(@NonNull Runnable r) {
        if (fixedPool == null) {
            synchronized (ExecutorPools.class) {
                if (fixedPool == null) {
                    fixedPool = Executors.newFixedThreadPool(2);
                }
            }
        }
        fixedPool.execute(r);
    }

    public static void executeSerial(@NonNull Runnable r) {
        if (singlePool == null) {
            synchronized (ExecutorPools.class) {
                if (singlePool == null) {
                    singlePool = Executors.newSingleThreadExecutor();
                }
            }
        }
        singlePool.execute(r);
    }
}
