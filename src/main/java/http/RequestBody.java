package http;

/** The body text of an answer handed to an {@link HttpCallback}. */
public class RequestBody extends ResponseBody {
    public RequestBody(okhttp3.ResponseBody body) {
        super(body);
    }
}
