/*
 * Loads paged group lists for three group types and runs the flow of joining a group, optionally
 * by way of a business-licence upload. Each type keeps its own record list and last-loaded page,
 * indexed by currentTypeIdx. List loads report through the inherited _apiResult, and check, join
 * and upload report through _operateApiResult. checkGroupStatus should run first because it sets
 * currentGroup, whose id joinGroup and uploadImage send.
 */
package com.raltavel.kehuduo.ui.groups

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.rxLifeScope
import com.raltavel.kehuduo.TAG
import com.raltavel.kehuduo.basic.base.BaseViewModel
import com.raltavel.kehuduo.basic.common.OSSUtils
import com.raltavel.kehuduo.repositories.ApiHelper
import com.raltavel.kehuduo.repositories.ApiStatus
import com.raltavel.kehuduo.repositories.Status
import com.raltavel.kehuduo.repositories.datamodels.GroupInfo
import com.raltavel.kehuduo.repositories.datamodels.ListPageInfo
import com.raltavel.kehuduo.repositories.datamodels.OSSTokenInfo
import rxhttp.toResponse
import rxhttp.wrapper.param.RxHttp

class GroupListViewModel: BaseViewModel() {

    //result id
    val ApiIdCheckOK = 0
    /**
     * These ids ride in operateApiResult values so the observer can tell which join step produced
     * them.
     */
    val ApiIdNeedLicence = 1
    val ApiIdNeedPay = 2
    val ApiIdLicenceUploaded = 3
    val ApiIdJoinSuccess = 4

    /**
     * Set only by checkGroupStatus; while it is null, joinGroup and uploadImage send a null group
     * id.
     */
    var currentGroup: GroupInfo? = null

    //操作接口返回状态
    val _operateApiResult = MutableLiveData<ApiStatus>()
    val operateApiResult: LiveData<ApiStatus> = _operateApiResult

    /**
     * Indexes types, currentPage and allRecords, which each hold three entries, so it must stay
     * within 0..2.
     */
    var currentTypeIdx = 0

    /**
     * The last loaded page of each type, set only after a page loads, so a failed loadMore asks
     * for the same page again.
     */
    val currentPage = mutableListOf(1, 1, 1)

    val types =
        listOf<String>("groupType_001", "groupType_002", "groupType_003")

    /**
     * One list per type, in the same order as types.
     */
    val allRecords = listOf<MutableList<GroupInfo>>(
        mutableListOf<GroupInfo>(),
        mutableListOf<GroupInfo>(),
        mutableListOf<GroupInfo>()
    )

    fun reloadData() {
        getGroupList(1)
    }

    /**
     * If the current type last loaded page 3, this requests page 4.
     */
    fun loadMore() {
        getGroupList(currentPage[currentTypeIdx] + 1)
    }

    fun getGroupList(page: Int) {
        // Start is posted here and again inside the coroutine.
        _apiResult.value = ApiStatus.Start
        val type = currentTypeIdx

        rxLifeScope.launch(block = {
            _apiResult.value = ApiStatus(Status.Start,"")

            var parms = mapOf<String, Any?>(
                "groupType" to types[type],
                "pageSize" to 20,
                "pageIndex" to page
            )

            val pageInfo = RxHttp.postJson("/v1/group/getGroupPageList")
                .addAll(parms)
                .toResponse<ListPageInfo<GroupInfo>>().await()

            if (page <= 1) {
                // Only the first page clears the list, so a reload replaces the records while
                // later pages append. The type index is captured before launch, so switching tabs
                // mid-request still fills the tab that asked.
                allRecords[type].clear()
            }

            pageInfo.records?.let {
                allRecords[type].addAll(it)
            }

            currentPage[type] = page

            if ((pageInfo.records?.size ?: 0) < pageInfo.pageSize) {
                _apiResult.value = (ApiStatus.NoMore(type))
            } else {
                _apiResult.value = (ApiStatus.Success(type))
            }


        }, onError = {
            _apiResult.value = (ApiStatus.Failure(ApiHelper.getMsg(it)))
        })
    }

    /**
     * Stores the group before the request, so a later join or upload targets it even when the
     * check fails.
     */
    fun checkGroupStatus(group: GroupInfo) {
        currentGroup = group

        val groupId = group.id

        rxLifeScope.launch(block = {
            _operateApiResult.value = (ApiStatus.Start)

            RxHttp.postJson("/v1/group/check/$groupId")
                .toResponse<String>().await()

            _operateApiResult.value = (ApiStatus.Success)

        }, onError = {
            if (ApiHelper.getCode(it) == 5101) { //提交营业执照

                // Code 5101 means a business licence must be submitted first, and code 5110 below
                // means payment is required.
                _operateApiResult.value =
                    (ApiStatus(Status.Failure, ApiIdNeedLicence, ApiHelper.getMsg(it)))

            } else if (ApiHelper.getCode(it) == 5110) { //去支付

                _operateApiResult.value =
                    (ApiStatus(Status.Failure, ApiIdNeedPay, ApiHelper.getMsg(it)))

            } else {
                _operateApiResult.value = (ApiStatus.Failure(ApiHelper.getMsg(it)))
            }
        })
    }

    /**
     * Unlike the check, no Start status is posted before this request.
     */
    fun joinGroup() {
        rxLifeScope.launch(block = {
            RxHttp.postJson("/v1/group/add")
                .add("groupId", currentGroup?.id)
                .toResponse<String>().await()

            _operateApiResult.value = (ApiStatus(Status.Success, ApiIdJoinSuccess, ""))

        }, onError = {
            _operateApiResult.value = (ApiStatus.Failure(ApiHelper.getMsg(it)))
        })
    }

    /**
     * A tab whose last load returned no records is still empty, so it reloads on every call.
     */
    fun reloadIfNot() {
        if (allRecords[currentTypeIdx].size == 0) {
            reloadData()
        }
    }

    fun uploadImage(
        path: String,
        fileName: String,
        size: Long
    ) {
        // Fetches an upload token, stores it in the shared OSSUtils.tokenInfo, uploads the file,
        // and then submits the returned URL for currentGroup.
        rxLifeScope.launch(block = {
            _operateApiResult.value = (ApiStatus.Start)

            val token = RxHttp.get("/oss/getALiYunOSSToken")
                .add("tokenName", "android")
                .toResponse<OSSTokenInfo>().await()

            //初始化token
            OSSUtils.tokenInfo = token
            Log.i(TAG, "tokenInfo=${OSSUtils.tokenInfo}")

            OSSUtils.uploadImageAsync(path, fileName, size) { success, fileUrl ->
                Log.i(TAG, "res=$success, $fileUrl")

                // A new coroutine is launched so the submit request can be awaited from inside the
                // upload callback.
                rxLifeScope.launch(block = {
                    if (!success) {
                        // An upload failure is reported without ApiIdLicenceUploaded, while a
                        // failed submit below carries it.
                        _operateApiResult.value = (ApiStatus.Failure("上传失败"))
                        return@launch
                    }

                    //提交
                    val params = mapOf<String, Any?>(
                        "id" to currentGroup?.id,
                        "businessLicenseImg" to fileUrl
                    )

                    RxHttp.postJson("/v1/group/addCompany")
                        .addAll(params)
                        .toResponse<String>().await()

                    _operateApiResult.value = (ApiStatus(Status.Success, ApiIdLicenceUploaded, ""))

                }, onError = {
                    _operateApiResult.value = (ApiStatus.Failure(ApiIdLicenceUploaded, ApiHelper.getMsg(it) ?:  "上传失败"))
                })

            }

        }, onError = {
            Log.e(TAG, it.stackTraceToString())
            _operateApiResult.value = (ApiStatus.Failure(ApiHelper.getMsg(it)))
        })
    }

}
