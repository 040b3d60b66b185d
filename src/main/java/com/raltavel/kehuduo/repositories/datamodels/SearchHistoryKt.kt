@file:JvmName("SearchHistoryKt")

package com.raltavel.kehuduo.repositories.datamodels

/**
 * Keys correspond to SearchHistory.searchType values; the first entry is labelled all sources.
 */
val kSearchTypes = listOf(
    DictItem(key = "", value = "全部来源"),
    DictItem(key = "searchType_001", value = "全国拓客"),
    DictItem(key = "searchType_002", value = "行业拓客"),
    DictItem(key = "searchType_003", value = "距离拓客"),
    DictItem(key = "searchType_004", value = "同城拓客")
)
