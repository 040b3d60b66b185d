/*
 * Formats and parses dates with SimpleDateFormat in the device's first configured locale, and
 * wraps millisecond timestamps in Date and Calendar. Each method builds its own formatter, so no
 * formatter is shared between calls.
 */
package com.raltavel.kehuduo.utils

import android.os.Build
import com.raltavel.kehuduo.App
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateTimeUtils {

    /**
     * On API 24 and later this reads the first entry of the locale list. It falls back to
     * Locale.CHINA when the application context or its configuration is unavailable.
     */
    fun currentLocale(): Locale {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            App.applicationContext?.resources?.configuration?.locales?.get(0)
        } else {
            App.applicationContext?.resources?.configuration?.locale
        } ?: Locale.CHINA
    }

    fun dateString(format: String): String {
        val currentTime = Date()
        val formatter = SimpleDateFormat(format, currentLocale())
        return formatter.format(currentTime)
    }

    fun stringFromDate(date: Date?, format: String): String? {
        val formatter = SimpleDateFormat(format, currentLocale())
        if (date != null) {
            return formatter.format(date)
        }
        return null
    }

    fun getCurrentMillis(): Long {
        return Date().time
    }

    /**
     * Returns 0 instead of throwing when timeStr does not match format, so a failed parse looks
     * the same as the epoch.
     */
    fun getTimeMillis(timeStr: String, format: String): Long {
        val sdf = SimpleDateFormat(format, currentLocale())
        return try {
            val d: Date = sdf.parse(timeStr)
            d.time
        } catch (e: Exception) {
            0
        }
    }

    /**
     * A null input and unparseable text both give null.
     */
    fun dateFromString(timeStr: String?, format: String): Date? {
        if (timeStr == null) {
            return null
        }
        val sdf = SimpleDateFormat(format, currentLocale())
        return try {
            val date: Date = sdf.parse(timeStr)
            return date
        } catch (e: Exception) {
            null
        }
    }

    fun calendar(millis: Long): Calendar {
        val c = Calendar.getInstance()
        c.timeInMillis = millis
        return c
    }
}
