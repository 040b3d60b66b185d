package com.raltavel.kehuduo.repositories.datamodels

/**
 * 客户多社群
 */
data class GroupInfo(
        val id: Int?,
        val rongcloudId: String?,
        val groupType: String?,
        val groupName: String?,
        val groupLogo: String?,
        var groupDesc: String?,
        val totalNumber: Int?,
        val nowNumber: Int?,
        val isFull: Int?,//是否已满
        val groupTypeName: String?,
        var isActive:Boolean?//是否是激活状态
)
