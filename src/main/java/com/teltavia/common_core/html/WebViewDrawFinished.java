/*
 * Callback fired when a WebView has drawn or finished loading content.
 */
package com.teltavia.common_core.html;

public interface WebViewDrawFinished {
    void onDrawFinished();
}
