/*
 * Read-only picture record, nested in ProductInfo; every field is nullable, including sort.
 */
package com.raltavel.kehuduo.repositories.datamodels

data class ProductDetailPicture(
    val id: Int?,
    val productId: Int?,
    val pdUrl: String?,
    val sort: Int?,
    val createTime: String?,
    val updateTime: String?
)
