// Stand-in for com.tencent.mmkv.MMKV (native), kept in SharedPreferences.
package com.tencent.mmkv

import android.content.Context
import android.content.SharedPreferences

class MMKV private constructor(private val prefs: SharedPreferences) {
    fun encode(key: String, value: String?): Boolean {
        val editor = prefs.edit()
        if (value == null) editor.remove(key) else editor.putString(key, value)
        editor.apply()
        return true
    }

    fun encode(key: String, value: Int): Boolean {
        prefs.edit().putInt(key, value).apply()
        return true
    }

    fun decodeString(key: String): String? = prefs.all[key] as? String

    fun decodeInt(key: String): Int = prefs.all[key] as? Int ?: 0

    fun containsKey(key: String): Boolean = prefs.contains(key)

    fun removeValueForKey(key: String) {
        prefs.edit().remove(key).apply()
    }

    companion object {
        private var instance: MMKV? = null

        /**
         * initialize returns nothing here, while MMKV returns its root directory path.
         */
        @JvmStatic
        fun initialize(context: Context) {
            instance = MMKV(context.getSharedPreferences("mmkv.default", Context.MODE_PRIVATE))
        }

        @JvmStatic
        fun defaultMMKV(): MMKV? = instance ?: throw IllegalStateException("You should Call MMKV.initialize() first.")
    }
}
