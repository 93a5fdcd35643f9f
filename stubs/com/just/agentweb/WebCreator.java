// Stand-in for AgentWeb com.just.agentweb.WebCreator: gives the WebView AgentWeb made.
package com.just.agentweb;

import android.webkit.WebView;

public class WebCreator {

    private final WebView webView;

    WebCreator(WebView webView) {
        this.webView = webView;
    }

    public WebView getWebView() {
        return webView;
    }
}
