/*
 * Uploads a group's business license image. It fetches an OSS token, stores it on OSSUtils, starts
 * the upload, and then sends the returned url to the group's addCompany endpoint. Each branch of
 * the upload callback hides the loading indicator that was shown at the start.
 */
package com.raltavel.kehuduo.ui.groups

import android.util.Log
import androidx.lifecycle.rxLifeScope
import com.raltavel.kehuduo.TAG
import com.raltavel.kehuduo.basic.common.OSSUtils
import com.raltavel.kehuduo.repositories.ApiHelper
import com.raltavel.kehuduo.repositories.datamodels.OSSTokenInfo
import rxhttp.toResponse
import rxhttp.wrapper.param.RxHttp

suspend fun GroupIntroduceActivity.uploadImage(path:String,fileName:String,size:Long){
    showLoading()
    val tokenInfo = RxHttp.get("/oss/getALiYunOSSToken").add("tokenName","android")
        .toResponse<OSSTokenInfo>()
        .await()
    // This shared token is assigned before uploadImageAsync is called.
    OSSUtils.tokenInfo = tokenInfo
    Log.i(TAG,"tokenInfo=${OSSUtils.tokenInfo}")
    OSSUtils.uploadImageAsync(path, fileName, size) { success, url ->
        Log.i(TAG,"res=$success, $url")
        // The callback cannot suspend, so the follow-up request runs in a new rxLifeScope
        // coroutine, and the second lambda handles any error it throws.
        rxLifeScope.launch ({
            if (!success){
                hideLoading()
                showToast("上传失败")
            }else {
                val params =
                    mapOf("id" to viewModel.groupInfo?.id, "businessLicenseImg" to url)
                RxHttp.postJson("/v1/group/addCompany")
                    .addAll(params)
                    .toResponse<OSSTokenInfo>()
                    .await()
                hideLoading()
                showToast("上传成功，等待审核")
            }
        },{
            hideLoading()
            showToast(ApiHelper.getMsg(it)?:"上传失败")
        })

    }

}
