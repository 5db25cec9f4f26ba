/*
 * Checks a pull-messages response from Retrofit. When the body has ErrorCode 0 and a non-empty
 * List in data, it queues that list on PushMessageHandler's executor and reports success. Every
 * other outcome, including a network failure or an exception while queuing, calls onError.
 */
package push;

import com.bralerix.pushmsg.PullMsgData;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the response of the pull message request
 */
public final class PullMsgResponseHandler implements Callback<PullMsgData> {

    public final PushMsgManager.PullCallback callback;

    public PullMsgResponseHandler(PushMsgManager.PullCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<PullMsgData> call, Throwable t) {
        new Exception(t);
        callback.onError();
    }

    @Override
    public void onResponse(Call<PullMsgData> call, Response<PullMsgData> response) {
        // Retrofit gives a null body for unsuccessful HTTP responses, so those responses end here.
        if (response == null || response.body() == null) {
            new Exception("no body");
            callback.onError();
            return;
        }
        final PullMsgData body = (PullMsgData) response.body();
        if (body.ErrorCode != 0 || body.data == null) {
            new Exception("no body.data or ErrorCode not zero");
            callback.onError();
            return;
        }
        // A non-null data value of any other type is rejected in the same way as a missing one.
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
            // Success means only that the work was queued, not that the messages were processed.
            callback.onSuccess();
        } catch (Exception ignore) {
            callback.onError();
        }
    }

}
