@file:JvmName("WebViewActivityKt")

package com.raltavel.kehuduo.ui.common

/**
 * Intent extra names shared by the start helpers and initData. The value used to write an extra
 * must match the one used to read it.
 */
const val kWebUrlString = "webUrlString"
const val kWebHtmlString = "kWebHtmlString"
const val kWebViewTitle = "webViewTitle"
const val kWebViewShareUrl = "kWebViewShareUrl"
