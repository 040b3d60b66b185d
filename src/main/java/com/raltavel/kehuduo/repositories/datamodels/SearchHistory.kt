/*
 * Describes one saved search record and a fixed list of search-source options that pair codes with
 * display names; sectionTime sits outside the constructor and is set later for grouped display.
 */
package com.raltavel.kehuduo.repositories.datamodels

val kSearchTypes = listOf(
    DictItem(sdCode = "", sdName = "全部来源"),
    DictItem(sdCode = "searchType_001", sdName = "全国拓客"),
    DictItem(sdCode = "searchType_002", sdName = "行业拓客"),
    DictItem(sdCode = "searchType_003", sdName = "距离拓客"),
    DictItem(sdCode = "searchType_004", sdName = "同城拓客")
)

data class SearchHistory(
    val id:String?,
    val scId:Int?,
    var searchTitle:String?,
    val searchType:String?,
    val searchCount:Int?,
    val searchTime:String?
){
    //分组显示用的字段
    var sectionTime:String?= null

}
