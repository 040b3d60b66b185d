/*
 * Loads a visitor list and visitor statistics for a home screen, running each RxHttp request in a
 * coroutine tied to the view model and reporting results through _apiResult tagged with a request
 * id. reloadData fetches page 1 plus the statistics, and loadMore fetches the page after
 * currentPage, appending to allRecords. The month filter comes from dateOptions at
 * selectedDateIndex, and building dateOptions also fills dates.
 */
package com.raltavel.kehuduo.ui.home

import androidx.lifecycle.rxLifeScope
import com.raltavel.kehuduo.basic.base.BaseViewModel
import com.raltavel.kehuduo.repositories.ApiHelper
import com.raltavel.kehuduo.repositories.ApiStatus
import com.raltavel.kehuduo.repositories.ResponseParser
import com.raltavel.kehuduo.repositories.datamodels.ListPageInfo
import com.raltavel.kehuduo.repositories.datamodels.VisitorInfo
import com.raltavel.kehuduo.utils.DateTimeUtils
import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp
import java.util.Calendar
import java.util.Date

class VisitorsViewModel: BaseViewModel() {
    /**
     * These ids tell observers of the shared _apiResult which request a status belongs to.
     */
    val APIIDLoadVisitors = 1
    val APIIDLoadLogCount = 2

    // MARK: 访客列表相关的
    var allRecords = mutableListOf<VisitorInfo>()
    /**
     * Only set after a page loads, so a failed loadMore asks for the same page again.
     */
    var currentPage = 1
    var selectedDateIndex = 0

    // MARK: 顶部数据
    data class VisitorStatistics(
        val totalVisitor: Int?,
        val todayVisitor: Int?
    )
    var statistics: VisitorStatistics? = null

    /**
     * Holds up to 25 months, from the current month back 24 months, newest first, so index 0 is
     * the current month.
     */
    val dateOptions: List<String> by lazy {
        val calendar = Calendar.getInstance()
        val list = mutableListOf<Date>()
        val res = mutableListOf<String>()
        list.add(calendar.time)
        DateTimeUtils.stringFromDate(calendar.time, "yyyy-MM")?.let { res.add(it) }

        (0..23).forEach { _ ->
            calendar.add(Calendar.MONTH, -1)
            list.add(calendar.time)
            DateTimeUtils.stringFromDate(calendar.time, "yyyy-MM")?.let { res.add(it) }
        }
        // Set as a side effect, so dates stays null until dateOptions is first read.
        dates = list
        res
    }
    var dates: MutableList<Date>? = null

    fun reloadData() {
        loadVisitors(1)
        loadVisitorStatistics()
    }

    fun loadMore() {
        loadVisitors(currentPage + 1)
    }

    fun loadVisitorStatistics() {
        rxLifeScope.launch({
            // Sends an empty JSON body.
            val res: VisitorStatistics? = RxHttp.postJson("/v1/visitor/getVisitorLogIndex")
                .addAll(mapOf<String, Any>())
                .toParser(object : ResponseParser<VisitorStatistics>() {})
                .await()
            try {
                // A null response leaves statistics null but still reports Success.
                statistics = res
                _apiResult.value = ApiStatus.Success(APIIDLoadLogCount)
            } catch (e: Throwable) {
                // 数据处理出错
                e.printStackTrace()
                _apiResult.value = ApiStatus.Failure(APIIDLoadLogCount, "数据处理异常")
            }
        }) {
            // 失败
            _apiResult.value = ApiStatus.Failure(APIIDLoadLogCount, ApiHelper.getMsg(it))
        }
    }

    fun loadVisitors(page: Int) {
        // Emitted before the request starts, so observers can show loading state.
        _apiResult.value = ApiStatus.Start(APIIDLoadVisitors)
        val params = mapOf(
            "pageIndex" to page,
            "pageSize" to 20,
            "yearMonth" to dateOptions[selectedDateIndex]
        )
        rxLifeScope.launch({
            val res: ListPageInfo<VisitorInfo>? = RxHttp.postJson("/v1/visitor/getPageList")
                .addAll(params)
                .toParser(object : ResponseParser<ListPageInfo<VisitorInfo>>() {})
                .await()
            try {
                // Page 1 or lower replaces the list, and higher pages append to it.
                if (page <= 1) {
                    allRecords.clear()
                }
                allRecords.addAll(res?.records ?: listOf())
                currentPage = page

                // With pageSize 20 and 13 records this reports NoMore. A missing pageSize gives 0
                // < 0, which reports Success.
                if ((res?.records?.size ?: 0) < (res?.pageSize ?: 0)) {
                    _apiResult.value = ApiStatus.NoMore(APIIDLoadVisitors)
                } else {
                    _apiResult.value = ApiStatus.Success(APIIDLoadVisitors)
                }
            } catch (e: Throwable) {
                // 数据处理出错
                e.printStackTrace()
                _apiResult.value = ApiStatus.Failure(APIIDLoadVisitors, "数据处理异常")
            }
        }) {
            // 失败
            _apiResult.value = ApiStatus.Failure(APIIDLoadVisitors, ApiHelper.getMsg(it))
        }
    }

}
