package http;

import java.io.IOException;
import java.io.InputStream;

/** The body of an HTTP answer, read once as text. */
public class ResponseBody {
    private final okhttp3.ResponseBody body;

    public ResponseBody(okhttp3.ResponseBody body) {
        this.body = body;
    }

    /** The body as a stream (empty without a body). */
    public InputStream byteStream() {
        return body == null ? new java.io.ByteArrayInputStream(new byte[0]) : body.byteStream();
    }

    public String string() throws IOException {
        return body == null ? "" : body.string();
    }
}
