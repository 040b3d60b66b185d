/*
 * Plays a video in full screen from a URL passed in the intent. When both a title and a share URL
 * are passed, it also offers a toolbar action that sends the share URL to a WeChat chat as a
 * webpage card. initViews reads the three extras, creates the WeChat API handle, sets up the
 * toolbar and starts playback. The lifecycle overrides pause, resume and release the player along
 * with the activity, and the back key does nothing here.
 */
package com.raltavel.kehuduo.ui.home

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import com.raltavel.kehuduo.R
import com.raltavel.kehuduo.basic.base.BaseActivity
import com.raltavel.kehuduo.basic.base.BaseViewModel
import com.raltavel.kehuduo.basic.common.BitmapUtils
import com.raltavel.kehuduo.databinding.ActivityVideoDetailBinding
import com.raltavel.kehuduo.repositories.Constants
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * Intent extra key for the video URL; the share URL and title are read with literal keys in
 * initViews.
 */
const val kWebVideoUrl = "kWebVideoUrl"

class VideoDetailActivity:BaseActivity<ActivityVideoDetailBinding,BaseViewModel>() {
    /**
     * Assigned in initViews, and the share action reads it, so sharing cannot happen before
     * initViews has run.
     */
    lateinit var wxApi:IWXAPI
    var mVideoUrl:String? = null;
    var mShareUrl:String? = null;
    var mTitle:String? = null;

    override fun getViewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    override fun getTheBinding(): ActivityVideoDetailBinding {
        return ActivityVideoDetailBinding.inflate(layoutInflater)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)

        mVideoUrl = intent.getStringExtra(kWebVideoUrl)
        mShareUrl = intent.getStringExtra("kWebViewShareUrl")
        mTitle = intent.getStringExtra("webViewTitle")
        wxApi = WXAPIFactory.createWXAPI(this, Constants.WX_APP_ID,false)
        // Copied to a local so the null check can smart-cast, which a mutable property does not
        // allow.
        val title = mTitle
        if (title != null) {
            // The share button appears only when a share URL was passed. Otherwise the toolbar
            // shows only the title, and with no title no toolbar setup happens at all.
            if (mShareUrl != null) {
                setupToolbar(title,"分享", {
                    val webPage = WXWebpageObject()
                    webPage.webpageUrl = mShareUrl
                    val msg = WXMediaMessage(webPage)
                    msg.title = mTitle
                    // The app logo is encoded to bytes and used as the message thumbnail.
                    val bmp = BitmapFactory.decodeResource(resources, R.drawable.icon_logo)
                    val thumbBmp = BitmapUtils.bmpToByteArray(bmp, true)
                    msg.thumbData = thumbBmp
                    val req = SendMessageToWX.Req()
                    // Tags the request as "webpage" followed by the current epoch millis, so
                    // separate share requests get distinct transaction ids.
                    req.transaction = buildTransaction("webpage")
                    req.message = msg
                    // WXSceneSession sends the card to a single chat.
                    req.scene = SendMessageToWX.Req.WXSceneSession
                    wxApi.sendReq(req)

                })
            }else {
                setupToolbar(title)
            }
        }
        val videoUrl = mVideoUrl
        if(videoUrl!=null) {
            val videoPlayer = binding?.fullscreenVideoView

            // In GSYVideoPlayer's setUp(url, cacheWithPlay, title), true turns on caching while
            // playing; the title text is hidden just below.
            videoPlayer?.setUp(videoUrl,true,"测试视频")

            //隐藏标题
            videoPlayer?.titleTextView?.visibility = View.GONE
            //隐藏返回键
            videoPlayer?.backButton?.visibility = View.GONE
            //是否可以滑动调整
            videoPlayer?.setIsTouchWiget(true)
            //开始播放
            videoPlayer?.startPlayLogic()
        }
    }
    /**
     * Returns the type followed by the current millis, or only the millis when type is null, so
     * the nullable return is never actually null.
     */
    fun buildTransaction(type: String?): String? {
        return if (type == null) System.currentTimeMillis().toString() else type + System.currentTimeMillis()
    }

    /**
     * Pausing and resuming with the activity keeps the video from playing while the screen is not
     * visible.
     */
    override fun onPause() {
        super.onPause()
        binding?.fullscreenVideoView?.onVideoPause()
    }

    override fun onResume() {
        super.onResume()
        binding?.fullscreenVideoView?.onVideoResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases every GSY player in the app, not only this activity's view.
        GSYVideoManager.releaseAllVideos()
    }

    /**
     * super is not called, so the system back key neither finishes the activity nor exits the
     * player.
     */
    override fun onBackPressed() {
        //屏蔽返回键
    }
}
