package com.raltavel.kehuduo.ui.customers

/**
 * Key string for passing customer info; the sending and reading sides must use this same constant.
 */
const val kCustomerInfoKey = "customerInfoKey"
