/*
 * Holds category and industry dictionaries in memory; both stay null until assigned.
 */
package com.raltavel.kehuduo.repositories

import com.raltavel.kehuduo.repositories.datamodels.DictItem

object CategoryDict {
    var categoryType: List<DictItem>? = null
    var industryType: List<DictItem>? = null
}
