/*
 * Holds one visit log entry; every field allows null except refTypeName, and createTime and
 * updateTime are kept as plain strings.
 */
package com.raltavel.kehuduo.repositories.datamodels

data class VisitorLog(
    val id: Int?,
    val vlId: Int?,
    val visitContent: String?,
    val visitDuration: Int?,
    val referName: String?,
    val refer: String?,
    val referPhone: String?,
    val refType: String?,
    val refTypeName: String,
    val createTime: String?,
    val updateTime: String?

    )
