package com.zalrara.modulesystem.workman;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs chains of work steps: {@code obtain(input).next(mode, step)...submit(mode, done)}. Each step
 * gets the previous step's result and runs on its {@link WorkMode}; {@link #cancel} stops a chain
 * before its next step.
 */
public final class WorkMan {

    private static final String TAG = "WorkMan";
    private static final WorkMan INSTANCE = new WorkMan();

    private final AtomicInteger nextId = new AtomicInteger(1);
    private final Map<Integer, Work> running = new ConcurrentHashMap<>();

    public interface WorkNextCallback<T> {
        Object work(T input);
    }

    public interface WorkSubmitCallback<T> {
        void done(T result);
    }

    public static WorkMan getInstance() {
        return INSTANCE;
    }

    public Work obtain(Object input) {
        return new Work(input);
    }

    public void cancel(int workId) {
        Work work = running.remove(workId);
        if (work != null) {
            work.cancelled = true;
        }
    }

    public final class Work {
        private final Object input;
        private final List<WorkMode> modes = new ArrayList<>();
        private final List<WorkNextCallback> steps = new ArrayList<>();
        volatile boolean cancelled;

        Work(Object input) {
            this.input = input;
        }

        @SuppressWarnings("rawtypes")
        public Work next(WorkMode mode, WorkNextCallback callback) {
            modes.add(mode);
            steps.add(callback);
            return this;
        }

        /** Starts the chain; {@code callback} gets the last result. Answers the id to cancel it with. */
        @SuppressWarnings({"rawtypes", "unchecked"})
        public int submit(WorkMode mode, final WorkSubmitCallback callback) {
            modes.add(mode);
            steps.add(value -> {
                if (callback != null) {
                    callback.done(value);
                }
                return null;
            });
            int id = nextId.getAndIncrement();
            running.put(id, this);
            run(id, 0, input);
            return id;
        }

        @SuppressWarnings("unchecked")
        private void run(final int id, final int index, final Object value) {
            if (cancelled) {
                return;
            }
            if (index >= steps.size()) {
                running.remove(id);
                return;
            }
            modes.get(index).executor.execute(() -> {
                if (cancelled) {
                    return;
                }
                Object result;
                try {
                    result = steps.get(index).work(value);
                } catch (RuntimeException e) {
                    Log.e(TAG, "work step " + index + " failed", e);
                    running.remove(id);
                    return;
                }
                run(id, index + 1, result);
            });
        }
    }
}
