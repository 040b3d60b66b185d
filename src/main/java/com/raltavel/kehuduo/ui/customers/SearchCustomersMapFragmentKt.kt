package com.raltavel.kehuduo.ui.customers

/**
 * Private to this file, so no other file can read these keys.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
