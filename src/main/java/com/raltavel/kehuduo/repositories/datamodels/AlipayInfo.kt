/*
 * Holds a nullable id, scId, real name and Alipay account string.
 */
package com.raltavel.kehuduo.repositories.datamodels

data class AlipayInfo(
    val id: Int?,
    val scId: String?,
    val realName: String?,
    val alipayAccount: String?
)
