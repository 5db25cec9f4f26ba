package androidx.core.content.res;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import push.PushMessage;
import push.PushMessageHandler;
import util.Logger;

/**
 * Shared runnable; {@code kind} selects the work done on {@code target} with {@code argument}
 * (15: register the messages a push pull returned).
 */
public final class a_2 implements Runnable {

    public final Object target;
    public final Object argument;
    public final int kind;

    public a_2(Object target, Object argument, int kind) {
        this.target = target;
        this.argument = argument;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 15) {
            throw new IllegalStateException("kind " + kind);
        }
        PushMessageHandler handler = (PushMessageHandler) target;
        for (Object item : (List<?>) argument) {
            try {
                JSONObject json = item instanceof JSONObject ? (JSONObject) item : new JSONObject((Map<?, ?>) item);
                PushMessage message = handler.parseMessage(json);
                if (message != null) {
                    message.isPull = 1;
                    handler.registerMessage(message, true, String.valueOf(message.pubId));
                }
            } catch (Exception e) {
                Logger.logException(e);
            }
        }
    }
}
