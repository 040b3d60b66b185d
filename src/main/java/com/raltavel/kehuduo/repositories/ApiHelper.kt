/*
 * Maps request failures to numeric codes and user-facing messages, and sets up the shared RxHttp
 * client. setupHttpClient picks BASE_URL from the kehuduo.api system property, with a default that
 * depends on build type, then adds a hook that stamps device, app and token headers on each
 * request. Until setupHttpClient runs, BASE_URL keeps the debug default that ResponseParser
 * matches URLs against.
 */
package com.raltavel.kehuduo.repositories

import com.raltavel.kehuduo.BuildConfig
import com.raltavel.kehuduo.utils.DeviceIDUtils
import com.raltavel.kehuduo.utils.HttpUtils
import com.raltavel.kehuduo.utils.PreferenceUtils
import com.google.gson.JsonSyntaxException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.TimeoutCancellationException
import rxhttp.RxHttpPlugins
import rxhttp.wrapper.exception.HttpStatusCodeException
import rxhttp.wrapper.exception.ParseException
import android.os.Build

/**
 * Marker message that ApiStatus.isNoMore compares against to tell a no-more-data Success apart.
 */
const val kStatusNoMore = "NoMore";

object ApiHelper {
    @JvmField
    var BASE_URL = System.getProperty("kehuduo.api", "http://203.0.113.10:8888/api")
    /**
     * Codes arrive as strings; a null or non-numeric code, or any other throwable, yields -1, e.g.
     * code "abc" gives -1.
     */
    val Throwable.code: Int
        get() {
            val errorCode = when (this) {
                is HttpStatusCodeException -> statusCode
                is ParseException -> this.errorCode
                else -> "-1"
            }
            return errorCode?.toIntOrNull() ?: -1;
        }

    val Throwable.msg: String
        get() {
            return when (this) {
                is UnknownHostException -> "当前无网络，请检查你的网络设置"
                is SocketTimeoutException, is TimeoutException, is TimeoutCancellationException -> "连接超时,请稍后再试"
                is ConnectException -> "网络不给力，请稍候重试！"
                is HttpStatusCodeException -> {
                    // Uses the code extension above, so only a 401 status gets the re-login text.
                    if (code == 401) {
                        "请重新登录"
                    } else "请求失败"
                }
                is JsonSyntaxException -> {
                    "数据解析失败,请检查数据是否正确"
                }
                is ParseException -> {
                    // Falls back to the error code when there is no message.
                    message ?: this.errorCode
                }
                else -> "请求失败，请稍后再试"
            }
        }

    @JvmName("msgOf")
    fun getMsg(e: Throwable): String = e.msg

    @JvmName("codeOf")
    fun getCode(e: Throwable): Int = e.code

    fun setupHttpClient() {
        if (BuildConfig.BUILD_TYPE == "debug") {
            BASE_URL = System.getProperty("kehuduo.api", "http://203.0.113.10:8888/api")
        } else {
            BASE_URL = System.getProperty("kehuduo.api", "https://api.backend.example/api/")
        }
        RxHttpPlugins.init(RxHttpPlugins.getOkHttpClient())
            .setOnParamAssembly {
                it.addHeader("K-Build", "${Build.VERSION.RELEASE}(${Build.VERSION.SDK_INT})")
                it.addHeader("K-UID", DeviceIDUtils.udid)
                it.addHeader("K-Device", HttpUtils.getDeviceInfo())
                it.addHeader("K-Client", HttpUtils.getAppInfo())
                // The header is set only when a token is stored; the token is read twice.
                if (PreferenceUtils.getUserToken() != null) {
                    it.addHeader("token", PreferenceUtils.getUserToken())
                }
                it;
            }
    }
}
