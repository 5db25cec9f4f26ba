package at;

import android.os.Handler;
import android.os.Message;

/** Handler message helpers of the input engine (R8-merged). */
public final class MessageSender {

    private MessageSender() {
    }

    /** Sends what/arg1/obj to the handler after delayMillis, replacing one of the same kind still waiting. */
    public static void send(Handler handler, int what, int arg1, Object obj, long delayMillis) {
        handler.removeMessages(what);
        Message message = handler.obtainMessage(what, arg1, 0, obj);
        handler.sendMessageDelayed(message, delayMillis);
    }

    /** Drops a waiting message of that kind and sends it at once instead. */
    public static void cancel(Handler handler, int what) {
        handler.removeMessages(what);
        handler.sendEmptyMessage(what);
    }
}
