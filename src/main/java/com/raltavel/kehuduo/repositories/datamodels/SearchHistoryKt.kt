@file:JvmName("SearchHistoryKt")

package com.raltavel.kehuduo.repositories.datamodels

/**
 * Keys correspond to SearchHistory.searchType values; the first entry is labelled all sources.
 */
val kSearchTypes = listOf(
    DictItem(sdCode = "", sdName = "全部来源"),
    DictItem(sdCode = "searchType_001", sdName = "全国拓客"),
    DictItem(sdCode = "searchType_002", sdName = "行业拓客"),
    DictItem(sdCode = "searchType_003", sdName = "距离拓客"),
    DictItem(sdCode = "searchType_004", sdName = "同城拓客")
)
