/*
 * Keeps a paged list of customer search-history sections in memory and runs the server calls that
 * load, clear, delete and export them. getSearchHistoryList fetches one page, replaces allRecords
 * on the first page and appends on later ones, and reports Start and then NoMore, Success or
 * Failure through the inherited _apiResult. Clear and delete report through operationApiResult
 * instead, and they change allRecords only after the server call returns. Single entries are
 * addressed as (section index, child index) pairs into allRecords. The export fetch stores its
 * customers in customersToDelete and answers through a callback.
 */
package com.raltavel.kehuduo.ui.customers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.rxLifeScope
import com.raltavel.kehuduo.basic.base.BaseViewModel
import com.raltavel.kehuduo.repositories.ApiHelper
import com.raltavel.kehuduo.repositories.ApiStatus
import com.raltavel.kehuduo.repositories.ResponseParser
import com.raltavel.kehuduo.repositories.Status
import com.raltavel.kehuduo.repositories.datamodels.Customer
import com.raltavel.kehuduo.repositories.datamodels.DictItem
import com.raltavel.kehuduo.repositories.datamodels.ListPageInfo
import com.raltavel.kehuduo.repositories.datamodels.SearchHistorySectionInfo
import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp

class CustomersManagerViewModel : BaseViewModel() {
    var currentSearchId: String? = null
    var currentSearchType: DictItem? = null
    var customersToDelete: List<Customer>? = null
    val APIIdDeleteContacts = 1
    val allRecords: MutableList<SearchHistorySectionInfo> = mutableListOf()
    /**
     * Last page loaded without error; loadMore asks for the page after it.
     */
    var currentPage = 1

    private val _operationApiResult = MutableLiveData<ApiStatus>()
    val operationApiResult: LiveData<ApiStatus>
        get() = _operationApiResult

    fun getSearchHistoryList(searchId: String?, page: Int) {
        rxLifeScope.launch(
            {
                _apiResult.value = ApiStatus(Status.Start, "")
                val parms: Map<String, Any?> = mapOf(
                    "pageSize" to 20,
                    "searchId" to (searchId ?: ""),
                    "searchType" to (currentSearchType?.sdCode ?: ""),
                    "pageIndex" to page
                )
                val pageInfo = RxHttp.postJson("/v1/customerSearchRecord/getAppPageList").addAll(parms)
                    .toParser(object : ResponseParser<ListPageInfo<SearchHistorySectionInfo>>() {})
                    .await()
                // A request for page 1 or lower replaces the list, so a reload does not duplicate
                // sections.
                if (page <= 1) {
                    allRecords.clear()
                }
                pageInfo.records?.run {
                    allRecords.addAll(this)
                }
                // Set only after await succeeds, so a failed loadMore asks for the same page again
                // next time.
                currentPage = page
                // A page shorter than the page size means there is nothing left to load
                if (pageInfo.records?.size ?: 0 < pageInfo.pageSize) {
                    // A null records list counts as 0. With pageSize 20, a page of 7 records gives
                    // NoMore and a page of 20 gives Success.
                    _apiResult.value = ApiStatus.NoMore
                } else {
                    _apiResult.value = ApiStatus.Success
                }
            },
            { e ->
                _apiResult.value = ApiStatus.Failure(ApiHelper.getMsg(e) ?: "获取类型失败")
            }
        )
    }

    fun reloadData() {
        // Restarts at page 1 with the stored search id.
        getSearchHistoryList(currentSearchId, 1)
    }

    fun loadMore() {
        getSearchHistoryList(currentSearchId, currentPage + 1)
    }

    fun deleteAllItems() {
        rxLifeScope.launch(
            {
                _operationApiResult.value = ApiStatus(Status.Start, "")
                RxHttp.get("/v1/customerSearchRecord/clear")
                    .toParser(object : ResponseParser<String>() {})
                    .await()
                // The local list is emptied only after the server call succeeds, so on failure the
                // displayed records stay as they were.
                allRecords.clear()
                _operationApiResult.value = ApiStatus.Success
            },
            { e ->
                _operationApiResult.value = ApiStatus.Failure(ApiHelper.getMsg(e))
            }
        )
    }

    fun deleteItemById(id: String) {
        rxLifeScope.launch(
            {
                _operationApiResult.value = ApiStatus(Status.Start, "")
                val itemsToDel: MutableList<Pair<Int, Int>> = mutableListOf()
                // The lookup runs before any request, so an id that is not in the loaded records
                // fails without a network call.
                getItemById(id)?.let {
                    itemsToDel.add(it)
                }
                if (itemsToDel.size <= 0) {
                    // A null message marks the case where the id was not found locally.
                    _operationApiResult.value = ApiStatus.Failure(null)
                    return@launch
                }
                RxHttp.postJson("/v1/customerSearchRecord/delete/$id")
                    .toParser(object : ResponseParser<String>() {})
                    .await()
                // Local removal runs only after the server delete returns without error.
                itemsToDel.forEach {
                    deleteItemAt(it)
                }
                _operationApiResult.value = ApiStatus.Success
            },
            { e ->
                _operationApiResult.value = ApiStatus.Failure(ApiHelper.getMsg(e))
            }
        )
    }

    fun getAllRecordsByExportType(type: Int, id: String?, completion: (Boolean, String?) -> Unit) {
        // With a null id nothing is launched and completion is never called.
        if (id == null) return
        rxLifeScope.launch(
            {
                val parms: Map<String, Any?>? = null
                val responseObj = RxHttp.postJson("v1/customerSearchRecord/exportSearchById/$type/$id")
                    .addAll(parms ?: mapOf())
                    .toParser(object : ResponseParser<List<Customer>>() {})
                    .await()
                try {
                    // The customers are stored before completion(true), so the callback can read
                    // customersToDelete.
                    this@CustomersManagerViewModel.customersToDelete = responseObj
                    completion(true, null)
                } catch (e: Throwable) {
                    e.printStackTrace()
                    completion(false, "数据处理异常")
                }
            },
            { e ->
                completion(false, ApiHelper.getMsg(e))
            }
        )
    }

    /**
     * Returns the first match, comparing ids without regard to case. A null child id is compared
     * as an empty string. For example, id "a1" matches a child whose id is "A1".
     */
    fun getItemById(id: String): Pair<Int, Int>? {
        allRecords.forEachIndexed { index, searchHistorySectionInfo ->
            searchHistorySectionInfo.children?.forEachIndexed { cIndex, searchHistory ->
                val hId = searchHistory.id ?: ""
                if (hId.equals(id, true)) return Pair(index, cIndex)
            }
        }
        return null
    }

    fun deleteItemAt(indexes: Pair<Int, Int>): Boolean {
        // Out-of-range indexes return false and leave the list unchanged.
        if (indexes.first >= allRecords.size) return false
        val historyInfo = allRecords[indexes.first]
        if (indexes.second >= (historyInfo.children?.size ?: 0)) return false
        historyInfo.children?.removeAt(indexes.second)
        // Drop the section once its last entry is gone
        if ((historyInfo.children?.size ?: 0) <= 0) {
            // Removing a section shifts the indexes of the sections after it, so pairs found
            // before this call can point at the wrong entries.
            allRecords.removeAt(indexes.first)
        }
        return true
    }

}
