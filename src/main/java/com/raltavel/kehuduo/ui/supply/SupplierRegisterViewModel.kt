/*
 * Sends company registration forms and uploads a company logo, reporting each step through the
 * inherited _apiResult as an ApiStatus. Each request runs in rxLifeScope with an error block that
 * turns the thrown error into a Failure status, using ApiHelper.getMsg for the message. A logo
 * upload first fetches an OSS token, stores it on OSSUtils, then uploads the file. The returned
 * URL is kept in companyLogo, where a caller can read it before calling a register method.
 */
package com.raltavel.kehuduo.ui.supply

import android.util.Log

import androidx.lifecycle.rxLifeScope

import com.raltavel.kehuduo.TAG
import com.raltavel.kehuduo.basic.base.BaseViewModel
import com.raltavel.kehuduo.basic.common.OSSUtils
import com.raltavel.kehuduo.repositories.ApiHelper
import com.raltavel.kehuduo.repositories.ApiStatus
import com.raltavel.kehuduo.repositories.ResponseParser
import com.raltavel.kehuduo.repositories.Status
import com.raltavel.kehuduo.repositories.datamodels.OSSTokenInfo
import com.raltavel.kehuduo.repositories.datamodels.Supplier

import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp

class SupplierRegisterViewModel: BaseViewModel() {
    /**
     * Codes carried inside ApiStatus so observers can tell which operation a status belongs to.
     */
    val companyLogoUploaded = 1
    val getSupplierInfoSuccess = 2
    val registerSupplierSuccess = 3

    var uploadFile: String? = null

    var companyLogo: String? = null
    var supplier: Supplier? = null

    /**
     * Success is reported with code 0, not with one of the codes above, so observers cannot match
     * it to an operation code.
     */
    fun registerDemander(companyName: String, companyLogo: String, companyAddress: String, legalPerson: String, companyDesc: String?) {
        _apiResult.value = ApiStatus.Start

        rxLifeScope.launch( {
            // companyDesc may be null and is put into the map as is.
            val params = mapOf(
                "companyName" to companyName,
                "companyDesc" to companyDesc,
                "companyLogo" to companyLogo,
                "companyAddress" to companyAddress,
                "legalPerson" to legalPerson
            )
            RxHttp.postJson("/v1/supplyAndDemand/registerDemander")
                .addAll(params)
                .toParser(object : ResponseParser<String>() {})
                .await()
            _apiResult.value = ApiStatus(Status.Success, 0, "")
        }, {
            _apiResult.value = ApiStatus.Failure(ApiHelper.getMsg(it))
        })
    }

    fun registerSupplier(bankPhone: String, legalCard: String, businessScope: String, companyDesc: String?, companyName: String, companyAddress: String, legalPerson: String, companyLogo: String) {
        _apiResult.value = ApiStatus.Start

        rxLifeScope.launch( {
            val params = mapOf(
                "companyName" to companyName,
                "companyAddress" to companyAddress,
                "businessScope" to businessScope,
                "legalPerson" to legalPerson,
                "bankPhone" to bankPhone,
                "legalCard" to legalCard,
                "companyDesc" to companyDesc,
                "companyLogo" to companyLogo
            )
            RxHttp.postJson("/v1/supplyAndDemand/registerSupplier")
                .addAll(params)
                .toParser(object : ResponseParser<String>() {})
                .await()
            // Tagged with registerSupplierSuccess so observers can tell this result apart from
            // logo upload statuses.
            _apiResult.value = ApiStatus(Status.Success, registerSupplierSuccess, "")
        }, {
            _apiResult.value = ApiStatus.Failure(ApiHelper.getMsg(it))
        })
    }

    fun uploadImage(path: String, fileName: String, size: Long) {
        rxLifeScope.launch( {
            // Set before any request, so it keeps the local path even when the token request or
            // upload fails.
            uploadFile = path
            _apiResult.value = ApiStatus.Start(companyLogoUploaded)
            val tokenInfo = RxHttp.get("/oss/getALiYunOSSToken")
                .add("tokenName", "android")
                .toParser(object : ResponseParser<OSSTokenInfo>() {})
                .await()
            // The token is stored on the shared OSSUtils object before the upload call.
            OSSUtils.tokenInfo = tokenInfo
            Log.i(TAG, "tokenInfo=${OSSUtils.tokenInfo}")
            OSSUtils.uploadImageAsync(path, fileName, size) { res, url ->
                Log.i(TAG, "res=$res, $url")
                // A fresh launch posts the callback's outcome, and its error block falls back to a
                // fixed message when ApiHelper.getMsg gives none.
                rxLifeScope.launch( {
                    if (res) {
                        companyLogo = url
                        _apiResult.value = ApiStatus.Success(companyLogoUploaded)
                    } else {
                        _apiResult.value = ApiStatus.Failure(companyLogoUploaded, "上传失败")
                    }
                }, {
                    _apiResult.value = ApiStatus.Failure(
                        companyLogoUploaded,
                        ApiHelper.getMsg(it) ?: "上传失败"
                    )

                })
            }
        }, {
            // A failed token request is logged with its stack trace and still reported under
            // companyLogoUploaded.
            Log.e(TAG, it.stackTraceToString())
            _apiResult.value = ApiStatus.Failure(companyLogoUploaded, ApiHelper.getMsg(it))
        })
    }
}
