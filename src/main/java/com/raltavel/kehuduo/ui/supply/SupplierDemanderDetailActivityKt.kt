package com.raltavel.kehuduo.ui.supply

/**
 * Both keys are read with getIntExtra, so callers must put Int values under them.
 */
const val kSupplierDemanderType: String = "kSupplierDemanderType"

const val kSupplierDemanderId: String = "kSupplierDemanderId"
