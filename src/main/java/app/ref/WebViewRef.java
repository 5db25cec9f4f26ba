/*
 * Holds a WebView weakly, letting the garbage collector reclaim it.
 */
package app.ref;

import android.webkit.WebView;

import java.lang.ref.WeakReference;

public final class WebViewRef extends WeakReference<WebView>
{
    public WebViewRef(WebView webView)
    {
        super(webView);
    }
}
