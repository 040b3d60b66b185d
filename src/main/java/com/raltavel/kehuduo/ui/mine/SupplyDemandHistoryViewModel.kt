/*
 * Loads the user's supply/demand task history page by page with RxHttp POST requests, keeps the
 * records in allRecords and reports progress through the inherited _apiResult. reloadData asks for
 * page 1, and loadMore asks for the page after currentPage. updateAudit posts an approve-or-reject
 * decision and tags its statuses with APIIdUpdateAudit.
 */
package com.raltavel.kehuduo.ui.mine

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.rxLifeScope
import com.raltavel.kehuduo.basic.base.BaseViewModel
import com.raltavel.kehuduo.repositories.ApiHelper
import com.raltavel.kehuduo.repositories.ApiStatus
import com.raltavel.kehuduo.repositories.Status
import com.raltavel.kehuduo.repositories.datamodels.ListPageInfo
import com.raltavel.kehuduo.repositories.datamodels.SupplyInfo
import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp

class SupplyDemandHistoryViewModel : BaseViewModel() {

    private val _text = MutableLiveData<String>().apply {
        value = "This is notifications Fragment"
    }
    val text: LiveData<String> = _text
    /**
     * Last page that loaded successfully; it changes only after a response arrives, so a failed
     * loadMore retries the same next page.
     */
    var currentPage = 1

    val allRecords = mutableListOf<SupplyInfo>()
    /**
     * Id passed to ApiStatus for audit calls, so observers can tell them apart from list loads,
     * which report untagged statuses.
     */
    val APIIdUpdateAudit = 1

    fun loadSupplyDemandHistoryList(page: Int) {
        _apiResult.value = ApiStatus.Start
        rxLifeScope.launch({
            _apiResult.value = ApiStatus(Status.Start, "")
            val parms = mapOf("pageSize" to 20, "pageIndex" to page)
            val request =
                RxHttp
                    .postJson("/v1/supplyAndDemand/getMyTaskPageList")
                    .addAll(parms)

            val pageInfo: ListPageInfo<SupplyInfo> = request.toParser(
                SupplyDemandHistoryPageParser()
            ).await()

            // Page 1 or lower replaces the list; existing records stay visible until that response
            // arrives.
            if (page <= 1) {
                allRecords.clear()
            }
            pageInfo.records?.let { allRecords.addAll(it) }
            currentPage = page
            val recordsNum = pageInfo.records?.size ?: 0

            // pageSize comes from the response, not the requested 20; e.g. 7 records with pageSize
            // 20 gives NoMore, while a full page gives Success. Null records count as 0.
            if (recordsNum < pageInfo.pageSize) {
                _apiResult.value = ApiStatus.NoMore
            } else {
                _apiResult.value = ApiStatus.Success
            }
        }, {
            _apiResult.value = ApiStatus.Failure(ApiHelper.getMsg(it))
        })
    }

    fun reloadData() {
        loadSupplyDemandHistoryList(1)
    }

    fun loadMore() {
        loadSupplyDemandHistoryList(currentPage + 1)
    }

    fun updateAudit(agree: Boolean, ccId: Int?, btNo: String?) {


        // Maps agree to auditStatus_002 and a rejection to auditStatus_003; a null ccId or btNo
        // goes into the map as null.
        _apiResult.value = ApiStatus.Start(APIIdUpdateAudit)
        val params = mapOf(
            "ccId" to ccId,
            "auditStatus" to (if (agree) "auditStatus_002" else "auditStatus_003"),
            "btNo" to btNo

        )
        val url = "v1/supplyAndDemand/aduit"
        rxLifeScope.launch({
             // The parsed body is discarded; reaching the next line means the request completed.
             RxHttp.postJson(url)
                 .addAll(params)
                 .toParser(AuditResultParser())
                 .await()

            var msg: String? = null
            val success = try {
                 true
            } catch (e: Throwable) {
                e.printStackTrace()
                msg = "数据处理异常"
                 false
            }
            if (success) {
                _apiResult.value = ApiStatus.Success(APIIdUpdateAudit)
            } else {
                _apiResult.value = ApiStatus.Failure(APIIdUpdateAudit, msg)
            }
        }, {
            // Request and parse errors end here and report Failure with the message from
            // ApiHelper.
            var msg: String? = ApiHelper.getMsg(it)
            val success = false
            if (success) {
                _apiResult.value = ApiStatus.Success(APIIdUpdateAudit)
            } else {
                _apiResult.value = ApiStatus.Failure(APIIdUpdateAudit, msg)
            }
        })


    }

}
