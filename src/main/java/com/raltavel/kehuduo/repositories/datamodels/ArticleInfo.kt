/*
 * Holds an article record; createTime, updateTime and caTagName must be non-null, and content is
 * the only field that can be reassigned.
 */
package com.raltavel.kehuduo.repositories.datamodels

data class ArticleInfo(
    val id: Int?,
    val caTitle: String?,
    val coverUrl: String?,
    val caUrl: String?,
    val caTag: String?,
    val viewCount: Int?,
    val createTime: String,
    val updateTime: String,
    var content: String?,
    val caTagName: String
)
