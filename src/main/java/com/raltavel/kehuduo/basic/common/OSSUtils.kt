/*
 * Uploads files to Alibaba Cloud OSS with a temporary STS token fetched from the backend and
 * cached in tokenInfo. uploadImage is a suspending upload on the IO dispatcher that fetches the
 * token itself when it is missing, and returns the public URL or null. uploadImageAsync uses the
 * SDK's asynchronous put and reports through a callback, but it needs the token to be cached
 * already by getOssToken or uploadImage. Both build a new client for each call and store the
 * object at dir plus fileName.
 */
package com.raltavel.kehuduo.basic.common

import android.net.Uri
import android.util.Log
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.raltavel.kehuduo.App
import com.raltavel.kehuduo.TAG
import com.raltavel.kehuduo.repositories.ResponseParser
import com.raltavel.kehuduo.repositories.datamodels.OSSTokenInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp

/**
 * OSS 上传
 */
object OSSUtils {
    /**
     * Cached STS credentials, bucket and URL parts shared by both uploads; getOssToken always
     * overwrites it, and uploadImage fills it only when it is null.
     */
    var tokenInfo: OSSTokenInfo? = null

    var oss: OSS? = null

    /**
     * 获取 oss token
     */
    suspend fun getOssToken() {
        withContext(Dispatchers.IO) {
            tokenInfo = RxHttp.get("/oss/getALiYunOSSToken")
                .add("tokenName", "android")
                .toParser(object : ResponseParser<OSSTokenInfo>() {})
                .await()
        }
    }

    /**
     * 单张上传图片
     * @param fileName 文件名 例：title.jpg
     */
    suspend fun uploadImage(path: String, fileName: String, size:Long): String? = withContext(Dispatchers.IO) {
        // A cached token is reused; when the fetch yields no token, the upload is skipped and null
        // is returned.
        if (tokenInfo == null) {
            tokenInfo = RxHttp.get("/oss/getALiYunOSSToken")
                .add("tokenName", "android")
                .toParser(object : ResponseParser<OSSTokenInfo>() {})
                .await()
            if (tokenInfo == null) return@withContext null
        }
        val token = tokenInfo!!
        val provider = OSSStsTokenCredentialProvider(token.accessKeyId, token.accessKeySecret, token.securityToken)
        val oss = OSSClient(App.applicationContext, token.endPoint, provider, null)
        // The object key is dir joined directly to fileName, so dir "img/" and fileName
        // "title.jpg" give the key "img/title.jpg" and the result baseUrl + "/img/title.jpg".
        val put = PutObjectRequest(token.bucketName, token.dir + fileName, path)
        // Asks OSS to notify callbackUrl after the upload, posting the file name and the size
        // given by the caller.
        put.callbackParam = hashMapOf(
            "callbackUrl" to token.callbackUrl,
            "callbackBody" to "filename=$fileName&size=$size"
        )
        put.callbackVars = hashMapOf(
            "x:phone" to "android",
            "x:system" to "1.0"
        )
        Log.i(TAG, "object:$fileName  url:${token.baseUrl}/${token.dir}$fileName")
        try {
            val response = oss.putObject(put)
            Log.i(TAG, response.toString())
            response.statusCode
        } catch (e: Exception) {
            Log.e(TAG, e.stackTraceToString())
            return@withContext null
        }

        return@withContext "${token.baseUrl}/${token.dir}$fileName"
    }

    fun uploadImageAsync(path: String, fileName: String, size:Long, completion: (Boolean, String) -> Unit){
        val token = tokenInfo
        // Without a cached token nothing is uploaded and completion is never invoked.
        if (token != null){

            //多线程上传图片
            val credentialProvider: OSSCredentialProvider = OSSStsTokenCredentialProvider(token.accessKeyId, token.accessKeySecret, token.securityToken)
            val asyncOSS: OSS = OSSClient(
                App.applicationContext,
                token.endPoint,
                credentialProvider,
                null
            )

            val imgUrl = "${token.baseUrl}/${token.dir}$fileName"
            // A path containing "://", such as a content URI, is uploaded as a Uri; any other path
            // is read as a file path.
            val put = if (path.contains("://")){
                PutObjectRequest(token.bucketName, token.dir + fileName, Uri.parse(path))
            }else{
                PutObjectRequest(token.bucketName, token.dir + fileName, path)
            }

            //上传并回调
            asyncOSS.asyncPutObject(put, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                    completion(true, imgUrl)
                }

                // The URL is passed on failure as well, so callers must check the Boolean before
                // using it.
                override fun onFailure(request: PutObjectRequest?, clientException: ClientException?, serviceException: ServiceException?) {
                    completion(false, imgUrl)
                    clientException?.printStackTrace()?.run { Log.e(TAG, this.toString()) }
                    serviceException?.printStackTrace()?.run { Log.e(TAG, this.toString()) }
                }
            })
        }
    }

}
