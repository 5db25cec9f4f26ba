package push;

import com.bralerix.pushmsg.PullMsgData;

import java.util.List;

import ou.y_2;

/**
 * Handles the response of the pull message request
 */
public final class PullMsgResponseHandler implements ou.d_2<PullMsgData> {

    public final PushMsgManager.PullCallback callback;

    public PullMsgResponseHandler(PushMsgManager.PullCallback callback) {
        this.callback = callback;
    }

    @Override
    public void b(ou.b_2<PullMsgData> call, Throwable t) {
        new Exception(t);
        callback.onError();
    }

    @Override
    public void a(ou.b_2<PullMsgData> call, y_2<PullMsgData> response) {
        if (response == null || response.b == null) {
            new Exception("no body");
            callback.onError();
            return;
        }
        final PullMsgData body = (PullMsgData) response.b;
        if (body.ErrorCode != 0 || body.data == null) {
            new Exception("no body.data or ErrorCode not zero");
            callback.onError();
            return;
        }
        if (!(body.data instanceof List)) {
            new Exception("no body.data or ErrorCode not zero");
            callback.onError();
            return;
        }
        if (((List) body.data).isEmpty()) {
            new Exception("no body.data or ErrorCode not zero");
            callback.onError();
            return;
        }
        try {
            PushManager.getInstance();
            List messages = (List) body.data;
            PushMessageHandler handler = PushMessageHandler.getInstance();
            handler.executor.execute(new androidx.core.content.res.a_2(handler, messages, 15));
            callback.onSuccess();
        } catch (Exception ignore) {
            callback.onError();
        }
    }

}
