/*
 * Shows a web page or an HTML string in a WebView, with a title and an optional WeChat share
 * button, and hands Alipay links to the Alipay app. The companion start functions put the url,
 * HTML, title and share url into intent extras; initData reads them back, loads the content and
 * builds the toolbar, while initWebSettings, run from initViews, installs the clients that drive
 * the progress bar and the payment hand-off. The isPaying flag links openAlipayApp to onResume:
 * once the Alipay app has been launched, coming back to this screen closes it.
 */
package com.raltavel.kehuduo.ui.common

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.RequiresApi
import com.raltavel.kehuduo.R
import com.raltavel.kehuduo.TAG
import com.raltavel.kehuduo.basic.base.BaseActivity
import com.raltavel.kehuduo.basic.base.BaseViewModel
import com.raltavel.kehuduo.basic.common.BitmapUtils
import com.raltavel.kehuduo.databinding.ActivityWebViewBinding
import com.raltavel.kehuduo.repositories.Constants
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * Extra keys written by the companion start functions and read back in initData.
 */
const val kWebUrlString = "webUrlString"
const val kWebHtmlString = "kWebHtmlString"
const val kWebViewTitle = "webViewTitle"
const val kWebViewShareUrl = "kWebViewShareUrl"

open class WebViewActivity : BaseActivity<ActivityWebViewBinding, BaseViewModel>() {
    var mUrlString: String? = null
    var mHtmlString: String? = null
    var mTitle: String? = null
    /**
     * Set true only after openAlipayApp has started the Alipay app, and reset by any other
     * navigation in the WebView or by a failed launch; onResume finishes the activity while it is
     * true.
     */
    var isPaying: Boolean = false
    var mShareUrl: String? = null
    lateinit var wxApi: IWXAPI

    override fun getViewModelClass(): Class<BaseViewModel> = BaseViewModel::class.java

    override fun getTheBinding(): ActivityWebViewBinding = ActivityWebViewBinding.inflate(layoutInflater)

    @SuppressLint("SetJavaScriptEnabled")
    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        initWebSettings()
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // Created here so the share button's click handler below can use it, since wxApi is
        // lateinit.
        wxApi = WXAPIFactory.createWXAPI(this, Constants.WX_APP_ID, false)
        mUrlString = intent.getStringExtra(kWebUrlString)
        mHtmlString = intent.getStringExtra(kWebHtmlString)
        mTitle = intent.getStringExtra(kWebViewTitle)
        mShareUrl = intent.getStringExtra(kWebViewShareUrl)
        // A url extra wins: the HTML extra is loaded only when no url was passed, and with neither
        // extra the WebView stays empty.
        mUrlString?.let {
            binding?.webview?.loadUrl(it)
        } ?: mHtmlString?.let {
            val text = Html.fromHtml(it).toString()
            binding?.webview?.loadDataWithBaseURL(null, text, "text/html", "UTF-8", null)
        }

        // With no title extra no toolbar is set here and onReceivedTitle later fills it from the
        // page's own title; with a title, a share url decides whether the toolbar gets the 分享
        // button.
        mTitle?.let { title ->
            mShareUrl?.also {
                // The button sends the share url as a WeChat web page message, titled like the
                // toolbar and with the icon_logo drawable as thumbnail, to a chat session.
                setupToolbar(title = title, rightBtnText = "分享") {
                    val webpage = WXWebpageObject()
                    webpage.webpageUrl = mShareUrl
                    val msg = WXMediaMessage(webpage)
                    msg.title = mTitle
                    val thumbBmp = BitmapFactory.decodeResource(resources, R.drawable.icon_logo)
                    msg.thumbData = BitmapUtils.bmpToByteArray(thumbBmp, true)
                    val req = SendMessageToWX.Req()
                    req.transaction = buildTransaction("webpage")
                    req.message = msg
                    req.scene = SendMessageToWX.Req.WXSceneSession
                    wxApi.sendReq(req)
                }
            } ?: setupToolbar(title = title)
        }
    }

    override fun onPause() {
        super.onPause()
        Log.v(TAG, "Web onPause order:isPaying = " + isPaying)
    }

    override fun onResume() {
        super.onResume()
        Log.v(TAG, "Web onResume order:isPaying = " + isPaying)
        // Returning here after the Alipay app was launched finishes the activity instead of
        // showing the page again.
        if (isPaying) {
            finish()
        }
    }

    @SuppressLint("NewApi", "SetJavaScriptEnabled")
    fun initWebSettings() {
        // Every setting goes through binding?.webview, so with no binding the whole method does
        // nothing.
        val webSettings = binding?.webview?.settings
        webSettings?.defaultTextEncodingName = "UTF-8"
        webSettings?.textZoom = 100
        //自适应屏幕
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSettings?.layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
        } else {
            webSettings?.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
        }
        webSettings?.useWideViewPort = false
        webSettings?.loadWithOverviewMode = true
        webSettings?.setBuiltInZoomControls(false)
        webSettings?.setSupportZoom(false)
        webSettings?.setDisplayZoomControls(false)
        webSettings?.javaScriptEnabled = true
        webSettings?.savePassword = false
        webSettings?.cacheMode = WebSettings.LOAD_DEFAULT
        webSettings?.domStorageEnabled = true
        binding?.webview?.isVerticalScrollBarEnabled = false
        binding?.webview?.setVerticalScrollbarOverlay(false)
        binding?.webview?.isHorizontalScrollBarEnabled = false
        binding?.webview?.setHorizontalScrollbarOverlay(false)
        // This client, with the Alipay hand-off and the progress bar hiding, is installed on every
        // API level. Below API 24 the WebView asks the url form of shouldOverrideUrlLoading.
        binding?.webview?.webViewClient = object : WebViewClient() {
            @RequiresApi(Build.VERSION_CODES.O)
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                if (request?.url.toString().startsWith("alipays://", true)) {
                    request?.url?.also {
                        openAlipayApp(it)
                    }
                    return true
                } else {
                    isPaying = false
                    return super.shouldOverrideUrlLoading(view, request)
                }
            }

            @Deprecated("Used below API 24")
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // Same split as the request form above, tested on the raw url string.
                if (url?.startsWith("alipays://", true) == true) {
                    openAlipayApp(Uri.parse(url))
                    return true
                }
                isPaying = false
                return super.shouldOverrideUrlLoading(view, url)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                // Shown on every page start and hidden on finish, with onProgressChanged filling
                // it in between.
                binding?.webviewProgressbar?.visibility = View.VISIBLE
                super.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                binding?.webviewProgressbar?.visibility = View.GONE
                super.onPageFinished(view, url)
            }

            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                Log.e(TAG, "onReceivedSslError")
            }
        }
        binding?.webview?.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                binding?.webviewProgressbar?.progress = newProgress
                super.onProgressChanged(view, newProgress)
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                // Only fills the toolbar when no title extra was passed, so a passed title is
                // never replaced by the page's.
                if (mTitle == null) {
                    setupToolbar(title = title)
                }
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun openAlipayApp(uri: Uri) {
        // Launches whatever app handles the uri with ACTION_VIEW; if none does, startActivity
        // throws, the toast is shown and isPaying stays false, so onResume keeps the page open.
        try {
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.data = uri
            startActivity(intent)
            isPaying = true
        } catch (e: Exception) {
            showToast("无法打开支付宝App")
            isPaying = false
        }
    }

    fun buildTransaction(type: String?): String {
        // Builds the WeChat request id from the current milliseconds, e.g. type webpage at time
        // 123 gives webpage123 and a null type gives 123.
        return if (type == null) System.currentTimeMillis().toString() else "$type${System.currentTimeMillis()}"
    }

    companion object {
        /**
         * Passes no share url, so the toolbar gets no share button.
         */
        fun start(context: Context, url: String?, title: String?) {
            val intent = Intent(context, WebViewActivity::class.java).apply {
                putExtra(kWebUrlString, url)
                putExtra(kWebViewTitle, title)
            }
            context.startActivity(intent)
        }

        fun start(context: Context, url: String?, title: String?, shareUrl: String?) {
            val intent = Intent(context, WebViewActivity::class.java).apply {
                putExtra(kWebUrlString, url)
                putExtra(kWebViewTitle, title)
                putExtra(kWebViewShareUrl, shareUrl)
            }
            context.startActivity(intent)
        }

        /**
         * Passes HTML instead of a url; initData loads it only because no url extra is set.
         */
        fun startWithHtml(context: Context, html: String?, title: String?) {
            val intent = Intent(context, WebViewActivity::class.java).apply {
                putExtra(kWebHtmlString, html)
                putExtra(kWebViewTitle, title)
            }
            context.startActivity(intent)
        }
    }
}
