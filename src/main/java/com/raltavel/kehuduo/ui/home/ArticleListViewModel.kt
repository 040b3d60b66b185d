/*
 * Loads article categories and a paged article list over RxHttp, and reports each request's
 * progress through _apiResult under two request ids. Category loading stores the parsed tags in
 * categories. List loading posts currentTagId with the page number, replaces allRecords on page 1
 * or appends to it otherwise, and records currentPage so that loadMore asks for the next page.
 */
package com.raltavel.kehuduo.ui.home

import androidx.lifecycle.rxLifeScope
import com.raltavel.kehuduo.basic.base.BaseViewModel
import com.raltavel.kehuduo.repositories.ApiHelper
import com.raltavel.kehuduo.repositories.ApiStatus
import com.raltavel.kehuduo.repositories.datamodels.ArticleInfo
import com.raltavel.kehuduo.repositories.datamodels.ListPageInfo
import com.raltavel.kehuduo.repositories.datamodels.MediaTag
import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp

class ArticleListViewModel: BaseViewModel() {

    val APIIDGetCategories = 1

    val APIIDGetArticleList = 2

    var categories: List<MediaTag>? = null

    var currentTagId: Int? = null

    /**
     * Declared as List but created as an ArrayList, so getArticleList casts it to MutableList to
     * clear and append in place.
     */
    var allRecords: List<ArticleInfo> = ArrayList()

    var currentPage: Int = 1

    fun getArticleCategories() {

        _apiResult.value = ApiStatus.Start(APIIDGetCategories)

        this.rxLifeScope.launch(
            {
                val param = RxHttp.get("/ctMediaTag/getAllMediaTag")
                val response = param.toParser(ArticleCategoriesResponseParser()).await()
                categories = response
                _apiResult.value = ApiStatus.Success(APIIDGetCategories)
            },{
                _apiResult.value = ApiStatus.Failure(APIIDGetCategories, ApiHelper.getMsg(it))
            }
        )

    }

    fun getArticleList(page: Int) {

        _apiResult.value = ApiStatus.LoadingStart(APIIDGetArticleList)

        this.rxLifeScope.launch(
            {
                _apiResult.value = ApiStatus.Start(APIIDGetArticleList)
                // Each request asks for 20 records.
                val parms = mapOf("pageSize" to 20, "pageIndex" to page, "tagId" to currentTagId)
                val response = RxHttp.postJson("/v1/article/getArticlePageList")
                    .addAll(parms)
                    .toParser(ArticleListPageResponseParser())
                    .await()
                if (page <= 1) {
                    (allRecords as MutableList).clear()
                }
                response.records?.let {
                    (allRecords as MutableList).addAll(it)
                }
                // Updated only after a successful response, so a failed loadMore retries the same
                // next page.
                currentPage = page
                // A short page marks the end, judged against the pageSize the server returns: 12
                // records with pageSize 20 gives NoMore, and missing records count as 0.
                _apiResult.value = if ((response.records?.size ?: 0) < response.pageSize)  ApiStatus.NoMore(APIIDGetArticleList) else  ApiStatus.Success(APIIDGetArticleList)
            },{
                _apiResult.value = ApiStatus.Failure(APIIDGetArticleList, ApiHelper.getMsg(it))
            }
        )
    }

    fun reloadData() {
        getArticleList(1)
    }

    fun loadMore() {
        getArticleList(currentPage + 1)
    }

}
