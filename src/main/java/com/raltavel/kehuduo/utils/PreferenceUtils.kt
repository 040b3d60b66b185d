/*
 * Stores the user token, the user as Gson JSON, and ints, strings and string sets in the default
 * MMKV instance. Setters remove the key when given null. Getters check containsKey first, so a
 * missing key reads as null. When defaultMMKV() returns null, setters do nothing and getters
 * return null.
 */
package com.raltavel.kehuduo.utils

import com.raltavel.kehuduo.repositories.datamodels.User
import com.google.gson.Gson
import com.tencent.mmkv.MMKV

const val kTodayDateKey = "kTodayDateKey"
const val kTodayTotalNum = "kTodayTotalNum"
const val kTodayFrePhoneSet = "kTodayFrePhoneSet"

object PreferenceUtils {
    private val kUserToken = "KEY_USER_TOKEN"
    private val kUserInfo = "KEY_USER_INFO"


    fun setUserToken(value: String?) {
        MMKV.defaultMMKV()?.encode(kUserToken, value)
    }

    fun getUserToken(): String? {
        return MMKV.defaultMMKV()?.decodeString(kUserToken)
    }

    /**
     * Returns null when no user is stored. Otherwise the stored JSON is turned back into a User
     * with a new Gson instance.
     */
    fun getUserInfo(): User? {
        val userInfoString: String? = MMKV.defaultMMKV()?.decodeString(kUserInfo)
        return userInfoString?.let {
            Gson().fromJson(it, User::class.java)
        }
    }

    fun setUserInfo(value: User?) {
        if (value == null) {
            MMKV.defaultMMKV()?.removeValueForKey(kUserInfo)
        } else {
            val userInfoString  = Gson().toJson(value)
            MMKV.defaultMMKV()?.encode(kUserInfo, userInfoString)
        }
    }

    //// Int
    fun saveInt(k: String, v: Int?) {
        if (v == null) {
            MMKV.defaultMMKV()?.removeValueForKey(k)
        } else {
            MMKV.defaultMMKV()?.encode(k, v)
        }
    }

    fun getInt(k: String): Int? {
        // The first test only checks that MMKV is available, and the second checks that the key
        // exists. This tells a stored 0 apart from a missing key.
        return if (MMKV.defaultMMKV()?.containsKey(k) != null && MMKV.defaultMMKV()!!.containsKey(k)) {
            return MMKV.defaultMMKV()?.decodeInt(k)
        } else {
            null
        }
    }

    /// String
    fun saveString(k: String, v: String?) {
        if (v == null) {
            MMKV.defaultMMKV()?.removeValueForKey(k)
        } else {
            MMKV.defaultMMKV()?.encode(k,v)
        }
    }

    fun getString(k: String): String? {
        return if (MMKV.defaultMMKV()?.containsKey(k) != null && MMKV.defaultMMKV()!!.containsKey(k)) {
            MMKV.defaultMMKV()?.decodeString(k)
        } else {
            null
        }
    }

    /// Set<String>
    fun saveStringsSet(k: String, set: Set<String>?) {
        if (set == null) {
            MMKV.defaultMMKV()?.removeValueForKey(k)
            return
        }
        // Joins elements with "|", so {"a","b"} is stored as "a|b". Elements must not contain "|",
        // or they come back split. An empty set is stored as an empty string.
        var setsString = ""
        set.forEachIndexed { index, s ->
            setsString = if (index == 0) s else "$setsString|$s"
        }
        MMKV.defaultMMKV()?.encode(k,setsString)
    }

    fun getStringSet(k: String): Set<String>? {
        return if (MMKV.defaultMMKV()?.containsKey(k) != null && MMKV.defaultMMKV()!!.containsKey(k)) {
            // Empty pieces are dropped, so a stored empty string gives an empty set rather than a
            // set holding "".
            MMKV.defaultMMKV()?.decodeString(k)?.split("|")?.filter { it.isNotEmpty() }?.toSet()
        } else {
            null
        }
    }
}
