package http;

import java.io.IOException;

/** The body of an HTTP answer, read once as text. */
public class ResponseBody {
    private final okhttp3.ResponseBody body;

    public ResponseBody(okhttp3.ResponseBody body) {
        this.body = body;
    }

    public String string() throws IOException {
        return body == null ? "" : body.string();
    }
}
