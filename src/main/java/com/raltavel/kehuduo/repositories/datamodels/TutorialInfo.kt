/*
 * Holds a tutorial's id, title and media links, all nullable.
 */
package com.raltavel.kehuduo.repositories.datamodels

data class TutorialInfo(
    val id: Int?,
    val title: String?,
    val coverUrl: String?,
    val vedioUrl: String?,
    val jumpUrl: String?
)
