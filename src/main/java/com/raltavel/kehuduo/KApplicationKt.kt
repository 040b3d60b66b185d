@file:JvmName("KApplicationKt")

package com.raltavel.kehuduo

/**
 * 用于log中tag默认值
 */
val TAG = "KehuDuo"

/**
 * Bugly app id passed to CrashReport.initCrashReport in initBugly.
 */
val BuglyAppId = "YOUR_BUGLY_APP_ID"
