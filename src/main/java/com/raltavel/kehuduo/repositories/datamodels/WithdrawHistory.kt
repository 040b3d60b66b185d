/*
 * Holds one withdrawal record as an immutable data class; every field is nullable, so callers must
 * handle any missing value.
 */
package com.raltavel.kehuduo.repositories.datamodels

/**
 * The amount appears twice, as Int price and String priceYuan, and nothing here keeps them
 * consistent.
 */
data class WithdrawHistory(
    val id: Int?,
    val withdrawNo: String?,
    val phone: String?,
    val price: Int?,
    val withdrawStatus: String?,
    val withdrawMode: String?,
    val withdrawChannel: String?,
    val receiveAccount: String?,
    val remark: String?,
    val rejectMsg: String?,
    val creator: Int?,
    val finishTime: String?,
    val createTime: String?,
    val updateTime: String?,
    val withdrawStatusName: String?,
    val withdrawUname: String?,
    val priceYuan: String?,
)
