/*
 * Response wrapper; data must be passed, and the other fields default to 0, false or an empty
 * string.
 */
package com.raltavel.kehuduo.repositories.datamodels

data class CommonResponse(
    var code: Int = 0,
    var success: Boolean = false,
    var message: String = "",
    var time: String = "",
    var data: String?
)
