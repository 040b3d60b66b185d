/*
 * Read-only poster record; every field is nullable except the tag name and the two axis integers.
 */
package com.raltavel.kehuduo.repositories.datamodels

data class PosterInfo(
    val id: Int?,
    val cpTitle: String?,
    val cpUrl: String?,
    val cpDesc: String?,
    val cpTag: String?,
    val viewCount: Int?,
    val isDefault: Boolean?,
    val isTop: Boolean?,
    val cpTagName: String,
    val xaxis: Int,
    val yaxis: Int
)
