/*
 * Holds one history record as nullable values with no logic, so callers must null-check every
 * field before use.
 */
package com.raltavel.kehuduo.repositories.datamodels

data class SupplyDemandHistory(
    val btNo: String?,
    val taskPrice: Int?,
    val taskPriceYuan: String?,
    val taskName: String?,
    val companyName: String?,
    val phone: String?,
    val ccId: Int?,
    val takeStatus: String?,
    val takeStatusName: String?,
    val createTime: String?,
    val type: Int?
)
