package com.raltavel.kehuduo.ui.supply

/**
 * Intent extra key for the demand id; the key string matches the constant's name.
 */
const val kDemandIdKey = "kDemandIdKey"
