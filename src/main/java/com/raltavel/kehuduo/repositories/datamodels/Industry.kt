/*
 * Holds a nullable list of industry type dictionary entries.
 */
package com.raltavel.kehuduo.repositories.datamodels

data class Industry( val industryType: List<DictItem>?,)
