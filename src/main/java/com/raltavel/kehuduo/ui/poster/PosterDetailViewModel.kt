/*
 * Loads a poster's description and image URL, fetches a server-generated poster image, and uploads
 * a QR code image to OSS before registering its URL with the server. Each operation reports on the
 * shared _apiResult, tagged with one of three numeric API codes: Start before the network work,
 * then Success or Failure. posterId must be set before getPosterInfo or getQRCodeImg, since it is
 * interpolated into the request path, and a null id becomes the text "null" in the URL. The upload
 * chains a token fetch, an asynchronous OSS upload and a second coroutine for the server call, so
 * its Success arrives only after all three finish.
 */
package com.raltavel.kehuduo.ui.poster

import android.util.Log
import androidx.lifecycle.rxLifeScope
import com.raltavel.kehuduo.TAG
import com.raltavel.kehuduo.basic.base.BaseViewModel
import com.raltavel.kehuduo.basic.common.AccountManager
import com.raltavel.kehuduo.basic.common.OSSUtils
import com.raltavel.kehuduo.repositories.ApiHelper
import com.raltavel.kehuduo.repositories.ApiStatus
import com.raltavel.kehuduo.repositories.ResponseParser
import com.raltavel.kehuduo.repositories.Status
import com.raltavel.kehuduo.repositories.datamodels.OSSTokenInfo
import com.raltavel.kehuduo.repositories.datamodels.PosterInfo
import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp

class PosterDetailViewModel : BaseViewModel() {

    /**
     * These codes say which request an ApiStatus belongs to, so observers of the single _apiResult
     * can tell the three operations apart.
     */
    val APIGetPosterInfo = 1
    val APIGetQRCode = 2
    val APIUploadQRCode = 3

    var posterId: Int? = null

    var posterDesc: String? = null

    var posterImgUrl: String? = null

    fun getPosterInfo() {
        rxLifeScope.launch({
            _apiResult.value =
                ApiStatus(Status.Start, APIGetPosterInfo, "")
            val posterInfo =
                RxHttp.get("/v1/poster/info/${posterId}")
                    .toParser(object : ResponseParser<PosterInfo>() {})
                    .await()
            // Both fields are overwritten only when the request succeeds; on failure they keep
            // their previous values.
            posterDesc = posterInfo.cpDesc
            posterImgUrl = posterInfo.cpUrl
            _apiResult.value =
                ApiStatus.Success(APIGetPosterInfo)
        }, {
            _apiResult.value = ApiStatus.Failure(
                APIGetPosterInfo,
                ApiHelper.getMsg(it)
            )
        })
    }

    fun getQRCodeImg() {
        rxLifeScope.launch({
            _apiResult.value = ApiStatus(Status.Start, APIGetQRCode, "")
            val resultMap =
                RxHttp.postJson("/v1/customer/getPosterImg/${posterId}")
                    .connectTimeout(30 * 1000)
                    .writeTimeout(30 * 1000)
                    .readTimeout(30 * 1000)
                    .toParser(object : ResponseParser<Map<String, String>>() {}).await()
            // If the response has no imgUrl key, posterImgUrl keeps its earlier value, yet Success
            // is still reported.
            resultMap["imgUrl"]?.let {
                posterImgUrl = it
            }
            _apiResult.value = ApiStatus.Success(APIGetQRCode)
        }, {
            _apiResult.value = ApiStatus.Failure(
                APIGetQRCode,
                ApiHelper.getMsg(it)
            )
        })
    }

    fun uploadImage(
        path: String,
        fileName: String,
        size: Long
    ) {
        rxLifeScope.launch({
            _apiResult.value = ApiStatus.Start(APIUploadQRCode)

            // The token is stored on the shared OSSUtils object before uploadImageAsync is called
            // further down this coroutine.
            OSSUtils.tokenInfo =
                RxHttp.get("/oss/getALiYunOSSToken")
                    .add("tokenName","android")
                    .toParser(object : ResponseParser<OSSTokenInfo>() {})
                    .await()

            Log.i(TAG, "tokenInfo=" + (OSSUtils.tokenInfo != null))
            OSSUtils.uploadImageAsync(
                path,
                fileName,
                size,
            ) { result, imgUrl ->
                Log.i(TAG, "res=$result, $imgUrl")

                // The upload reports through a callback, so a new coroutine is launched for the
                // follow-up server call, and errors there reach its own handler, not the outer
                // one.
                rxLifeScope.launch({
                    if (result) {
                        RxHttp.postJson("/v1/customer/setQrCodeImg")
                            .add("qrCodeImg", imgUrl)
                            .toParser(object : ResponseParser<String>() {})
                            .await()

                        // The local user record changes only after the server accepts the URL, and
                        // AccountManager.sync() runs after that.
                        AccountManager.user?.qrCodeImg = imgUrl

                        AccountManager.sync()

                        _apiResult.value = ApiStatus.Success(APIUploadQRCode)
                    } else {
                        _apiResult.value =
                            ApiStatus.Failure(
                                APIUploadQRCode, "设置失败"
                            )
                    }
                }, {
                    // Falls back to the fixed failure text when ApiHelper.getMsg returns null.
                    _apiResult.value = ApiStatus.Failure(
                        APIUploadQRCode,
                        ApiHelper.getMsg(it) ?: "设置失败"
                    )
                })
            }
        }, {
            // Failures of the token request, or anything thrown while starting uploadImageAsync,
            // end up here.
            Log.e(TAG, it.stackTraceToString())
            _apiResult.value = ApiStatus.Failure(
                APIUploadQRCode,
                ApiHelper.getMsg(it)
            )
        })
    }
}
