/*
 * Loads a visitor's paged log records from a JSON POST endpoint, gathers them into one list, and
 * reports progress through the inherited _apiResult status. Callers set visitorInfo and
 * currentPage before calling loadVisitorLogs. Page 1 or lower replaces the list; later pages
 * append to it.
 */
package com.raltavel.kehuduo.ui.home

import androidx.lifecycle.rxLifeScope
import com.raltavel.kehuduo.basic.base.BaseViewModel
import com.raltavel.kehuduo.repositories.ApiHelper
import com.raltavel.kehuduo.repositories.ApiStatus
import com.raltavel.kehuduo.repositories.ResponseParser
import com.raltavel.kehuduo.repositories.datamodels.ListPageInfo
import com.raltavel.kehuduo.repositories.datamodels.VisitorInfo
import com.raltavel.kehuduo.repositories.datamodels.VisitorLog
import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp

class VisitorDetailViewModel : BaseViewModel() {

    var visitorInfo: VisitorInfo? = null
    /**
     * Holds every page loaded so far.
     */
    var allRecords = mutableListOf<VisitorLog>()
    var currentPage = 1

    // 获取客户记录
    fun loadVisitorLogs() {
        _apiResult.value = ApiStatus.Start

        // vlId is null when visitorInfo is unset. Page size is fixed at 20, so page 3 asks for
        // records 41 to 60.
        val params = mapOf(
            "vlId" to visitorInfo?.id,
            "pageIndex" to currentPage,
            "pageSize" to 20
        )
        rxLifeScope.launch(
            {
                val pageInfo = RxHttp.postJson("/v1/visitor/getDetailPageList")
                    .addAll(params)
                    .toParser(object : ResponseParser<ListPageInfo<VisitorLog>>() {})
                    .await()
                try {
                    // Clearing only after the await keeps the old records if the request fails.
                    if (currentPage <= 1) {
                        allRecords.clear()
                    }
                    pageInfo?.records?.let {
                        allRecords.addAll(it)
                    }
                    _apiResult.value = ApiStatus.Success
                } catch (e: Throwable) {
                    e.printStackTrace()
                    _apiResult.value = ApiStatus.Failure("数据处理异常")
                }

            },
            {
                // Request errors land here, with the message taken from ApiHelper.
                val err = ApiHelper.getMsg(it)
                _apiResult.value = ApiStatus.Failure(err)
            })
    }
}
