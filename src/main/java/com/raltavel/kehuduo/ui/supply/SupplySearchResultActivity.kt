package com.raltavel.kehuduo.ui.supply

/**
 * The value equals the constant's name.
 */
const val kSupplySearchIndustryType = "kSupplySearchIndustryType"
