/*
 * Opens one web page in a full-screen web view when the activity is created. The view is looked up
 * once after setContentView, configured, and then given the URL taken from the launching intent.
 */
package com.quavevik.howApp.ui.mediaInWebView

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient

import com.quavevik.howApp.R
import com.quavevik.howApp.utils.Constants

import dagger.android.support.DaggerAppCompatActivity

/**
 * Shows the link of a URL post in a web view. The URL comes in the intent extra
 * Constants.ARG_MEDIA_URI_FOR_WEBVIEW; without it nothing is loaded.
 */
class MediaWebViewActivity : DaggerAppCompatActivity() {

    /**
     * Null until onCreate has set the content view.
     */
    private var webView: WebView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_media_web_view)

        webView = findViewById(R.id.activity_media_web_view_web_view)
        // Links followed inside the page stay in this web view instead of opening a browser, and
        // scripts are on so that embedded media players can run.
        webView?.webViewClient = WebViewClient()
        webView?.settings?.javaScriptEnabled = true

        // A missing extra leaves the web view blank rather than failing.
        intent.getStringExtra(Constants.ARG_MEDIA_URI_FOR_WEBVIEW)?.let { url ->
            webView?.loadUrl(url)
        }
    }
}
