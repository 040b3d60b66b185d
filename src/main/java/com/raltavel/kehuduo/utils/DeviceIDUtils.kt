/*
 * Returns a device ID that never changes once it is stored. The first call saves ANDROID_ID, or a
 * random UUID when that is blank or there is no context, and every later call reads the saved
 * value.
 */
package com.raltavel.kehuduo.utils

import android.annotation.SuppressLint
import android.provider.Settings
import com.raltavel.kehuduo.App
import java.util.UUID

/**
 * 设备唯一标识：ANDROID_ID，取不到时生成一个UUID并保存，之后一直使用它。
 */
object DeviceIDUtils {
    private const val kDeviceId = "KEY_DEVICE_ID"

    /**
     * Computed once per process.
     */
    val udid: String by lazy { getUniqueID() }

    @SuppressLint("HardwareIds")
    fun getUniqueID(): String {
        PreferenceUtils.getString(kDeviceId)?.let { return it }
        val androidId = App.applicationContext?.let { Settings.Secure.getString(it.contentResolver, Settings.Secure.ANDROID_ID) }
        val id = if (androidId.isNullOrBlank()) UUID.randomUUID().toString() else androidId
        PreferenceUtils.saveString(kDeviceId, id)
        return id
    }
}
