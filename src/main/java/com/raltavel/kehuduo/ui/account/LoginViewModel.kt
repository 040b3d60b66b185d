/*
 * Runs a login screen's logic: it holds the entered phone number, a privacy-consent flag and an
 * SMS message id, requests SMS codes, and posts a login request whose fields depend on the login
 * type. getSmsCode stores the server's SmsId, and login later sends it as msgId for SMS and bind
 * logins. Login progress goes out through loginResult as Start, then Success or Failure. SMS
 * requests report through the inherited _apiResult, tagged with APIIdGetSmsCode. Both network
 * calls run in rxLifeScope with a separate error callback.
 */
package com.raltavel.kehuduo.ui.account

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.rxLifeScope
import com.raltavel.kehuduo.basic.base.BaseViewModel
import com.raltavel.kehuduo.basic.common.AccountManager
import com.raltavel.kehuduo.repositories.ApiHelper
import com.raltavel.kehuduo.repositories.ApiStatus
import com.raltavel.kehuduo.repositories.ResponseParser
import com.raltavel.kehuduo.repositories.Status
import com.raltavel.kehuduo.repositories.datamodels.LoginInfo
import com.raltavel.kehuduo.utils.DeviceIDUtils
import com.tencent.bugly.crashreport.BuglyLog
import com.tencent.bugly.crashreport.CrashReport
import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp

class LoginViewModel : BaseViewModel() {

    /**
     * Stays null until getSmsCode succeeds or setMsgId is called. The SMS_LOGIN and BIND_LOGIN
     * branches of login read it.
     */
    private var msgId: SmsId? = null
    private var phone: String? = null
    private var privacyChecked = false

    /**
     * Sent in every ApiStatus from getSmsCode, so observers of the shared _apiResult can tell this
     * request from others.
     */
    val APIIdGetSmsCode = 1

    private val _loginResult = MutableLiveData<ApiStatus>()

    fun setPrivacyChecked(privacyChecked: Boolean) {
        this.privacyChecked = privacyChecked
    }

    fun getPrivacyChecked() = privacyChecked

    val loginResult: LiveData<ApiStatus>
        get() = _loginResult


    fun getPhone() = phone

    fun setPhone(phone: String?) {
        this.phone = phone
    }


    fun getMsgId() = msgId

    fun setMsgId(msgId: SmsId?) {
        this.msgId = msgId
    }


    enum class LoginType(raw: String) {
        PHONE_LOGIN("PHONE_LOGIN"),
        SMS_LOGIN("SMS_LOGIN"),
        WECHAT_LOGIN("WECHAT_LOGIN"),
        BIND_LOGIN("BIND_LOGIN")
    }

    /**
     * Start is set before the coroutine is launched, so observers always see it before the result.
     * token carries a third-party token for PHONE_LOGIN and WECHAT_LOGIN, and the SMS code for
     * SMS_LOGIN. Null arguments are sent as empty strings.
     */
    fun login(
        type: LoginType,
        phone: String?,
        token: String?,
        openId: String?
    ) {
        _loginResult.value = ApiStatus(Status.Start, "")
        rxLifeScope.launch({
            val deviceId = DeviceIDUtils.getUniqueID()

            val params: Map<String, String> = when (type) {
                // This branch sends no phone field. code, msgId and openId are sent as empty
                // strings.
                LoginType.PHONE_LOGIN -> {
                    mapOf(
                        "loginType" to type.name,
                        "thirdPartyToken" to (token ?: ""),
                        "code" to "",
                        "msgId" to "",
                        "openId" to "",
                        "deviceId" to deviceId
                    )
                }

                LoginType.SMS_LOGIN -> {
                    mapOf(
                        "phone" to (phone ?: ""),
                        "loginType" to type.name,
                        "code" to (token ?: ""),
                        "msgId" to (msgId?.msgId ?: ""),
                        "deviceId" to deviceId
                    )
                }

                LoginType.WECHAT_LOGIN -> {
                    mapOf(
                        "phone" to (phone ?: ""),
                        "loginType" to type.name,
                        "thirdPartyToken" to (token ?: ""),
                        "openId" to (openId ?: ""),
                        "deviceId" to deviceId
                    )
                }

                // With an SMS msgId the token is sent as the SMS code, otherwise as a third-party token
                LoginType.BIND_LOGIN -> {
                    // Example: with msgId = SmsId("42") and token "1234", the request sends
                    // thirdPartyToken "", code "1234" and msgId "42". With msgId null, it sends
                    // thirdPartyToken "1234", code "" and msgId "". A null SmsId and an SmsId
                    // holding null behave the same.
                    mapOf(
                        "phone" to (phone ?: ""),
                        "loginType" to type.name,
                        "thirdPartyToken" to if (msgId?.msgId == null && token != null) {
                            token
                        } else {
                            ""
                        },
                        "openId" to (openId ?: ""),
                        "msgId" to (msgId?.msgId ?: ""),
                        "code" to (if (msgId?.msgId != null && token != null) {
                            token
                        } else {
                            ""
                        }),
                        "deviceId" to deviceId
                    )
                }
            }
            // await suspends until the response is parsed into LoginInfo. Any thrown error skips
            // the lines below and goes to the error lambda.
            val loginInfo = RxHttp.postJson("/applogin")
                .addAll(params)
                .toParser(object : ResponseParser<LoginInfo>() {})
                .await()

            // Stored before Success is posted, so an observer reacting to Success can already read
            // the new login info.
            AccountManager.loginInfo = loginInfo
            _loginResult.value = ApiStatus(Status.Success, "")

        }, {
            // The failure status carries a code from ApiHelper.getCode and the exception message,
            // or a fixed fallback text when the message is null.
            BuglyLog.i("LOGIN", "login error: phone:$phone, type:${type.name}")
            CrashReport.postCatchedException(it)
            _loginResult.value = ApiStatus(
                Status.Failure,
                ApiHelper.getCode(it),
                it.message ?: "登录失败"
            )
        })
    }


    data class SmsId(val msgId: String?)

    fun validParams(): Boolean {
        return true
    }


    fun getSmsCode() {
        phone?.let {
            // The phone must be exactly 11 characters and not blank. For example, "1380013800" (10
            // characters) fails, and so do 11 spaces. A null phone takes the run branch below with
            // the same message. Both paths return before Start is posted.
            if (it.isBlank() || it.length != 11) {
                _apiResult.value = ApiStatus(Status.Failure, APIIdGetSmsCode, "请输入正确的手机号码")
                return
            }
        } ?: run {
            _apiResult.value = ApiStatus(Status.Failure, APIIdGetSmsCode, "请输入正确的手机号码")
            return
        }

        _apiResult.value = ApiStatus(Status.Start, APIIdGetSmsCode, "")

        rxLifeScope.launch({
            val parms = mapOf("phone" to phone)
            val smsId = RxHttp.postJson("/phoneCode/sendPhoneCode")
                .addAll(parms)
                .toParser(object : ResponseParser<SmsId>() {})
                .await()
            // Replaces any earlier id, so the next login sends the id of the most recently
            // requested code.
            msgId = smsId
            _apiResult.value = ApiStatus(Status.Success, APIIdGetSmsCode, "")
        }, {
            BuglyLog.i("LOGIN", "get sms error $phone")
            CrashReport.postCatchedException(it)
            val msg = ApiHelper.getMsg(it) ?: "获取验证码失败"
            _apiResult.value = ApiStatus(Status.Failure, APIIdGetSmsCode, msg)
        })
    }
}
