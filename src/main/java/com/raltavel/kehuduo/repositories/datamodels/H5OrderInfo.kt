/*
 * Order number and payment details, together with a status code.
 */
package com.raltavel.kehuduo.repositories.datamodels

data class H5OrderInfo(
        val status: Int?,
        val orderNo: String?,
        val payInfo: String?,
        val payUrl: String?
) {

    /**
     * True only when status is 1; the setter discards any assigned value.
     */
    var isOrderSuccess: Boolean
        get() = status == 1
        set(value) {}

}
