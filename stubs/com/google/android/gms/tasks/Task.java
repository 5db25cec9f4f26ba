// Stand-in for Google Play services Tasks API: a result that completes later, with
// listeners and continuations run on the main thread or on the given executor.
package com.google.android.gms.tasks;

import android.app.Activity;

import java.util.concurrent.Executor;

public abstract class Task<TResult> {
    public abstract boolean isComplete();

    public abstract boolean isSuccessful();

    public abstract boolean isCanceled();

    public abstract TResult getResult();

    public abstract <X extends Throwable> TResult getResult(Class<X> exceptionType) throws X;

    public abstract Exception getException();

    public abstract Task<TResult> addOnCompleteListener(Executor executor, OnCompleteListener<TResult> listener);

    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        return addOnCompleteListener(TaskExecutors.MAIN_THREAD, listener);
    }

    public Task<TResult> addOnCompleteListener(Activity activity, OnCompleteListener<TResult> listener) {
        return addOnCompleteListener(TaskExecutors.MAIN_THREAD, listener);
    }

    public Task<TResult> addOnSuccessListener(Executor executor, OnSuccessListener<? super TResult> listener) {
        return addOnCompleteListener(executor, t -> {
            if (t.isSuccessful()) listener.onSuccess(t.getResult());
        });
    }

    public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        return addOnSuccessListener(TaskExecutors.MAIN_THREAD, listener);
    }

    public Task<TResult> addOnSuccessListener(Activity activity, OnSuccessListener<? super TResult> listener) {
        return addOnSuccessListener(TaskExecutors.MAIN_THREAD, listener);
    }

    public Task<TResult> addOnFailureListener(Executor executor, OnFailureListener listener) {
        return addOnCompleteListener(executor, t -> {
            if (!t.isSuccessful() && !t.isCanceled()) listener.onFailure(t.getException());
        });
    }

    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        return addOnFailureListener(TaskExecutors.MAIN_THREAD, listener);
    }

    public Task<TResult> addOnFailureListener(Activity activity, OnFailureListener listener) {
        return addOnFailureListener(TaskExecutors.MAIN_THREAD, listener);
    }

    public Task<TResult> addOnCanceledListener(OnCanceledListener listener) {
        return addOnCompleteListener(TaskExecutors.MAIN_THREAD, t -> {
            if (t.isCanceled()) listener.onCanceled();
        });
    }

    public <R> Task<R> continueWith(Executor executor, Continuation<TResult, R> continuation) {
        TaskImpl<R> next = new TaskImpl<>();
        addOnCompleteListener(executor, t -> {
            try {
                next.finish(continuation.then(t), null, false);
            } catch (Exception e) {
                next.finish(null, e, false);
            }
        });
        return next;
    }

    public <R> Task<R> continueWith(Continuation<TResult, R> continuation) {
        return continueWith(TaskExecutors.MAIN_THREAD, continuation);
    }

    public <R> Task<R> continueWithTask(Executor executor, Continuation<TResult, Task<R>> continuation) {
        TaskImpl<R> next = new TaskImpl<>();
        addOnCompleteListener(executor, t -> {
            try {
                Task<R> inner = continuation.then(t);
                if (inner == null) {
                    next.finish(null, new NullPointerException("Continuation returned null"), false);
                } else {
                    next.follow(inner);
                }
            } catch (Exception e) {
                next.finish(null, e, false);
            }
        });
        return next;
    }

    public <R> Task<R> continueWithTask(Continuation<TResult, Task<R>> continuation) {
        return continueWithTask(TaskExecutors.MAIN_THREAD, continuation);
    }

    public <R> Task<R> onSuccessTask(Executor executor, SuccessContinuation<TResult, R> continuation) {
        TaskImpl<R> next = new TaskImpl<>();
        addOnCompleteListener(executor, t -> {
            if (t.isCanceled()) {
                next.finish(null, null, true);
            } else if (!t.isSuccessful()) {
                next.finish(null, t.getException(), false);
            } else {
                try {
                    Task<R> inner = continuation.then(t.getResult());
                    if (inner == null) {
                        next.finish(null, new NullPointerException("Continuation returned null"), false);
                    } else {
                        next.follow(inner);
                    }
                } catch (Exception e) {
                    next.finish(null, e, false);
                }
            }
        });
        return next;
    }

    public <R> Task<R> onSuccessTask(SuccessContinuation<TResult, R> continuation) {
        return onSuccessTask(TaskExecutors.MAIN_THREAD, continuation);
    }
}
