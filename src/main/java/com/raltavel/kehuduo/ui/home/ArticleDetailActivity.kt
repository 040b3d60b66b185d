/*
 * Shows one article inside the inherited web view and lets the user share it to a WeChat chat.
 * initData reads the article id from the launching intent, shows a loading indicator, then fetches
 * the article in a lifecycle-bound coroutine. Success and failure both pass through the local
 * showArticle function, which hides the loader and then either builds the toolbar with a share
 * button and renders the HTML, or shows a toast. The share button exists only after a successful
 * load.
 */
package com.raltavel.kehuduo.ui.home

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import androidx.lifecycle.rxLifeScope
import com.raltavel.kehuduo.R
import com.raltavel.kehuduo.basic.common.AccountManager
import com.raltavel.kehuduo.basic.common.BitmapUtils
import com.raltavel.kehuduo.repositories.ApiHelper
import com.raltavel.kehuduo.repositories.ResponseParser
import com.raltavel.kehuduo.repositories.datamodels.ArticleInfo
import com.raltavel.kehuduo.ui.common.WebViewActivity
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp

/**
 * Intent extra key under which the caller puts the article's Int id.
 */
const val kArticleDetailId = "kArticleDetailId"

class ArticleDetailActivity : WebViewActivity() {

    var articleId: Int = 0
    var articleInfo: ArticleInfo? = null

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // Falls back to 0 when the extra is missing, so the request then goes to ctArticle/info/0.
        articleId = intent.getIntExtra(kArticleDetailId, 0)
        showLoading()

        // Shows the loaded article, or a toast with the error message
        fun showArticle(success: Boolean, msg: String?, responseObj: ArticleInfo?) {
            hideLoading()
            if (success) {
                articleInfo = responseObj
                mTitle = articleInfo?.caTitle
                setupToolbar(
                    title = articleInfo?.caTitle,
                    rightBtnText = "分享",
                    rightBtnClickListener = object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            var webpage = WXWebpageObject()
                            // When no user is signed in, the string template writes the text null
                            // as the userId value.
                            webpage.webpageUrl =
                                "https://share.example/auth?id=${articleId}&type=article&userId=${AccountManager.user?.id}"
                            var msg = WXMediaMessage(webpage)
                            msg.title = articleInfo?.caTitle
                            val thumbBmp = BitmapFactory.decodeResource(resources, R.drawable.icon_logo)
                            msg.thumbData = BitmapUtils.bmpToByteArray(thumbBmp, true)
                            var req = SendMessageToWX.Req()
                            req.transaction = buildTransaction("webpage")
                            req.message = msg
                            //  发送的目标场景， 可以选择发送到会话 WXSceneSession 或者朋友圈 WXSceneTimeline。 默认发送到会话。
                            req.scene = SendMessageToWX.Req.WXSceneSession
                            wxApi.sendReq(req)
                        }

                    }
                )
                // Renders the article's HTML string directly with no base URL instead of
                // navigating to a page address.
                binding?.webview?.loadDataWithBaseURL(null, articleInfo?.content, "text/html", "UTF-8", null)
            } else {
                // A failure with a null message only hides the loader and shows no toast.
                msg?.let {
                    showToast(it)
                }
            }
        }

        rxLifeScope.launch({
            val responseObj = RxHttp.get("ctArticle/info/${articleId}")
                .addAll(mapOf<String, Any>())
                .toParser(object : ResponseParser<ArticleInfo>() {})
                .await()
            // The try covers only the UI update, so it catches errors raised while showing the
            // article; network and parse errors go to the second lambda.
            try {
                showArticle(true, null, responseObj)
            } catch (e: Throwable) {
                e.printStackTrace()
                showArticle(false, "数据处理异常", null)
            }
        }, {
            // ApiHelper.getMsg turns the request or parse throwable into the toast text.
            showArticle(false, ApiHelper.getMsg(it), null)
        })

    }
}
