/*
 * Loads one group's details and a paged list of its members from the server, and sends a request
 * to leave the group. Each call first posts Start to _apiResult, then Success, NoMore or Failure
 * with a message from ApiHelper. The caller must set groupId first, because every request reads
 * it. Members build up in allMembers across pages, and currentPage records the last page loaded.
 */
package com.raltavel.kehuduo.ui.groups

import androidx.lifecycle.rxLifeScope
import com.raltavel.kehuduo.basic.base.BaseViewModel
import com.raltavel.kehuduo.repositories.ApiHelper
import com.raltavel.kehuduo.repositories.ApiStatus
import com.raltavel.kehuduo.repositories.ResponseParser
import com.raltavel.kehuduo.repositories.datamodels.GroupInfo
import com.raltavel.kehuduo.repositories.datamodels.GroupMember
import com.raltavel.kehuduo.repositories.datamodels.ListPageInfo
import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp

class GroupMembersViewModel : BaseViewModel() {

    /**
     * Passed with Success after quitting, so observers can tell this result apart from the plain
     * Success of a load.
     */
    val ApiIdQuit = 1

    var groupId: Int ?= null
    var groupInfo: GroupInfo ?= null
    /**
     * Set only after a page request succeeds, so a failed loadMore asks for the same next page
     * again.
     */
    var currentPage = 1
    val allMembers = mutableListOf<GroupMember>()

    fun reloadData() {
        getGroupMembers(1)
    }

    fun loadMore() {
        getGroupMembers(currentPage + 1)
    }

    fun getGroupDetail(groupId: Int?) {
        _apiResult.value = ApiStatus.Start
        rxLifeScope.launch({
            RxHttp.get("/v1/group/getGroupInfo/$groupId")
                .toParser(object : ResponseParser<GroupInfo>() {})
                .await()
                .run {
                    groupInfo = this
                    _apiResult.value = ApiStatus.Success
                }
        } , {
            _apiResult.value = ApiStatus.Failure(ApiHelper.getMsg(it))
        })
    }

    fun getGroupMembers(page: Int) {
        _apiResult.value = ApiStatus.Start
        rxLifeScope.launch({
            val params = mapOf("groupId" to groupId, "pageSize" to 20, "pageIndex" to page)
            val pageInfo = RxHttp.postJson("/v1/group/getMemberPageList").addAll(params)
                .toParser(object : ResponseParser<ListPageInfo<GroupMember>>() {})
                .await()
            // Page 1 or lower replaces the list; any higher page is appended to it.
            if (page <= 1) allMembers.clear()
            allMembers.addAll(pageInfo.records?: emptyList())
            currentPage = page
            // A page shorter than the server's pageSize marks the end. With pageSize 20, a page of
            // 13 records gives NoMore and a page of 20 gives Success; null records count as zero.
            if ((pageInfo.records?.size?: 0) < pageInfo.pageSize) {
                _apiResult.value = ApiStatus.NoMore
            } else {
                _apiResult.value = ApiStatus.Success
            }
        } , {
            _apiResult.value = ApiStatus.Failure(ApiHelper.getMsg(it))
        })
    }

    fun quitGroup() {
        _apiResult.value = ApiStatus.Start
        rxLifeScope.launch({
            RxHttp.postJson("/v1/group/quit").add("groupId", groupId)
                .toParser(object : ResponseParser<String>() {})
                .await()
            _apiResult.value = ApiStatus.Success(ApiIdQuit)
        } , {
            _apiResult.value = ApiStatus.Failure(ApiHelper.getMsg(it))
        })
    }

    // The JVM name avoids a clash with the getter of the groupInfo property
    @JvmName("loadGroupInfo")
    fun getGroupInfo() {
        _apiResult.value = ApiStatus.Start
        rxLifeScope.launch({
            val params = mapOf("groupId" to groupId, "pageSize" to 20)
            val group = RxHttp.get("/v1/group/getGroupInfo/$groupId")
                .toParser(object : ResponseParser<GroupInfo>() {})
                .await()
            // Runs only after the group info request returns. If either request fails, control
            // goes to the error handler.
            val pageInfo = RxHttp.postJson("/v1/group/getMemberPageList").addAll(params)
                .toParser(object : ResponseParser<ListPageInfo<GroupMember>>() {})
                .await()
            // groupInfo and allMembers are assigned only once both requests succeed, so a failure
            // leaves them unchanged.
            groupInfo = group
            allMembers.clear()
            allMembers.addAll(pageInfo.records?: emptyList())
            if ((pageInfo.records?.size?: 0) < pageInfo.pageSize) {
                _apiResult.value = ApiStatus.NoMore
            } else {
                _apiResult.value = ApiStatus.Success
            }
        } , {
            _apiResult.value = ApiStatus.Failure(ApiHelper.getMsg(it))
        })
    }
}
