/*
 * Login result with a token and user, read from JSON key appLoginUserVo.
 */
package com.raltavel.kehuduo.repositories.datamodels

import com.google.gson.annotations.SerializedName

data class LoginInfo(val token:String?,
    @SerializedName("appLoginUserVo") val user:User?)
