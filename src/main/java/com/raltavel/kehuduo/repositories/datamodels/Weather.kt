/*
 * Holds three nullable weather readings, each kept as a string.
 */
package com.raltavel.kehuduo.repositories.datamodels

data class Weather(
    val temp: String?,
    val realFeel: String?,
    val condition: String?
)
