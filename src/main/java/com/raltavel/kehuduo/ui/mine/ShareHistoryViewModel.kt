/*
 * Loads a paged list of users, twenty per request, and collects them in allRecords. reloadData
 * starts again at page 1, which clears the list; loadMore asks for the page after currentPage.
 * Each outcome goes to _apiResult tagged with APIIDGetRecords: Success, NoMore when a page comes
 * back short, or Failure.
 */
package com.raltavel.kehuduo.ui.mine

import androidx.lifecycle.rxLifeScope
import com.raltavel.kehuduo.basic.base.BaseViewModel
import com.raltavel.kehuduo.repositories.ApiHelper
import com.raltavel.kehuduo.repositories.ApiStatus
import com.raltavel.kehuduo.repositories.datamodels.ListPageInfo
import com.raltavel.kehuduo.repositories.datamodels.User
import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp

class ShareHistoryViewModel : BaseViewModel() {
    val APIIDGetRecords = 1

    var allRecords: MutableList<User> = mutableListOf()

    var currentPage:Int = 1

    fun getShareHistories(page:Int){
        val parms = mapOf<String,Any>("pageSize" to 20,"pageIndex" to page)
        val url = "v1/customer/getPageList"
        rxLifeScope.launch({
            val pageInfo: ListPageInfo<User>? = RxHttp.postJson(url)
                .addAll(parms)
                .toParser(ShareHistoryPageParser())
                .await()
            try {
                if (page<=1){
                    allRecords.clear()
                }
                pageInfo?.records?.let {
                    allRecords.addAll(it)
                }
                // Set only once a response is handled, so after a failed request loadMore asks for
                // the same page again.
                currentPage = page
                // fewer records than the page size means the last page was reached
                if ((pageInfo?.records?.size?:0) < (pageInfo?.pageSize?:0)){
                    _apiResult.value = ApiStatus.NoMore(APIIDGetRecords)
                }else{
                    _apiResult.value = ApiStatus.Success(APIIDGetRecords)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                _apiResult.value = ApiStatus.Failure(APIIDGetRecords,"数据处理异常")
            }
        }, {
            // Errors thrown by the request or await land here, outside the try block.
            _apiResult.value = ApiStatus.Failure(APIIDGetRecords,ApiHelper.getMsg(it))
        })
    }

    fun reloadData(){
        getShareHistories(1)
    }

    fun loadMore(){
        getShareHistories(currentPage+1)
    }
}
