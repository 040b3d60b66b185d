/*
 * Wraps a non-null categoryType list of DictItem entries.
 */
package com.raltavel.kehuduo.repositories.datamodels

data class CategoryInfo(
    val categoryType: List<DictItem>
)
