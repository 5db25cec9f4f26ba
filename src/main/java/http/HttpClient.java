package http;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/** The HTTP client the config and resource downloads share. */
public class HttpClient {
    public final OkHttpClient client;

    public HttpClient(OkHttpClient client) {
        this.client = client;
    }

    public HttpClient(Builder builder) {
        this(builder.builder.build());
    }

    /** Timeouts of a client made for one kind of download. */
    public static class Builder {
        final OkHttpClient.Builder builder = new OkHttpClient.Builder();

        public Builder connectTimeout(long timeout, TimeUnit unit) {
            builder.connectTimeout(timeout, unit);
            return this;
        }

        public Builder readTimeout(long timeout, TimeUnit unit) {
            builder.readTimeout(timeout, unit);
            return this;
        }

        public Builder writeTimeout(long timeout, TimeUnit unit) {
            builder.writeTimeout(timeout, unit);
            return this;
        }
    }
}
