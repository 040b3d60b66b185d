@file:JvmName("AccountManagerKt")

package com.raltavel.kehuduo.basic.common

/**
 * Preference key that agreePrivacy sets to 1. Renaming it makes earlier consent unreadable.
 */
const val kUserPrivacyTag = "kUserPrivacyTag"
