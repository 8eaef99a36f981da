/*
 * Shows the privacy policy page at AppConfig.policyUrl in a WebView with JavaScript enabled, with
 * page loads handled by PolicyWebViewClient. Splash opens it only when online and when that URL is
 * set.
 */
package com.di.creativephotoframe.activities;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.di.creativephotoframe.R;
import com.di.creativephotoframe.config.AppConfig;

public class WebActivity extends android.support.v7.app.AppCompatActivity
{
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        webView = (WebView) findViewById(R.id.wvPrivacyPolicy);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebViewClient(new PolicyWebViewClient(this));
        webView.loadUrl(AppConfig.policyUrl);
    }

    @Override
    public void onBackPressed()
    {
        // Back closes the screen at once instead of stepping back through pages visited in the
        // WebView.
        finish();
    }
}
