/*
 * Serves bundled JSON assets in place of network responses for a fixed set of request URL
 * prefixes. loadLocalResponse reads the request URL from the chain and picks the asset mapped to a
 * matching prefix. It reads that asset fully and wraps it in a status-200 JSON response tied to
 * the same request. No matching prefix, or a failure while reading, yields null.
 */
package app.cache.local;

import android.content.Context;
import android.text.TextUtils;

import util.FileUtils;
import util.Logger;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;

import mt.d0_2;
import mt.e0_2;
import mt.v_2;
import mt.w_2;
import mt.z_2;

import rt.f_2;

public final class LocalDataInterceptor {
    // request url prefix -> bundled asset served as the response body
    public static HashMap<String, String> assetByUrl;

    static {
        assetByUrl = new HashMap<>();
        assetByUrl.put("https://api.keyboard.example/v1/home/page", "error/Kika2019/home.json");
        assetByUrl.put("https://api.keyboard.example/v1/home/theme/page", "error/Kika2019/theme.json");
    }

    public static d0_2 loadLocalResponse(Context context, v_2.a_2 interceptorChain) {
        String assetJsonName = null;
        // If several prefixes match, the one visited last in HashMap iteration order wins.
        for (String url : assetByUrl.keySet()) {
            if (((f_2) interceptorChain).e.a.i.startsWith(url)) {
                assetJsonName = assetByUrl.get(url);
            }
        }
        // Null here tells the caller that no local asset applies to this request.
        if (TextUtils.isEmpty(assetJsonName)) {
            return null;
        }
        d0_2 networkResponse = null;
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open(assetJsonName);
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] buffer = new byte[100];

            int read;
            while((read = inputStream.read(buffer, 0, buffer.length)) > 0) {
                output.write(buffer, 0, read);
            }

            byte[] data = output.toByteArray();
            d0_2.a_2 responseBuilder = new d0_2.a_2();
            responseBuilder.c = 200;
            e0_2 body = e0_2.create(w_2.d.b("application/json"), data);
            responseBuilder.g = body;
            // Attaches the originating request so the built response answers that request.
            responseBuilder.g(((f_2) interceptorChain).e);
            responseBuilder.d = "local data";
            responseBuilder.b = z_2.HTTP_2;
            networkResponse = responseBuilder.a();

        } catch (Exception e) {
            // A failure leaves networkResponse null, and the stream is still closed in finally.
            Logger.error("open error strategy error", e);
        } finally {
            FileUtils.closeQuietly(inputStream);
        }
        return networkResponse;
    }
}
