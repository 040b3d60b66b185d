/*
 * Read-only product record with only nullable fields, nesting its pictures as a list of
 * ProductDetailPicture.
 */
package com.raltavel.kehuduo.repositories.datamodels

/**
 * Data-class equality compares all nineteen fields, and compares the picture list element by
 * element.
 */
data class ProductInfo(
    val id: Int?,
    val productNo: String?,
    val ccId: String?,
    val productName: String?,
    val productDesc: String?,
    val categoryType: String?,
    val productCover: String?,
    val unitPrice: Int?,
    val isShow: Boolean?,
    val isTop: Boolean?,
    val isHot: Boolean?,
    val onlineTime: String?,
    val phone: String?,
    val creatorName: String?,
    val createTime: String?,
    val updateTime: String?,
    val unitPriceYuan: String?,
    val productDetailQueryVoList: List<ProductDetailPicture>?,
    val categoryTypeName: String?
)
