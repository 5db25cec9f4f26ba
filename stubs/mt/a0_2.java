/*
 * Stand-in for OkHttp (okhttp3.Request) under the R8 name the code uses (mt.a0_2, builder mt.a0_2.a_2:
 * j = url, b = build): the real request it wraps.
 */
package mt;

import okhttp3.Request;

public final class a0_2 {

    public final Request request;

    a0_2(Request request) {
        this.request = request;
    }

    public static final class a_2 {
        private final Request.Builder builder = new Request.Builder();

        public a_2 j(String url) {
            builder.url(url);
            return this;
        }

        public a0_2 b() {
            return new a0_2(builder.build());
        }
    }
}
