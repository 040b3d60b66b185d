package com.raltavel.kehuduo.repositories.datamodels

/**
 * 客户多社群
 */
data class GroupMember(
        val id: Int?,
        val scId: String?,
        val groupId: String?,
        var isFree: Int?,
        var price: Int?,
        var auditStatus: String?,
        var auditStatusName: String?,
        var nickname: String?,
        var phone: String?,
        var businessLicenseImg: String?,
        var groupName: String?,
        var countGroup: Int?,
        var head: String?,
        val provName: String?,
        val cityName: String?,
        var groupLogo: String?,
        var totalNumber: String?,
        var nowNumber: Int?,
        var isShow: Int?,
        var isFull: Int?,
        var groupTypeName: String?
)
