/*
 * Holds one video entry as a data class; every field except cvTagName may be null.
 */
package com.raltavel.kehuduo.repositories.datamodels

data class VideoInfo(
    val id: Int?,
    val cvTitle: String?,
    val cvTag: String?,
    val cvUrl: String?,
    val coverUrl: String?,
    val jumpUrl: String?,
    val viewCount: Int?,
    val isTop: Boolean?,
    val cvTagName: String,
)
