/*
 * Carries one supply listing's twenty-two fields as nullable values with no behavior; data-class
 * equality and copy cover all of them.
 */
package com.raltavel.kehuduo.repositories.datamodels

/**
 * Here takeStatus is Boolean?, while SupplyDemandHistory types it as String?, so the two cannot be
 * compared directly.
 */
data class SupplyInfo(
    val id: Int?,
    val btNo: String?,
    val ccId: Int?,
    val scName: String?,
    val industryType: String?,
    val taskName: String?,
    val taskPrice: Int?,
    val taskStatus: String?,
    val taskContent: String?,
    val isClosed: Int?,
    val closeTime: String?,
    val industryTypeName: String?,
    val companyLogo: String?,
    val takerName: String?,
    val takeCount: Int?,
    val taskStatusName: String?,
    val taskPriceYuan: String?,
    val takeStatus: Boolean?,
    val takeStatusName: String?,
    val phone: String?,
    val companyName: String?,
    val type: Int?
)
