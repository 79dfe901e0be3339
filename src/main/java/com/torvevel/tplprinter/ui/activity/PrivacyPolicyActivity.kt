/*
 * Shows either the user license or the privacy policy as a web page, chosen by an intent extra.
 * The two start functions set that extra. `loadPolicy` then builds the URL from the service base
 * URL, a document path and the current language. Links open inside the same WebView, and a
 * progress bar tracks loading. On destroy the WebView is detached and torn down before the
 * activity finishes destroying.
 */
package com.torvevel.tplprinter.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.isVisible
import com.torvevel.common.mvvmhelper.base.BaseViewModel
import com.torvevel.common.util.LocaleManager
import com.torvevel.common.view.activity.BaseActivity
import com.torvevel.network.TplHttp
import com.torvevel.tplprinter.R
import com.torvevel.tplprinter.databinding.ActivityPrivacyPolicyBinding

/**
 * 隐私政策
 */
class PrivacyPolicyActivity : BaseActivity<BaseViewModel, ActivityPrivacyPolicyBinding>() {

    companion object {
        //协议页面区分的KEY
        private const val AGREEMENT = "AGREEMENT"
        private const val LICENSE = "LICENSE"
        private const val PRIVACY = "PRIVACY"
        /**
         * The language code goes after "language_type=". For example, "en" gives SERVICE_URL +
         * "/file/license?language_type=en".
         */
        const val LICENSE_APL = "/file/license?language_type="
        const val PRIVACY_APL = "/file/policy?language_type="
        fun startLicense(context: Context) {
            context.startActivity(Intent(context, PrivacyPolicyActivity::class.java)
                .putExtra(AGREEMENT, LICENSE))
        }

        fun startPrivacy(context: Context) {
            context.startActivity(Intent(context, PrivacyPolicyActivity::class.java)
                .putExtra(AGREEMENT, PRIVACY))
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        mBind.webView.run {
            this.webViewClient = object : WebViewClient() {
                // Loads every clicked link in this WebView and returns true, so no external
                // browser handles it.
                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    //在当前的webview中跳转到新的url
                    view?.loadUrl(request?.url.toString())
                    return true
                }
            }
            this.webChromeClient = object : WebChromeClient() {
                // The bar is hidden once loading reaches 100 and shown with the current value for
                // anything lower.
                override fun onProgressChanged(view: WebView, newProgress: Int) {
                    if (newProgress == 100) {
                        mBind.progressBar.isVisible = false
                    } else {
                        mBind.progressBar.isVisible = true
                        mBind.progressBar.progress = newProgress
                    }
                }
            }
            settings.javaScriptEnabled = true
        }
    }

    private fun loadPolicy() {
        var toolBarTitle = ""
        // Only the value PRIVACY chooses the policy. Any other value, or no extra at all, shows
        // the license.
        val agreement = intent.getStringExtra(AGREEMENT)
        val lang = LocaleManager.getLanguage()
        if (PRIVACY == agreement) {
            toolBarTitle = getString(R.string.text_privacy_policy)
            mBind.webView.loadUrl(TplHttp.SERVICE_URL + PRIVACY_APL + lang)
        } else {
            toolBarTitle = getString(R.string.text_user_license_agreement)
            mBind.webView.loadUrl(TplHttp.SERVICE_URL + LICENSE_APL + lang)
        }
        // The title set here matches whichever document was chosen above.
        mToolbar.initBack(toolBarTitle, onBack = { finish() })
    }

    override fun initView(savedInstanceState: Bundle?) {
        initWebView()
        loadPolicy()
    }

    override fun onDestroy() {
        // Removed from its parent first, then loading is stopped and its state cleared before
        // `destroy`. The cast assumes the WebView sits inside a `ViewGroup`.
        mBind.webView.apply {
            (parent as ViewGroup).removeView(this)
            stopLoading()
            settings.javaScriptEnabled = false
            loadUrl("about:blank")
            removeAllViews()
            clearCache(true)
            clearHistory()
            clearFormData()
            destroy()
        }
        // Called after the WebView teardown so the view is released while the activity is still
        // valid.
        super.onDestroy()
    }
}
