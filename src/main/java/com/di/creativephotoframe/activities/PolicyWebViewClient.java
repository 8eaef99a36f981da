/*
 * Sends every link load back into the same WebView.
 */
package com.di.creativephotoframe.activities;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps links tapped on the policy page inside WebActivity's WebView.
 */
class PolicyWebViewClient extends WebViewClient {
    final WebActivity activity;

    PolicyWebViewClient(WebActivity _activity) {
        this.activity = _activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        // Returning true tells the WebView the load was handled, after it has been loaded here
        // directly.
        return true;
    }
}
