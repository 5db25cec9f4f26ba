package http;

import okhttp3.OkHttpClient;

/** The HTTP client the config and resource downloads share. */
public class HttpClient {
    public final OkHttpClient client;

    public HttpClient(OkHttpClient client) {
        this.client = client;
    }
}
