/*
 * Builds identification strings for the app, from its package info, and for the device, from Build
 * fields.
 */
package com.raltavel.kehuduo.utils

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import com.raltavel.kehuduo.App

object HttpUtils {

    /**
     * Returns "versionName/versionCode", e.g. "1.2.0/45". The long version code is used on API 28
     * and later. When no package info is available, both parts print as null.
     */
    fun getAppVersionInfo(): String {
        val pm: PackageManager? = App.applicationContext?.packageManager
        val packageName: String? = App.applicationContext?.packageName
        val info: PackageInfo? =  if (App.applicationContext != null && packageName != null) {
            pm?.getPackageInfo(packageName, 0)
        }
        else {
            null
        }
        return info?.versionName + "/" + (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            info?.longVersionCode
        } else {
            @Suppress("DEPRECATION")
            info?.versionCode
        })
    }

    /**
     * Puts a fixed app label in front of the version string.
     */
    fun getAppInfo(): String {
        return "KehuDuo/" + getAppVersionInfo()
    }

    fun getDeviceInfo(): String {
        return Build.BRAND + "/" + Build.MODEL
    }
}
