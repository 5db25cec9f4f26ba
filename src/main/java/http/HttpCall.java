package http;

/** A request under way. */
public interface HttpCall {
    HttpRequest request();

    void cancel();
}
