package http;

/** An HTTP answer: its status code and body. */
public class HttpResponse {
    public final int code;
    public final RequestBody body;

    public HttpResponse(int code, RequestBody body) {
        this.code = code;
        this.body = body;
    }

    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }
}
