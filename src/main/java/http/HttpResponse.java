package http;

/** An HTTP answer: its status code, headers and body. */
public class HttpResponse {
    public final int code;
    public final RequestBody body;
    public final okhttp3.Headers headers;

    public HttpResponse(int code, RequestBody body) {
        this(code, body, okhttp3.Headers.of());
    }

    public HttpResponse(int code, RequestBody body, okhttp3.Headers headers) {
        this.code = code;
        this.body = body;
        this.headers = headers;
    }

    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }
}
