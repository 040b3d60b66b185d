/*
 * Loads paged supply-and-demand task lists into two in-memory lists, one for open tasks and one
 * for closed, and checks the user's registration audit status. isSupplyClosed chooses the list,
 * the request flag and the page counter, so set it before calling reloadData, loadMore or
 * reloadIfNot. getSupplyList sends one page request, then replaces or appends to the chosen list
 * and stores the page index the server returns. List loading reports Start and then NoMore,
 * Success or Failure through _apiResult. checkRegisterStatus reports through _operateApiResult
 * instead, so its progress does not mix with list loading.
 */
package com.raltavel.kehuduo.ui.supply

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.rxLifeScope
import com.raltavel.kehuduo.basic.base.BaseViewModel
import com.raltavel.kehuduo.repositories.ApiHelper
import com.raltavel.kehuduo.repositories.ApiStatus
import com.raltavel.kehuduo.repositories.Constants
import com.raltavel.kehuduo.repositories.ResponseParser
import com.raltavel.kehuduo.repositories.Status
import com.raltavel.kehuduo.repositories.datamodels.AuthStatus
import com.raltavel.kehuduo.repositories.datamodels.ListPageInfo
import com.raltavel.kehuduo.repositories.datamodels.SupplyInfo
import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp

class SupplyAndDemandViewModel : BaseViewModel() {
    var isAuditing = false //0审核中
    var isAuditStatusOK: Boolean? = null
    var isSupplyClosed = false

    /**
     * Each counter holds the last page index the server returned for its list, and stays 0 until
     * the first load.
     */
    var ongoingPageIdx = 0
    var closePageIdx = 0
    var ongoingTasks : MutableList<SupplyInfo> = mutableListOf()
    var closeTasks : MutableList<SupplyInfo> = mutableListOf()

    val _operateApiResult = MutableLiveData<ApiStatus?>()
    val operateApiResult: LiveData<ApiStatus?>
        get() = _operateApiResult

    fun getSupplyList(nextPage : Boolean){
        rxLifeScope.launch({
            _apiResult.value = ApiStatus(Status.Start, "")
            // For example, if ongoingPageIdx is 3, loadMore requests page 4, while a reload always
            // requests page 1.
            var idx = if (isSupplyClosed) closePageIdx else ongoingPageIdx
            if(nextPage){
                idx += 1
            }else{
                idx = 1
            }
            val map = mapOf(
                "pageSize" to 20,
                "pageIndex" to idx,
                "isClosed" to if (isSupplyClosed) 1 else 0
            )
            var res = RxHttp.postJson("/v1/supplyAndDemand/getTaskPageList")
                .addAll(map)
                .toParser(object : ResponseParser<ListPageInfo<SupplyInfo>>() {})
                .await()
                // The target list is chosen by the flag's value after the response arrives, not
                // when the request was sent.
                if (isSupplyClosed) {
                    res.records?.let {
                        // A reload clears the list before adding the first page, so that page
                        // replaces the old data. Null records leave the list as it was, without
                        // clearing it.
                        if (!nextPage) {
                            closeTasks.clear()
                        }
                        closeTasks.addAll(it)
                    }
                    res.pageIndex?.let {
                        closePageIdx = it
                    }
                } else {
                    res.records?.let {
                        if (!nextPage) {
                            ongoingTasks.clear()
                        }
                        ongoingTasks.addAll(it)
                    }
                    res.pageIndex?.let {
                        ongoingPageIdx = it
                    }
                }
                // Null records count as 0. For example, 12 records with a pageSize of 20 give
                // NoMore, and 20 records give Success.
                if((res.records?.size ?: 0) < res.pageSize){
                    _apiResult.value = ApiStatus.NoMore
                }else{
                    _apiResult.value = ApiStatus.Success
                }
            },{
                _apiResult.value = ApiStatus(Status.Failure, ApiHelper.getMsg(it) ?: "网络错误")
            })
    }

    /**
     * Loads only when the current tab's list is empty, so switching back to a loaded tab keeps its
     * data. It emits LoadingStart before getSupplyList emits Start.
     */
    fun reloadIfNot(){
        if(isSupplyClosed){
            if(closeTasks.size == 0){
                _apiResult.value = ApiStatus.LoadingStart
                reloadData()
            }
        }else{
            if(ongoingTasks.size == 0){
                _apiResult.value = ApiStatus.LoadingStart
                reloadData()
            }
        }
    }

    fun checkRegisterStatus(){
        _operateApiResult.value = ApiStatus.Start
        rxLifeScope.launch( {
            var result = RxHttp.get("/v1/supplyAndDemand/checkRegister")
               .toParser(object : ResponseParser<AuthStatus>() {})
               .await()
            // Both flags are set by comparing demanderStatus with the first two entries of
            // Constants.auditStatusList. A status that matches neither entry leaves both flags
            // false.
            isAuditStatusOK = result.demanderStatus == Constants.auditStatusList[1].sdCode
            isAuditing = result.demanderStatus == Constants.auditStatusList[0].sdCode
            _operateApiResult.value = ApiStatus.Success
        },{
            _operateApiResult.value = ApiStatus.Failure(ApiHelper.getMsg(it))
        })
    }

    fun reloadData() {
        getSupplyList(false)
    }

    fun loadMore() {
        getSupplyList(true)
    }
}
