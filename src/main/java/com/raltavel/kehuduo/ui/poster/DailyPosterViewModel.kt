/*
 * Keeps a separate paged list of posters for each keyword tab and loads pages for whichever tab
 * `currentIndex` selects. `getPosterList` fetches one page over RxHttp. A first page replaces that
 * tab's list and any later page is appended to it. The page number is then recorded, and the
 * outcome is posted to `_apiResult` tagged with the tab index. `keywords`, `currentPage` and
 * `allRecords` are parallel lists indexed by tab, five entries each, so adding a tab means
 * extending all three together.
 */
package com.raltavel.kehuduo.ui.poster

import androidx.lifecycle.rxLifeScope
import com.raltavel.kehuduo.basic.base.BaseViewModel
import com.raltavel.kehuduo.repositories.ApiHelper
import com.raltavel.kehuduo.repositories.ApiStatus
import com.raltavel.kehuduo.repositories.ResponseParser
import com.raltavel.kehuduo.repositories.Status
import com.raltavel.kehuduo.repositories.datamodels.ListPageInfo
import com.raltavel.kehuduo.repositories.datamodels.PosterInfo
import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp

class DailyPosterViewModel : BaseViewModel() {


    /**
     * The position of each keyword is its tab index, and it is also the keyword sent with that
     * tab's request.
     */
    val keywords = listOf("热门", "早安", "晚安", "引流", "招商")

    var currentIndex = 0
    fun getCurrentRecords(): MutableList<PosterInfo> {
        return allRecords[currentIndex]
    }

    /**
     * The last loaded page of each tab, in the order of keywords.
     */
    val currentPage = mutableListOf(1, 1, 1, 1, 1)
    val allRecords = listOf<MutableList<PosterInfo>>(
        arrayListOf<PosterInfo>(),
        arrayListOf<PosterInfo>(),
        arrayListOf<PosterInfo>(),
        arrayListOf<PosterInfo>(),
        arrayListOf<PosterInfo>(),
    )

    /**
     * Posts LoadingStart only when the current tab has nothing yet, so a tab with data refreshes
     * while its old list stays visible; it always reloads page 1.
     */
    fun reloadIfNot() {
        if (getCurrentRecords().isEmpty()) {
            _apiResult.value = ApiStatus(Status.LoadingStart, currentIndex, "")
        }
        reloadData()
    }

    fun reloadData() {
        getPosterList(currentIndex, 1)
    }

    /**
     * Requests the page after the last one that loaded, e.g. currentPage 3 requests page 4;
     * because currentPage changes only after a response arrives, a failed call repeats the same
     * page.
     */
    fun loadMore() {
        getPosterList(currentIndex, currentPage[currentIndex] + 1)
    }

    fun getPosterList(index: Int, page: Int) {
        rxLifeScope.launch({
            _apiResult.value = ApiStatus(Status.Start, index, "")
            val parms = mapOf(
                "pageSize" to 20,
                "keyword" to keywords[index],
                "pageIndex" to page
            )
            val pageInfo: ListPageInfo<PosterInfo> = RxHttp.postJson("/v1/poster/getPageList")
                .addAll(parms).toParser<ListPageInfo<PosterInfo>>(
                    object : ResponseParser<ListPageInfo<PosterInfo>>() {}).await()
            // Clearing happens after the response arrives, so the old records remain until the new
            // first page replaces them.
            if (page <= 1) {
                allRecords[index].clear()
            }
            currentPage[index] = page
            pageInfo.records?.let {
                allRecords[index].addAll(it)
            }
            val recordCount = pageInfo.records?.size ?: 0
            // A short page marks the end, e.g. 12 records against a pageSize of 20 posts NoMore;
            // null records count as 0.
            if (recordCount < pageInfo.pageSize) {
                _apiResult.value = ApiStatus.NoMore(index)
            } else {
                _apiResult.value = ApiStatus.Success(index)
            }
        }, {
            // Any error, including a parse failure, is reported with the tab index and leaves that
            // tab's records and page unchanged.
            _apiResult.value = ApiStatus.Failure(index, ApiHelper.getMsg(it))
        })

    }
}
