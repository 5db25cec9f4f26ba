/*
 * Stand-in for OkHttp (okhttp3.OkHttpClient) under the R8 name the code uses (mt.y_2, builder mt.y_2.a_2):
 * a real okhttp3 client built from the builder's interceptors, timeouts, cache and redirect setting.
 */
package mt;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class y_2 extends OkHttpClient {

    public y_2(a_2 builder) {
        super(builder.build());
    }

    public static class a_2 {
        private final OkHttpClient.Builder builder = new OkHttpClient.Builder();
        /** The response cache. */
        public c k;
        /** Follow redirects. */
        public boolean h = true;

        public final a_2 a(Interceptor interceptor) {
            builder.addInterceptor(interceptor);
            return this;
        }

        public final a_2 c(long timeout, TimeUnit unit) {
            builder.connectTimeout(timeout, unit);
            return this;
        }

        public final a_2 d(long timeout, TimeUnit unit) {
            builder.readTimeout(timeout, unit);
            return this;
        }

        public final a_2 b(long timeout, TimeUnit unit) {
            builder.writeTimeout(timeout, unit);
            return this;
        }

        final OkHttpClient.Builder build() {
            if (k != null) {
                builder.cache(k.cache);
            }
            return builder.followRedirects(h);
        }
    }
}
