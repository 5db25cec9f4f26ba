package web;

import android.webkit.WebView;

/** Holds the page a web view is to show; {@link #runWith} loads it once the view exists. */
public class WebViewController {
    public String url;

    public static void runWith(WebViewController controller, WebView webView) {
        if (controller.url != null) {
            webView.loadUrl(controller.url);
        }
    }
}
