/*
 * Holds a banner entry; cbName is typed Any? and is the only field that can be reassigned.
 */
package com.raltavel.kehuduo.repositories.datamodels

data class Banner(
    val id: Int?,
    var cbName: Any?,
    val bannerCode: String?,
    val cbUrl: String?,
    val jumpUrl: String?
)
