/*
 * Runs Instagram's authorization-code sign-in inside a dialog. onCreate fills the dialog with a
 * WebView and installs a client that checks each navigation for the redirect url. It then loads
 * the authorize url built from the client id and that redirect. Only onCodeReceived is called
 * here.
 */
package com.quavevik.howApp.utils

import android.app.Dialog
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Receives what Instagram's sign-in dialog returns.
 */
interface AuthenticationListener {
    fun onTokenReceived(auth_token: String?)

    fun onCodeReceived(code: String?)
}

/**
 * Instagram's sign-in page in a web view. When Instagram redirects to the app's redirect url, the
 * dialog hands the authorization code to the listener and closes.
 */
class AuthenticationDialog(context: Context, private val listener: AuthenticationListener) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(context)
        setContentView(webView)
        webView.webViewClient = object : WebViewClient() {
            @Suppress("OverridingDeprecatedMember")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // Returning false lets the WebView load every url that is not the redirect, such
                // as Instagram's own login pages.
                if (!url.startsWith(Constants.redirect_url)) return false
                // A redirect without a code query parameter passes null to the listener.
                listener.onCodeReceived(Uri.parse(url).getQueryParameter("code"))
                dismiss()
                // Returning true stops the WebView from loading the redirect url itself.
                return true
            }
        }
        // response_type "code" asks for an authorization code rather than a token. scope
        // "user_profile" limits the request to basic profile access.
        webView.loadUrl(
            Uri.parse("https://api.instagram.com/oauth/authorize").buildUpon()
                .appendQueryParameter("client_id", Constants.INSTA_CLIENT_ID)
                .appendQueryParameter("redirect_uri", Constants.redirect_url)
                .appendQueryParameter("scope", "user_profile")
                .appendQueryParameter("response_type", "code")
                .build().toString()
        )
    }
}
