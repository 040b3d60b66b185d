/*
 * Keeps the signed-in account in memory and mirrors the user and token to PreferenceUtils. When a
 * field is null, its getter falls back to the stored copy. Assigning loginInfo fans out through
 * the user and token setters, so one assignment persists both.
 */
package com.raltavel.kehuduo.basic.common

import com.raltavel.kehuduo.repositories.datamodels.LoginInfo
import com.raltavel.kehuduo.repositories.datamodels.User
import com.raltavel.kehuduo.repositories.ResponseParser
import com.raltavel.kehuduo.utils.PreferenceUtils
import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp

const val kUserPrivacyTag = "kUserPrivacyTag"

object AccountManager {
    var loginInfo: LoginInfo? = null
        set(value){
            field = value
            // Reads the field just assigned, so a null loginInfo writes null for both user and
            // token.
            user = loginInfo?.user
            token = loginInfo?.token
        }
    var user: User? = null
        get() = field ?: PreferenceUtils.getUserInfo()
        set(value) {
            field = value
            PreferenceUtils.setUserInfo(value)
        }
    fun sync() {
        PreferenceUtils.setUserInfo(user)
    }

    var token: String? = null
        get() = field ?: PreferenceUtils.getUserToken()
        set(value) {
            field = value
            PreferenceUtils.setUserToken(value)
        }

    /**
     * Reloads the user from the server and stores it.
     */
    suspend fun loadUser() {
        user = RxHttp.get("/v1/customer/getMyInfo").toParser(object : ResponseParser<User>() {}).await()
    }

    /**
     * Consent counts only when the stored int is exactly 1; any other stored value reads as not
     * agreed.
     */
    fun userAgreePrivacy(): Boolean = PreferenceUtils.getInt(kUserPrivacyTag) == 1
    fun agreePrivacy() {
        PreferenceUtils.saveInt(kUserPrivacyTag, 1)
    }
}
