/*
 * A notification record with sender and recipient ids, type, title, content, related data id and
 * string timestamps.
 */
package com.raltavel.kehuduo.repositories.datamodels

data class Notification(
    val id: String?,
    val fromUserId: String?,
    val toUserId: String?,
    val notifyType: String?,
    val objectName: String?,
    val title:String?,
    val content: String?,
    val dataId: String?,
    val createTime: String?,
    val updateTime: String?
)
