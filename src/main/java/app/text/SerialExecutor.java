package app.text;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

//: Runs tasks one at a time on a single worker thread.
public final class SerialExecutor {
    public final Object lock = new Object();
    public final ConcurrentLinkedQueue tasks;
    public final ConcurrentLinkedQueue deferredTasks;
    public final ThreadPoolExecutor executor;

    public Runnable activeTask;

    public SerialExecutor() {
        this.tasks = new ConcurrentLinkedQueue();
        this.deferredTasks = new ConcurrentLinkedQueue();
        this.executor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, new ArrayBlockingQueue(1));
    }

    //: Queues a task; starts it right away if nothing is running.
    public final void execute(final Runnable runnable) {
        synchronized (this.lock) {
            this.tasks.offer((Runnable) (new Runnable() {
                public void run() {
                    try {
                        runnable.run();
                    } finally {
                        SerialExecutor.this.scheduleNext();
                    }
                }
            }));
            if (this.activeTask == null) {
                this.scheduleNext();
            }
        }
    }

    //: Like [[execute()]], but these tasks are taken before those queued with [[execute()]].
    public final void executeDeferred(final Runnable runnable) {
        synchronized (this.lock) {
            this.deferredTasks.offer((Runnable) (new Runnable() {
                public void run() {
                    try {
                        runnable.run();
                    } finally {
                        SerialExecutor.this.scheduleNext();
                    }
                }
            }));
            if (this.activeTask == null) {
                this.scheduleNext();
            }
        }
    }

    //: Takes the next task, from deferredTasks first, and hands it to the worker thread.
    public void scheduleNext() {
        synchronized (this.lock) {
            this.activeTask = (Runnable) this.deferredTasks.poll();
            if (this.activeTask == null) {
                this.activeTask = (Runnable) this.tasks.poll();
            }

            if (this.activeTask != null) {
                this.executor.execute(this.activeTask);
            }

        }
    }
}
