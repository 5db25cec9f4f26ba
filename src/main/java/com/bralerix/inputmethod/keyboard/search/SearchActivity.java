package com.bralerix.inputmethod.keyboard.search;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import searchengine.SearchEngineUtils;

/** The results page of a search typed in the keyboard's search bar (own process ":Search"): the engine's page for the keyword. */
public class SearchActivity extends Activity {
    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        setContentView(webView);
        String engine = getIntent().getStringExtra("search_engine");
        String keyword = getIntent().getStringExtra("search_keyword");
        if (engine == null) {
            engine = SearchEngineUtils.getCurrentEngine();
        }
        if (keyword == null) {
            finish();
            return;
        }
        webView.loadUrl(engine + Uri.encode(keyword));
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
