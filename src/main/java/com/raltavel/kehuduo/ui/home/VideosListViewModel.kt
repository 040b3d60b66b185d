/*
 * Loads video categories and a paged video list over RxHttp, keeps the results in fields, and
 * reports progress through _apiResult tagged with an API id. Paging appends to allRecords.
 * reloadData restarts at page 1, and loadMore requests currentPage + 1, filtered by whatever
 * currentCatCode holds at call time.
 */
package com.raltavel.kehuduo.ui.home

import androidx.lifecycle.rxLifeScope

import com.raltavel.kehuduo.basic.base.BaseViewModel
import com.raltavel.kehuduo.repositories.ApiHelper
import com.raltavel.kehuduo.repositories.ApiStatus
import com.raltavel.kehuduo.repositories.datamodels.MediaTag
import com.raltavel.kehuduo.repositories.datamodels.VideoInfo
import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp

class VideosListViewModel:BaseViewModel() {
    /**
     * These ids tag each ApiStatus so observers can tell which request a status belongs to.
     */
    val APIIDGetCategories = 1
    val APIIDGetVideoList = 2


    var categories:List<MediaTag>? = null
    var currentCatCode:Int? = null

    var allRecords:MutableList<VideoInfo> = mutableListOf<VideoInfo>()
    var currentPage:Int = 1
    fun getVideoCategories(){
        _apiResult.value = ApiStatus.Start(APIIDGetCategories)
        rxLifeScope.launch({
            categories = RxHttp.get("/ctMediaTag/getAllMediaTag").toParser(VideoCategoriesParser()).await()
            _apiResult.value = ApiStatus.Success(APIIDGetCategories)
        },{
            _apiResult.value = ApiStatus.Failure(APIIDGetCategories,ApiHelper.getMsg(it))
        })
    }

    fun getVideoList(page:Int){
        // LoadingStart is posted now, and Start follows once the coroutine runs, so observers
        // receive two start states.
        _apiResult.value = ApiStatus.LoadingStart(APIIDGetVideoList)
        rxLifeScope.launch({
            _apiResult.value = ApiStatus.Start(APIIDGetVideoList)
            // A null currentCatCode still goes into the map under tagId.
            val parms = mapOf("pageSize" to 20,"pageIndex" to page,"tagId" to currentCatCode)
            val pageInfo = RxHttp.postJson("/v1/vedio/getVedioPageList").addAll(parms).toParser(VideoListParser()).await()

            // A page of 1 or lower replaces the list; later pages append to it.
            if (page <= 1)allRecords.clear()
            pageInfo.records?.let { allRecords.addAll(it) }
            // currentPage only advances after a successful response, so a failed loadMore retries
            // the same page.
            currentPage = page
            val recordCount = pageInfo.records?.size ?: 0
            // A short page marks the end: with pageSize 20, receiving 12 records emits NoMore
            // instead of Success.
            if (recordCount < pageInfo.pageSize) {
                _apiResult.value = ApiStatus.NoMore(APIIDGetVideoList)
            }else{
                _apiResult.value = ApiStatus.Success(APIIDGetVideoList)
            }
        },{
            _apiResult.value = ApiStatus.Failure(APIIDGetVideoList,ApiHelper.getMsg(it))
        })
    }

    fun reloadData(){
        getVideoList(1)
    }
    fun loadMore() {
        getVideoList(currentPage + 1)
    }
}
