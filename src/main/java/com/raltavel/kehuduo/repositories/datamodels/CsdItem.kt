package com.raltavel.kehuduo.repositories.datamodels

/**
 * 业务信息、客户来源选项、付款类型选项
 */
data class CsdItem(
    val csdId: String?,
    val csdCode:String?,    // 选项code
    val csdName:String?,    // 选项名称
    val csdValue:String?,   // 选项对应的值
    var remark:String?      // 备注
)
