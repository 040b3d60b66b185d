package com.raltavel.kehuduo.basic.common

import com.raltavel.kehuduo.repositories.datamodels.LoginInfo
import com.raltavel.kehuduo.repositories.datamodels.User
import com.raltavel.kehuduo.utils.PreferenceUtils

object AccountManager {
    var loginInfo: LoginInfo? = null
        set(value){
            // Assigning loginInfo also assigns user and token through their setters, so both are
            // written to preferences too.
            field = value
            user = loginInfo?.user
            token = loginInfo?.token
        }
    var user: User? = null
        get() = field ?: PreferenceUtils.userInfo
        set(value) {
            field = value
            PreferenceUtils.userInfo = value
        }
    /**
     * Writes user to preferences again, because only assigning through the setter persists it.
     */
    fun sync() {
        PreferenceUtils.userInfo = user
    }

    var token: String? = null
        get() = field ?: PreferenceUtils.userToken
        set(value) {
            field = value
            PreferenceUtils.userToken = value
        }

    /**
     * Consent counts only when the stored value is exactly 1.
     */
    fun userAgreePrivacy(): Boolean = PreferenceUtils.getInt(kUserPrivacyTag) == 1
    fun agreePrivacy() {
        PreferenceUtils.saveInt(kUserPrivacyTag, 1)
    }
}
