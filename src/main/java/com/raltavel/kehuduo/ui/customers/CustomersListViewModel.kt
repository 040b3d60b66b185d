/*
 * Backs a customer list screen that generates batches of phone numbers, posts them to the server
 * as a search record, and then pages through the server's customers for the returned search id
 * into allRecords. Each request builds its parameters from the selected customer type and the
 * optional filter flags. Each request publishes its progress through _apiResult, and some statuses
 * carry one of the Api ids so the observer can tell which request finished. Selection is kept on
 * the Customer objects themselves. Listing needs currentSearchId, so generatePhoneNumbers, or an
 * assignment to that field, must come before reloadData, loadMore or getAllRecords load anything.
 */
package com.raltavel.kehuduo.ui.customers

import androidx.lifecycle.rxLifeScope
import com.raltavel.kehuduo.basic.base.BaseViewModel
import com.raltavel.kehuduo.repositories.ApiHelper
import com.raltavel.kehuduo.repositories.ApiStatus
import com.raltavel.kehuduo.repositories.Status
import com.raltavel.kehuduo.repositories.datamodels.Customer
import com.raltavel.kehuduo.repositories.datamodels.CustomerType
import com.raltavel.kehuduo.repositories.datamodels.ListPageInfo
import com.raltavel.kehuduo.repositories.datamodels.kCustomerTypes
import com.raltavel.kehuduo.utils.DateTimeUtils
import com.raltavel.kehuduo.utils.PreferenceUtils
import com.google.gson.annotations.SerializedName
import rxhttp.toResponse
import rxhttp.wrapper.param.RxHttp

class CustomersListViewModel : BaseViewModel() {

    /**
     * These ids are passed to ApiStatus.Start, Success and Failure so that one observer can tell
     * which request a status belongs to.
     */
    val ApiIdLoadAll = 1

    val APIIdBatchUpdateInfos = 2
    val APIIdAddRemarks = 3
    val APIIdGenerate = 4

    /**
     * An extra first entry with an empty code is placed before kCustomerTypes, so selectedTypeIdx
     * 0 sends an empty customerType and index n sends the code of kCustomerTypes[n - 1].
     */
    val customTypes = listOf(CustomerType("", "所有等级")) + kCustomerTypes

    var selectedTypeIdx = 0

    /**
     * Only getSearchCustomersList sets this, from pageInfo.total, and only when it loads page 1 or
     * lower.
     */
    var searchCount: Int = 0

    var generateInOrder = false
    var generateCount = 20
    var province: String? = null
    var city: String? = null
    var phoneBegin: String = ""
    var phoneSegment: String = ""
    var phoneBeauty: String = ""


    /**
     * True whenever phoneSegment has non-blank text, whatever the other generation fields hold.
     */
    val isGeneratePhones: Boolean
        get() = phoneSegment.isNotBlank()

    //是否全选
    var isSelectAll: Boolean = false
        set(value) {
            // Only records already loaded are changed here. Pages loaded later copy the flag when
            // they arrive in getSearchCustomersList and loadRecords.
            field = value
            allRecords.forEach {
                it.isSelected = value
            }
        }

    //导出的列表：已选中的记录，赋值不产生效果
    var exportRecords: List<Customer>
        get() = allRecords.filter { it.isSelected }
        set(value) {}

    // 筛选参数
    //过滤列表：只看手机
    var isFilterOnlyPhone: Boolean? = null

    //筛选从未拨打
    var isFilterCall: Boolean? = null

    //筛选从未通讯录导出
    var isFilterContactsBook: Boolean? = null

    //筛选从未EXCEL导出
    var isFilterExcel: Boolean? = null

    /**
     * Set from the batchAdd response. While it is null, reloadData and loadMore send nothing, but
     * loadRecords still sends it as-is.
     */
    var currentSearchId: String? = null

    //      当天已经生成的唯一号码
    var freePhoneSet = mutableSetOf<String>()

    //    生成的号码存放
    val phoneInfos = mutableListOf<PhoneInfo>()

    //分页
    var currentPage = 1
    /**
     * Set once a page comes back shorter than pageSize. While it is true, getSearchCustomersList
     * posts Success without a request, until reloadData clears it.
     */
    var isNoMore = false

    //所有记录
    val allRecords = mutableListOf<Customer>()

    var currentRecords: List<Customer>? = null

    //保存上次生成号码时使用的键
    val mapKey: String
        get() = "${province}${city}${phoneBegin}${phoneSegment}"

    fun generatePhoneNumbers() {
        _apiResult.value = ApiStatus.Start(APIIdGenerate)
        rxLifeScope.launch({
//            从存储取到上次生成的phone
            var currentPhone = 0
            // The key joins province, city, phoneBegin and phoneSegment, so each combination keeps
            // its own ordered sequence.
            val last = PreferenceUtils.getInt(mapKey)
            // Each run posts only its own numbers.
            phoneInfos.clear()

//          逐个生成 手机号码
            for (i in 0 until generateCount) {

                if (generateInOrder) {
                    // With no stored value, or one at 0 or below, numbering starts at 0. Otherwise
                    // it continues after the stored value: last = 37 and generateCount = 20 give
                    // suffixes 38 to 57. Past 9999 it wraps round to 0000.
                    currentPhone = if (last == null || last <= 0) {
                        i
                    } else {
                        (last + i + 1) % 10000
                    }
                } else {
                    // Random draws can repeat a suffix. The filterSet check below drops the
                    // repeat, so a run can yield fewer than generateCount numbers.
                    currentPhone = (0..9999).random()
                }

                // The suffix is padded to four digits: segment "1381234" with suffix 7 gives
                // "13812340007".
                val phone = "$phoneSegment${"%04d".format(currentPhone)}"


//                过滤是否重复。
                val isUniq = filterSet.add(phone)
                // filterSet is kept by the view model across calls, so a number produced by any
                // earlier run is skipped as well.
                if (!isUniq) {
                    continue
                }

                val customer = PhoneInfo(
                    mobilePhone = phone,
                    provName = province,
                    cityName = city,
                    isMobile =  true
                )

                phoneInfos.add(customer)

//                过滤今天导入的手机
                if (freePhoneSet.size <= 50) {
                    // The call is made only while the set holds 50 or fewer entries, which caps
                    // how far it grows.
                    addFreePhone(phone)

                }
            }

            if (generateInOrder) {
                // The value saved is the last suffix computed, even if that number was dropped as
                // a duplicate, and the next ordered run continues after it.
                PreferenceUtils.saveInt(mapKey, currentPhone)
            }

            var searchTitle = ""
            // When the province name contains 市, the city is left out, giving "province-segment".
            // Otherwise the title is province and city joined, then "-segment".
            if (province?.contains("市") == true) {
                searchTitle = "${province}-${phoneSegment}"
            } else {
                searchTitle = "$province${city}-${phoneSegment}"
            }

            // Falls back to 0 when no user info is stored.
            val scId = PreferenceUtils.getUserInfo()?.id ?: 0
            val record = mapOf(
                "searchTime" to DateTimeUtils.dateString("yyyy-MM-dd HH:mm:ss"),
                "searchType" to "searchType_004",
                "searchCount" to phoneInfos.size,
                "searchTitle" to searchTitle,
                "scId" to scId
            )
            // searchCount is the size after duplicates were removed, and it matches the length of
            // searchInfoArr.
            val parms = mapOf("searchRecord" to record, "searchInfoArr" to phoneInfos)

            val param = RxHttp.postJson("v1/customerSearchRecord/batchAdd").addAll(parms)

            // The response body is used as the new search id, and reloadData then fetches page 1
            // for it.
            val sid = param.toResponse<String>().await()
            currentSearchId = sid
            reloadData()

        }, {
            _apiResult.value = ApiStatus(
                Status.Failure,
                ApiHelper.getMsg(it) ?: "获取类型失败"
            )
        })
    }

    //    当天导入的号码
    fun addFreePhone(phone: String?) {
        if (phone == null) return
        freePhoneSet.add(phone)
        if (freePhoneSet.size >= 50) {
            // From the 50th entry on, every addition rewrites the whole set under this key.
            PreferenceUtils.saveStringsSet("kTodayFrePhoneSet", freePhoneSet)
        }
    }

    var filterSet = mutableSetOf<String>()
    /**
     * page 1 or lower replaces the list and the total, while higher pages append to it. The first
     * branch returns at once after a short page until reloadData resets isNoMore.
     */
    fun getSearchCustomersList(searchId: String, page: Int) {
        if (isNoMore) {
            _apiResult.value = ApiStatus.Success
            return
        }

        rxLifeScope.launch({


            _apiResult.value = ApiStatus(Status.Start, "")

            var parms: MutableMap<String, Any?> = mutableMapOf(
                "pageSize" to 20,
                "searchId" to searchId,
                "pageIndex" to page,
                "customerType" to customTypes[selectedTypeIdx].sdCode
            )


            // 只要设置了筛选项就带上对应参数
            isFilterOnlyPhone?.let {
                // Only null leaves a filter out, and the flag's value is not read: isFilterCall =
                // false still sends isCall = false.
                parms["phoneType"] = true
            }
            isFilterCall?.let {
                parms["isCall"] = false
            }
            isFilterContactsBook?.let {
                parms["isExportBook"] = false
            }
            isFilterExcel?.let {
                parms["isExportExcel"] = false
            }


            val param = RxHttp.postJson("/v1/customerSearchRecord/getAppSearchPageList")
                .addAll(parms)

            val pageInfo = param.toResponse<ListPageInfo<Customer>>().await()

            if (page <= 1) {
                searchCount = pageInfo.total
                allRecords.clear()
            }
            val records = pageInfo.records
            records?.forEach { it.isSelected = isSelectAll }
            records?.let { allRecords.addAll(it) }
            currentPage = page

            // Missing records count as 0. With pageSize 20, a page of 13 ends paging, while
            // exactly 20 allows one more request, which then comes back empty.
            if ((records?.size ?: 0) < pageInfo.pageSize) {
                isNoMore = true
                _apiResult.value = ApiStatus.NoMore
            } else {
                isNoMore = false
                _apiResult.value = ApiStatus.Success

            }
        }, {
            _apiResult.value = ApiStatus.Failure(
                ApiHelper.getMsg(it)
            )
        })
    }

    /**
     * Continues from the page after currentPage. Success is posted only after loadRecords has
     * fetched every remaining page.
     */
    fun getAllRecords() {
        _apiResult.value = ApiStatus.Start(ApiIdLoadAll)
        rxLifeScope.launch({
            loadRecords(currentPage + 1)
            _apiResult.value = ApiStatus.Success(ApiIdLoadAll)
        }, {
            _apiResult.value = ApiStatus.Failure(ApiIdLoadAll, ApiHelper.getMsg(it))
        })
    }

    // 递归加载后续所有分页
    suspend fun loadRecords(page: Int) {

        // Builds the same parameters as getSearchCustomersList but takes the id from
        // currentSearchId, leaves searchCount alone and posts no status. Any failure propagates to
        // the caller's error handler.
        var parms: MutableMap<String, Any?> = mutableMapOf(
            "pageSize" to 20,
            "searchId" to currentSearchId,
            "pageIndex" to page,
            "customerType" to customTypes[selectedTypeIdx].sdCode
        )

        isFilterOnlyPhone?.let {
            parms["phoneType"] = true
        }
        isFilterCall?.let {
            parms["isCall"] = false
        }
        isFilterContactsBook?.let {
            parms["isExportBook"] = false
        }
        isFilterExcel?.let {
            parms["isExportExcel"] = false
        }
        val param = RxHttp.postJson("/v1/customerSearchRecord/getAppSearchPageList")
            .addAll(parms)

        val pageInfo = param.toResponse<ListPageInfo<Customer>>().await()

        if (page <= 1) {
            allRecords.clear()
        }
        val records = pageInfo.records
        records?.forEach { it.isSelected = isSelectAll }
        records?.let { allRecords.addAll(it) }
        currentPage = page
        if ((records?.size ?: 0) < pageInfo.pageSize) {
            isNoMore = true
        } else {
            isNoMore = false
            // Each full page triggers the next call before this one returns, so a result with N
            // further pages nests N calls deep.
            loadRecords(page = currentPage + 1)
        }
    }


    fun reloadData() {
        // Cleared first, or the guard in getSearchCustomersList would stop the reload after a
        // previous last page.
        isNoMore = false
        currentSearchId?.let { getSearchCustomersList(it, 1) }
    }

    fun loadMore() {
        // Asks for the page after currentPage. Once isNoMore is set, this only posts Success.
        currentSearchId?.let { getSearchCustomersList(it, currentPage + 1) }
    }

    //是否拨打过
    fun updateCustomersInfoIsCall(cid: String) {
        _apiResult.value = ApiStatus(Status.Start, "")
        rxLifeScope.launch({
            // Only the server record is updated. Loaded Customer objects keep their old state
            // until the list is reloaded.
            val params = mapOf("id" to cid, "isCall" to true)
            val param = RxHttp.postJson("v1/customerSearchRecord/update").addAll(params)
            param.toResponse<String>().await()

            _apiResult.value = ApiStatus.Success
        }, {
            _apiResult.value = ApiStatus(
                Status.Failure,
                ApiHelper.getMsg(it) ?: "更新失败"
            )
        })
    }


    fun updateCustomersInfoIsCopyWechat(cid: String) {
        _apiResult.value = ApiStatus(Status.Start, "")
        rxLifeScope.launch({
            // Uses the same update endpoint as updateCustomersInfoIsCall, with the isCopyWechat
            // flag instead.
            val params = mapOf("id" to cid, "isCopyWechat" to true)
            val param = RxHttp.postJson("v1/customerSearchRecord/update").addAll(params)
            param.toResponse<String>().await()
            _apiResult.value = ApiStatus.Success
        }, {
            _apiResult.value = ApiStatus(
                Status.Failure,
                ApiHelper.getMsg(it) ?: "更新失败"
            )
        })
    }


    //    批量更新选中记录的导出状态
    fun batchUpdateCustomersInfoWithType(type: Int) {
        _apiResult.value = ApiStatus.Start(APIIdBatchUpdateInfos)
        // The selected ids are read before the request starts, and records without an id are left
        // out. type is sent as given.
        val records = exportRecords
        val uids = records.mapNotNull { it.id }
        val params = mapOf("arr" to uids, "type" to type)
        val url = "v1/customerSearchRecord/batchUpdate"
        rxLifeScope.launch({
            RxHttp.postJson(url).addAll(params).toResponse<String>().await()
            try {
                _apiResult.value = ApiStatus.Success(APIIdBatchUpdateInfos)
            } catch (e: Throwable) {
                e.printStackTrace()
                _apiResult.value = ApiStatus.Failure(APIIdBatchUpdateInfos, "数据处理异常")
            }
        }, {
            _apiResult.value = ApiStatus.Failure(APIIdBatchUpdateInfos, ApiHelper.getMsg(it))
        })
    }

    fun addRemark(scId: String?, remark: String) {
        _apiResult.value = ApiStatus.Start(APIIdAddRemarks)
        // scId is sent under the key "siId".
        val pars = mapOf("siId" to scId, "remark" to remark)
        val url = "v1/customerSearchRecord/add"
        rxLifeScope.launch({
            RxHttp.postJson(url).addAll(pars).toResponse<String>().await()
            try {
                _apiResult.value = ApiStatus.Success(APIIdAddRemarks)
            } catch (e: Throwable) {
                e.printStackTrace()
                _apiResult.value = ApiStatus.Failure(APIIdAddRemarks, "数据处理异常")
            }
        }, {
            _apiResult.value = ApiStatus.Failure(APIIdAddRemarks, ApiHelper.getMsg(it))
        })
    }

    /**
     * One entry per generated number in the batchAdd request. Gson writes isMobile as phoneType,
     * and generatePhoneNumbers always sets it to true.
     */
    data class PhoneInfo(
        val mobilePhone: String?,
        val provName: String?,
        val cityName: String?,
        @SerializedName("phoneType")
        val isMobile: Boolean
    )

}
