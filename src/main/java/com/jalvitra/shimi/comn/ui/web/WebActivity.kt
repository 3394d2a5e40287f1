/*
 * Hosts a WebView screen whose page events all pass through one listener: titles go to the header,
 * and script requests go to AppHelper. initViews must run before back or destroy, which use the
 * view it sets up.
 */
package com.jalvitra.shimi.comn.ui.web

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.alibaba.android.arouter.facade.annotation.Route
import com.jalvitra.shimi.comn.R
import com.jalvitra.shimi.comn.base.BaseActivity
import com.jalvitra.shimi.comn.helper.AppHelper
import com.jalvitra.shimi.comn.suger.onClickNew
import com.jalvitra.shimi.comn.utils.JsonUtil
import com.jalvitra.shimi.comn.widgets.ActionBean
import com.jalvitra.shimi.comn.widgets.HeaderPageView
import com.jalvitra.shimi.comn.widgets.WebViewAdapter
import com.jalvitra.shimi.comn.widgets.WebViewListener

/**
 * Shows the page at the "web_url" extra. The page's title becomes the screen's title, and the
 * page can ask the app for actions through the "android" JavaScript object. With
 * "EXTRA_FLAG_GO_HOME" closing the page opens the main page.
 */
@Route(path = "/common_ly/activity/WebActivity_sm")
class WebActivity : BaseActivity() {

    companion object {
        const val WEB_URL = "web_url"
        const val GO_HOME = "EXTRA_FLAG_GO_HOME"

        /**
         * Starts the screen without GO_HOME, so closing it only returns to the caller.
         */
        fun startWeb(context: Context, url: String) {
            context.startActivity(Intent(context, WebActivity::class.java).putExtra(WEB_URL, url))
        }
    }

    private lateinit var webView: WebView

    private val listener: WebViewListener = object : WebViewAdapter() {
        override fun titleChange(title: String) {
            findViewById<HeaderPageView>(R.id.header_view).textTitle.text = title
        }

        override fun perFormAppAction(actionBean: ActionBean) {
            AppHelper.doWebAction(actionBean, this@WebActivity)
        }
    }

    override fun getLayoutId(): Int = R.layout.act_web

    @SuppressLint("SetJavaScriptEnabled")
    override fun initViews(rootView: View, savedInstanceState: Bundle?) {
        webView = findViewById(R.id.web_view)
        // Scripts must run for the page to call the bridge below; DOM storage lets the page keep
        // local data.
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView, title: String?) {
                listener.titleChange(title ?: "")
            }
        }
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String?) {
                listener.onLoadComplete()
            }
        }
        // Exposed to the page as window.android; the page calls android.action with a JSON string.
        webView.addJavascriptInterface(object {
            @JavascriptInterface
            fun action(json: String) {
                // Malformed or empty JSON is dropped without reaching the listener.
                val bean = JsonUtil.deserializeAsObjectOrNull(json, ActionBean::class.java) ?: return
                // Bridge methods run off the main thread, so the action is posted to it before it
                // touches views.
                runOnUiThread { listener.perFormAppAction(bean) }
            }
        }, "android")
        // Without a URL nothing is loaded and the screen stays blank.
        webView.loadUrl(intent.getStringExtra(WEB_URL) ?: return)
    }

    override fun initEvents(rootView: View) {
        findViewById<HeaderPageView>(R.id.header_view).imageViewBack.onClickNew { onBackPressed() }
    }

    override fun onBackPressed() {
        // Steps back through the page's history first; back closes the screen only from the first
        // page.
        if (webView.canGoBack()) webView.goBack() else finish()
    }

    override fun finish() {
        super.finish()
        // Runs on every way out through finish, including the header's back arrow.
        if (intent.getBooleanExtra(GO_HOME, false)) AppHelper.openTouch("main_page")
    }

    override fun onDestroy() {
        // Releases the view's resources before the activity is torn down.
        webView.destroy()
        super.onDestroy()
    }
}
