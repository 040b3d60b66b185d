package com.raltavel.kehuduo.repositories.datamodels

/**
 * sectionTime is declared in the body, so equals, hashCode, copy and toString ignore it.
 */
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
