/*
 * Groups search history records under one shared time heading for sectioned display.
 */
package com.raltavel.kehuduo.repositories.datamodels

data class SearchHistorySectionInfo(
    val time:String?,
    val children:MutableList<SearchHistory>?
)
