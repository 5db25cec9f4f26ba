// Stand-in for the Facebook SDK's GraphRequest: requests to the Graph API; no network here, each answers empty.
package com.facebook;

import android.os.Bundle;

import org.json.JSONObject;

public final class GraphRequest {
    public static final c j = new c();

    public final AccessToken a;
    public final String b;
    public Bundle d;
    public b e;

    GraphRequest(AccessToken accessToken, String graphPath) {
        a = accessToken;
        b = graphPath;
    }

    /** Told the response of a request. */
    public interface b {
        void a(c2.q_2 response);
    }

    public static final class c {
        /** A POST request to [graphPath] with [graphObject]. */
        public GraphRequest i(AccessToken accessToken, String graphPath, JSONObject graphObject, b callback) {
            GraphRequest request = new GraphRequest(accessToken, graphPath);
            request.e = callback;
            return request;
        }
    }

    public void k(b callback) {
        e = callback;
    }

    /** Runs the request and waits for the response: no network here, an empty response with an error. */
    public c2.q_2 c() {
        c2.q_2 response = new c2.q_2(null, "no network");
        if (e != null) {
            e.a(response);
        }
        return response;
    }
}
