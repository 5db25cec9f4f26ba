package messaging;

import java.util.ArrayDeque;

/** Keeps the push topics this device subscribed to in step; the operations wait in [topicStore]. */
public final class TopicSyncer {

    public final TopicStore topicStore = new TopicStore();
    public boolean syncing;

    /** Runs the waiting topic operations after [delayMs]; without a push server they are only taken off the queue. */
    public synchronized void syncWithDelay(long delayMs) {
        syncing = true;
        while (topicStore.pollOperation() != null) {
            // no push server: nothing to send
        }
        syncing = false;
    }

    public static final class TopicStore {
        private final ArrayDeque<String> operations = new ArrayDeque<>();

        public synchronized String peekOperation() {
            return operations.peek();
        }

        synchronized String pollOperation() {
            return operations.poll();
        }
    }
}
