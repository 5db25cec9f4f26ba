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
}
