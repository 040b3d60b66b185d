/*
 * Carries one visitor record as a data class, which gives value equality and copy; every
 * constructor property accepts null.
 */
package com.raltavel.kehuduo.repositories.datamodels

data class VisitorInfo(
    val id: Int?,
    val wcUserId: Int?,
    val wcIcon: String?,
    val wcNickname: String?,
    val vlPhone: String?,
    val wcAccount: String?,
    val refer: String?,
    val referPhone: String?,
    val refType: String?,
    val refTypeName: String?,
    val title: String?
)
