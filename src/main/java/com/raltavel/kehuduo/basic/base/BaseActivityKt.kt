@file:JvmName("BaseActivityKt")

package com.raltavel.kehuduo.basic.base

/**
 * Logout broadcast action. The sender and the receivers must use this exact string.
 */
const val BROADCAST_ACTION_LOGOUT = "com.package.ACTION_LOGOU"
