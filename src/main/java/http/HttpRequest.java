package http;

/** A GET request to a URL. */
public class HttpRequest {
    public final String url;

    public HttpRequest(String url) {
        this.url = url;
    }

    public static class HttpRequestBuilder {
        private String url;

        public HttpRequestBuilder url(String url) {
            this.url = url;
            return this;
        }

        public HttpRequest build() {
            return new HttpRequest(url);
        }
    }

    public static class Builder extends HttpRequestBuilder {
        /** The request is a GET (the only kind made). */
        public Builder get() {
            return this;
        }
    }
}
