/*
 * Holds one user's account, membership, quota, department and profile values as nullable
 * properties, with two checks that read only vipType.
 */
package com.raltavel.kehuduo.repositories.datamodels

/**
 * Every property is nullable, so absent values stay null instead of failing. The var properties,
 * such as vipType, the department ids, the VIP dates, head, inviter and salesman, can be
 * reassigned after construction, and equals and hashCode use their current values.
 */
data class User(
    val id: Int?,
    /*客户类型*/
    val customerType: String?,
    var vipType: String?,
    var vipTypeName: String?,
    val phone: String?,
    /*绑定状态*/
    val isBind: Int?,
    /*剩余查询次数*/
    val searchCount: Int?,
    /*剩余收藏次数*/
    val collectionCount: Int?,
    /*剩余导入次数*/
    val importCount: Int?,
    /*标签*/
    val ciTag: String?,
    var salesman: String?,
    /*对应salesman字段*/
    val salesmanName: String?,
    /*部门id*/
    var departmentId: Int?,
    /*部门名称*/
    val departmentName: String?,
    /*对应departmentId字段上级Id*/
    var departmentPid: Int?,
    /*父级部门Name*/
    val departmentPname: String?,
    /*备注*/
    val remark: String?,
    /*对应vipType的VIP日期*/
    var vipMinTime: String?,
    var vipMaxTime: String?,
    /*掉线时间*/
    var dropEstimatedTime: String?,
    /*用户头像*/
    var head: String?,
    val username: String?,
    val nickname: String?,
    val createTime: String?,
    val updateTime: String?,
    val lastLoginTime: String?,
    val state: Int?,
    /*个人推广码*/
    val inviteCode: String?,
    /*推荐人的推广码*/
    var inviter: String?,
    /*余额*/
    val balance: Double?,
    val rongcloudToken: String?,
    val openId: String?,
    /*省*/
    val provName: String?,
    /*市*/
    val cityName: String?,
    /*二维码*/
    var qrCodeImg: String?,
    val todayImportExcelCount: Int?,
    val todayImportCallCount: Int?,
    /*收益总金额*/
    val totalIncome: Double?,
) {
    /**
     * Returns true only when vipType is non-null and has a non-whitespace character; null, empty
     * or whitespace-only values give false.
     */
    fun isTrialOrBaseVip() = !vipType.isNullOrBlank()

    /**
     * Uses the same vipType test as isTrialOrBaseVip, so both always return the same result.
     */
    fun isTrialOrVIP() = !vipType.isNullOrBlank()
}
