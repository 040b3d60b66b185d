/*
 * Fetches notifications 20 per page and gathers them in allRecords, reporting each request's
 * outcome through _apiResult. Page 1 replaces the list and later pages append to it. currentPage
 * records the last page that loaded, so loadMore can ask for the next one.
 */
package com.raltavel.kehuduo.ui.notifications

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.rxLifeScope
import com.raltavel.kehuduo.basic.base.BaseViewModel
import com.raltavel.kehuduo.repositories.ApiHelper
import com.raltavel.kehuduo.repositories.ApiStatus
import com.raltavel.kehuduo.repositories.ResponseParser
import com.raltavel.kehuduo.repositories.Status
import com.raltavel.kehuduo.repositories.datamodels.ListPageInfo
import com.raltavel.kehuduo.repositories.datamodels.Notification
import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp

class NotificationsViewModel : BaseViewModel() {

    private val _text = MutableLiveData<String>().apply {
        value = "This is notifications Fragment"
    }
    val text: LiveData<String> = _text
    var currentPage: Int = 1
    /**
     * The fragment's adapter holds this same object, so it is only changed in place and never
     * reassigned.
     */
    val allRecords: MutableList<Notification> = mutableListOf()

    fun loadNotifications(page: Int) {
        _apiResult.value = ApiStatus.Start
        rxLifeScope.launch({
            _apiResult.value = ApiStatus(Status.Start, "")
            val parms = mapOf<String, Any>(
                "pageSize" to 20,
                "pageIndex" to page
            )
            val result = RxHttp.postJson("/v1/notifyMsg/getMsgPageList").addAll(parms)
                .toParser(object : ResponseParser<ListPageInfo<Notification>>() {}).await()

            // The list is cleared only after the response arrives, so the old rows stay visible
            // during a reload.
            if (page <= 1) {
                allRecords.clear()
            }
            result.records?.let { allRecords.addAll(it) }
            // If a request fails, this line is never reached. For example, if currentPage is 2 and
            // page 3 fails, the next loadMore asks for page 3 again.
            currentPage = page
            // A page shorter than the page size is the last one
            if ((result.records?.size ?: 0) < result.pageSize) {
                _apiResult.value = ApiStatus.NoMore
            } else {
                _apiResult.value = ApiStatus.Success
            }
        }, {
            _apiResult.value = ApiStatus.Failure(ApiHelper.getMsg(it))
        })
    }
    fun reloadData() {
        loadNotifications(1);
    }
    fun loadMore() {
        loadNotifications(currentPage + 1);
    }
}
