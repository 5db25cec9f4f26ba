package httpimpl;

import java.io.IOException;

import http.HttpCall;
import http.HttpCallback;
import http.HttpClient;
import http.HttpRequest;
import http.HttpResponse;
import http.RequestBody;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/** Runs an {@link HttpRequest} on the client's okhttp client, at once or in the background. */
public final class HttpCallExecutor implements HttpCall {
    private final HttpRequest request;
    private final Call call;

    public HttpCallExecutor(HttpClient client, HttpRequest request, boolean forWebSocket) {
        this.request = request;
        this.call = client.client.newCall(new Request.Builder().url(request.url).build());
    }

    @Override
    public HttpRequest request() {
        return request;
    }

    @Override
    public void cancel() {
        call.cancel();
    }

    public HttpResponse execute() throws IOException {
        Response response = call.execute();
        return new HttpResponse(response.code(), new RequestBody(response.body()));
    }

    public void enqueue(final HttpCallback callback) {
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                callback.onFailure(HttpCallExecutor.this, e);
            }

            @Override
            public void onResponse(Call c, Response response) throws IOException {
                callback.onResponse(HttpCallExecutor.this, new HttpResponse(response.code(), new RequestBody(response.body())));
            }
        });
    }
}
