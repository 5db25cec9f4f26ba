package billing;

import java.util.HashMap;

import logging.LogSink;
import transport.events.MessageCode;

/**
 * The local store of analytics events waiting to be sent: it keeps, per log source and reason,
 * how many events were dropped (counts read with the client metrics; nothing is sent).
 */
public final class BillingCallback {

    public static final LogSink logSink = new LogSink("proto");

    /** Works on the rows a store query returns. */
    public interface Receiver {
        Object apply(Object cursor);
    }

    public final HashMap<String, Long> dropped = new HashMap<>();

    public synchronized void reportRow(long count, MessageCode reason, String logSource) {
        String key = logSource + "/" + reason;
        Long old = dropped.get(key);
        dropped.put(key, (old != null ? old : 0L) + count);
    }
}
