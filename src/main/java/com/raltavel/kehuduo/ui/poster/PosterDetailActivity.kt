/*
 * Shows one poster passed in by intent extras and lets the user copy its caption, share it to a
 * WeChat chat or Moments, or save it to the gallery. Sharing and saving first fetch the poster as
 * a bitmap through Glide. If the account has no QR code image, an alert leads to the picture
 * picker, and the chosen image is uploaded through the view model. The `apiResult` observer drives
 * the loading indicator and toasts. After a successful upload it requests the QR code image again,
 * and any other success redisplays the poster.
 */
package com.raltavel.kehuduo.ui.poster

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.provider.MediaStore
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.raltavel.kehuduo.R
import com.raltavel.kehuduo.basic.base.BaseActivity
import com.raltavel.kehuduo.basic.common.AccountManager
import com.raltavel.kehuduo.basic.common.BitmapUtils
import com.raltavel.kehuduo.basic.common.DialogUtils
import com.raltavel.kehuduo.basic.common.PictureUtils
import com.raltavel.kehuduo.databinding.ActivityPosterDetailBinding
import com.raltavel.kehuduo.repositories.Constants
import com.raltavel.kehuduo.repositories.Status
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * Intent extra keys read in initViews: the id as an Int, the image URL and the caption as Strings.
 */
val kPosterId = "posterId"
val kPosterImgUrl = "posterImgUrl"
val kPosterDesc = "posterDesc"

/**
 * 海报详情：生成带个人二维码的海报，复制文案、分享、保存
 */
class PosterDetailActivity : BaseActivity<ActivityPosterDetailBinding, PosterDetailViewModel>() {
    /**
     * Created in initViews, before any share button can be pressed.
     */
    lateinit var wxApi: IWXAPI

    override fun getViewModelClass(): Class<PosterDetailViewModel> {
        return PosterDetailViewModel::class.java
    }

    override fun getTheBinding(): ActivityPosterDetailBinding {
        return ActivityPosterDetailBinding.inflate(layoutInflater)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        setupToolbar("海报详情", "上传二维码") { selectQRCode() }
        wxApi = WXAPIFactory.createWXAPI(this, Constants.WX_APP_ID, false)
        // A missing id becomes 0, and missing URL or caption extras become null.
        viewModel.posterId = intent.getIntExtra(kPosterId, 0)
        viewModel.posterImgUrl = intent.getStringExtra(kPosterImgUrl)
        viewModel.posterDesc = intent.getStringExtra(kPosterDesc)
        binding?.tvTitle?.text = viewModel.posterDesc
        showPoster()

        binding?.tvClickCopy?.setOnClickListener {
            val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboard.setPrimaryClip(ClipData.newPlainText("poster", viewModel.posterDesc))
            showToast("文案已复制到剪切板")
        }
        binding?.tvShareWechat?.setOnClickListener { share(SendMessageToWX.Req.WXSceneSession) }
        binding?.tvShareCircle?.setOnClickListener { share(SendMessageToWX.Req.WXSceneTimeline) }
        binding?.tvShareDownload?.setOnClickListener {
            withPosterBitmap {
                val uri = MediaStore.Images.Media.insertImage(contentResolver, it, viewModel.posterDesc, viewModel.posterDesc)
                showToast(if (uri != null) "已保存到相册" else "保存失败")
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        viewModel.apiResult.observe(this) {
            when (it.status) {
                Status.Start -> showLoading()
                Status.Success -> {
                    hideLoading()
                    // The QR upload is told apart from other calls by its id; after it succeeds
                    // the QR image is fetched again.
                    if (it.id == viewModel.APIUploadQRCode) {
                        showToast("设置成功")
                        viewModel.getQRCodeImg()
                    } else {
                        showPoster()
                    }
                }
                Status.Failure -> {
                    hideLoading()
                    showToast(it.message)
                }
                else -> {}
            }
        }
        // The personal poster carries the user's QR code, so one must be uploaded first.
        if (AccountManager.user?.qrCodeImg.isNullOrEmpty()) {
            // Confirming the alert opens the picture picker.
            DialogUtils.showAlert(R.string.tips, "上传您的微信二维码后即可生成专属海报", R.string.ok) {
                selectQRCode()
            }
        } else {
            viewModel.getQRCodeImg()
        }
    }

    fun showPoster() {
        binding?.ivImageView?.let { Glide.with(this).load(viewModel.posterImgUrl).into(it) }
    }

    fun selectQRCode() {
        PictureUtils.selectOnePicture(this, false) { isOk, imagePath, imageName, imageLength ->
            if (isOk && imagePath != null) {
                // When the picker gives no name, "qrcode.jpg" is used.
                viewModel.uploadImage(imagePath, imageName ?: "qrcode.jpg", imageLength)
            }
        }
    }

    /**
     * Loads the poster URL again as a full Bitmap on each call; action runs only when the load
     * succeeds, and a failure shows a toast instead.
     */
    private fun withPosterBitmap(action: (Bitmap) -> Unit) {
        Glide.with(this).asBitmap().load(viewModel.posterImgUrl).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                action(resource)
            }

            // The bitmap is used only inside action, so nothing is held here to release.
            override fun onLoadCleared(placeholder: Drawable?) {
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                showToast("图片加载失败")
            }
        })
    }

    /**
     * scene selects the destination, WXSceneSession for a chat or WXSceneTimeline for Moments.
     */
    private fun share(scene: Int) = withPosterBitmap {
        val msg = WXMediaMessage(WXImageObject(it))
        // The thumbnail is 150 px wide with the aspect ratio kept by integer division, e.g. a
        // 1080×1920 poster gives 150×266.
        val thumb = Bitmap.createScaledBitmap(it, 150, 150 * it.height / it.width, true)
        msg.thumbData = BitmapUtils.bmpToByteArray(thumb, false)
        val req = SendMessageToWX.Req()
        // A timestamp string gives each request its own transaction label.
        req.transaction = "img${System.currentTimeMillis()}"
        req.message = msg
        req.scene = scene
        wxApi.sendReq(req)
    }
}
