// Stand-in for Google Play services Tasks API: ready-made tasks, calls on executors, await.
package com.google.android.gms.tasks;

import android.os.Looper;

import java.util.Arrays;
import java.util.Collection;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;

public final class Tasks {
    private Tasks() {
    }

    public static <TResult> Task<TResult> forResult(TResult result) {
        TaskImpl<TResult> task = new TaskImpl<>();
        task.finish(result, null, false);
        return task;
    }

    public static <TResult> Task<TResult> forException(Exception e) {
        TaskImpl<TResult> task = new TaskImpl<>();
        task.finish(null, e, false);
        return task;
    }

    public static <TResult> Task<TResult> forCanceled() {
        TaskImpl<TResult> task = new TaskImpl<>();
        task.finish(null, null, true);
        return task;
    }

    public static <TResult> Task<TResult> call(Executor executor, Callable<TResult> callable) {
        TaskImpl<TResult> task = new TaskImpl<>();
        executor.execute(() -> {
            try {
                task.finish(callable.call(), null, false);
            } catch (Exception e) {
                task.finish(null, e, false);
            }
        });
        return task;
    }

    public static <TResult> Task<TResult> call(Callable<TResult> callable) {
        return call(TaskExecutors.MAIN_THREAD, callable);
    }

    public static Task<Void> whenAll(Collection<? extends Task<?>> tasks) {
        TaskImpl<Void> all = new TaskImpl<>();
        if (tasks == null || tasks.isEmpty()) {
            all.finish(null, null, false);
            return all;
        }
        AtomicInteger left = new AtomicInteger(tasks.size());
        for (Task<?> t : tasks) {
            @SuppressWarnings("unchecked") Task<Object> task = (Task<Object>) t;
            task.addOnCompleteListener(Runnable::run, done -> {
                if (left.decrementAndGet() > 0) return;
                Exception error = null;
                boolean canceled = false;
                for (Task<?> each : tasks) {
                    if (each.isCanceled()) canceled = true;
                    else if (!each.isSuccessful() && error == null) error = each.getException();
                }
                if (error != null) all.finish(null, new ExecutionException(error), false);
                else all.finish(null, null, canceled);
            });
        }
        return all;
    }

    public static Task<Void> whenAll(Task<?>... tasks) {
        return whenAll(Arrays.asList(tasks));
    }

    public static <TResult> TResult await(Task<TResult> task) throws ExecutionException, InterruptedException {
        if (Looper.myLooper() == Looper.getMainLooper() && !task.isComplete()) {
            throw new IllegalStateException("Must not be called on the main application thread");
        }
        if (task instanceof TaskImpl) ((TaskImpl<TResult>) task).await();
        return resultOf(task);
    }

    public static <TResult> TResult await(Task<TResult> task, long timeout, TimeUnit unit)
            throws ExecutionException, InterruptedException, TimeoutException {
        if (Looper.myLooper() == Looper.getMainLooper() && !task.isComplete()) {
            throw new IllegalStateException("Must not be called on the main application thread");
        }
        if (task instanceof TaskImpl && !((TaskImpl<TResult>) task).await(unit.toMillis(timeout))) {
            throw new TimeoutException("Timed out waiting for Task");
        }
        return resultOf(task);
    }

    private static <TResult> TResult resultOf(Task<TResult> task) throws ExecutionException {
        if (task.isSuccessful()) return task.getResult();
        if (task.isCanceled()) throw new java.util.concurrent.CancellationException("Task is already canceled");
        throw new ExecutionException(task.getException());
    }
}
