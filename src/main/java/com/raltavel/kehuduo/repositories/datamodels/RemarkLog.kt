/*
 * Remark record; only id is a var, and reassigning it alters hashCode.
 */
package com.raltavel.kehuduo.repositories.datamodels

data class RemarkLog(
    var id: String?,
    val remark: String?,
    val createTime: String?
)
