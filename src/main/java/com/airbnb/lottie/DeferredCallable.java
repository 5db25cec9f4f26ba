package com.airbnb.lottie;

import app.process.CrossProcessLock;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

/** Hands a value loaded in the background to a lock and releases whoever waits on its latch. */
public final class DeferredCallable implements Callable<Object> {
    public final CrossProcessLock lock;
    public final Object value;
    public final int kind;

    public DeferredCallable(CrossProcessLock lock, Object value, int kind) {
        this.lock = lock;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public Object call() {
        lock.primary = value;
        ((CountDownLatch) lock.secondary).countDown();
        return value;
    }
}
