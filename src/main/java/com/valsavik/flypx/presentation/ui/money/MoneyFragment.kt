/*
 * Loads one fixed secure web page into the layout's WebView, with JavaScript on and cached content
 * preferred, and logs every link the page navigates to while letting the WebView open it itself.
 */
package com.valsavik.flypx.presentation.ui.money

import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.valsavik.flypx.R
import com.valsavik.flypx.presentation.base.BaseViewFragment
import com.valsavik.flypx.util.d

class MoneyFragment : BaseViewFragment() {
    override fun getViewId() = R.layout.fragment_money

    override fun afterView(view: View) {
        view.findViewById<WebView>(R.id.webview).settings.javaScriptEnabled = true

        // Uses a cached copy even when it has expired and goes to the network only when nothing is
        // cached.
        view.findViewById<WebView>(R.id.webview).settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK

        view.findViewById<WebView>(R.id.webview).webViewClient = object : WebViewClient() {
            // Returning false keeps the navigation inside this WebView instead of passing it to
            // another app; the URL is only logged.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                d(this, " URL ${request?.url?.toString()}")
                return false
            }
        }

        view.findViewById<WebView>(R.id.webview).loadUrl("https://secure.moneygram.com/")
    }
}
