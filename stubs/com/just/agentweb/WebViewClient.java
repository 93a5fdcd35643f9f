// Stand-in for AgentWeb com.just.agentweb.WebViewClient: an android.webkit.WebViewClient through which AgentWeb handles other-app links and main-frame errors.
package com.just.agentweb;

import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

public class WebViewClient extends android.webkit.WebViewClient {

    AgentWeb agentWeb;

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return agentWeb != null && request != null && agentWeb.openOtherPage(request.getUrl());
    }

    @Override
    @SuppressWarnings("deprecation")
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return agentWeb != null && url != null && agentWeb.openOtherPage(Uri.parse(url));
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Android calls this overload only from API 23 on, so on older devices this stub never
        // shows the error page, while AgentWeb also handles the older onReceivedError callback.
        if (agentWeb != null && request != null && request.isForMainFrame()) agentWeb.showErrorPage();
    }
}
