/*
 * Sends place searches through the search SDK with a fixed page size and passes the results to the
 * caller's listener. search keeps the results inside a named city, and searchNearby keeps them
 * within distance of a point. autoExtend(false) stops either search from widening past that area.
 */
package com.raltavel.kehuduo.utils

import com.tencent.lbssearch.TencentSearch
import com.tencent.lbssearch.httpresponse.HttpResponseListener
import com.tencent.lbssearch.`object`.param.SearchParam
import com.tencent.lbssearch.`object`.result.SearchResultObject
import com.tencent.tencentmap.mapsdk.maps.model.LatLng

/**
 * 腾讯地点搜索：page从0开始，腾讯的页码从1开始；每页20条。
 */
object TencentSearchWrapper {
    private const val kPageSize = 20

    fun search(search: TencentSearch, cityName: String?, keyword: String?, page: Int, listener: HttpResponseListener<SearchResultObject>) {
        val param = SearchParam(keyword, SearchParam.Region(cityName).autoExtend(false))
        search.search(param.pageIndex(page + 1).pageSize(kPageSize), listener)
    }

    fun searchNearby(search: TencentSearch, keyword: String?, latLng: LatLng, distance: Int, page: Int, listener: HttpResponseListener<SearchResultObject>) {
        val param = SearchParam(keyword, SearchParam.Nearby(latLng, distance).autoExtend(false))
        search.search(param.pageIndex(page + 1).pageSize(kPageSize), listener)
    }
}
