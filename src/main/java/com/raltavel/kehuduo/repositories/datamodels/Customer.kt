package com.raltavel.kehuduo.repositories.datamodels

import com.google.gson.annotations.SerializedName

/**
 * 客户数据模型
 * @property searchId 查询ID
 * @property shopName 商家名称
 * @property mobilePhone 手机号码
 * @property provName 省份名称
 * @property cityName 城市名称
 * @property areaName 区县名称
 * @property address 详细地址
 * @property customerType 客户类型Code
 * @property customerTypeName 客户类型名称
 * @property isMobile 是否是手机号码
 * @property isCall 是否打过电话
 * @property isExportBook 是否导出通讯录
 * @property isExportExcel 是否导出EXCEL
 * @property isCopyWechat 是否复制微信
 * @property remark 备注
 * @property logs 备注更新记录
 */
data class Customer(
    val id: String?,
    val searchId: String?,
    val shopName: String?,
    val mobilePhone: String?,
    val provName: String?,
    val cityName: String?,
    val areaName: String?,
    val address: String?,
    var customerType: String?,
    var customerTypeName: String?,
    @SerializedName("phoneType")
    val isMobile: Boolean,
    var isCall: Boolean,
    val isExportBook: Boolean,
    val isExportExcel: Boolean,
    var isCopyWechat: Boolean,
    val remark: String?,
    val createTime: String?,
    val updateTime: String?,
    val logs: List<RemarkLog>?
) {

    /**
     * Declared outside the constructor, so it is left out of equals, hashCode and copy; a copy
     * always starts unselected.
     */
    var isSelected:Boolean = false

    val typeColor: String
        get() {
            // customerType_006, customerType_007, null and unknown codes share the grey default.
            // Keep in step with CustomerType.typeColor.
            return when(customerType){
                "customerType_001"->"#00BD23"
                "customerType_002"->"#1697FE"
                "customerType_003"->"#FC1A1A"
                "customerType_004"->"#C69F18"
                "customerType_005"->"#702121"
                else->"#8F97AC"
            }
        }

    /**
     * Position in kCustomerTypes, or -1 when customerType is null or not listed.
     */
    val optionIndex: Int
        get() = kCustomerTypes.indexOfFirst { it.sdCode == customerType }
}

/**
 * List order fixes optionIndex; reordering shifts every index.
 */
val kCustomerTypes = listOf(
    CustomerType("customerType_001","新入客户"),
    CustomerType("customerType_002","意向客户"),
    CustomerType("customerType_003","重点客户"),
    CustomerType("customerType_004","付费客户"),
    CustomerType("customerType_005","悔单客户"),
    CustomerType("customerType_006","空号停机"),
    CustomerType("customerType_007","放弃客户")
)
