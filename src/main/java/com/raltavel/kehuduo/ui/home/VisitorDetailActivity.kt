package com.raltavel.kehuduo.ui.home

/**
 * Intent extra key for the visitor info.
 */
const val kVisitorInfo = "kVisitorInfo"
