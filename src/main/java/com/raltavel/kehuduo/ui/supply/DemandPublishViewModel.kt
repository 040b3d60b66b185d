/*
 * Publishes a new supply-and-demand task from the form values plus the industry and close time
 * stored beforehand, and emits Start, then Success with id 0 or Failure on apiResult.
 */
package com.raltavel.kehuduo.ui.supply

import androidx.lifecycle.rxLifeScope
import com.raltavel.kehuduo.basic.base.BaseViewModel
import com.raltavel.kehuduo.basic.common.AccountManager
import com.raltavel.kehuduo.repositories.ApiHelper
import com.raltavel.kehuduo.repositories.ApiStatus
import com.raltavel.kehuduo.repositories.Status
import rxhttp.toResponse
import rxhttp.wrapper.param.RxHttp

class DemandPublishViewModel: BaseViewModel() {
    /**
     * The caller sets taskIndustry and endTime before publishTask; if they are still null, they go
     * into the parameter map as null.
     */
    var taskIndustry: String? = null
    var endTime: String? = null

    fun publishTask(taskName: String, taskAmount: String, desc: String?) {
        _apiResult.value = ApiStatus.Start
        rxLifeScope.launch ({
            // 金额X100后取整传入
            val amount = Math.round(taskAmount.toDouble() * 100).toInt()
            val params = mapOf<String, Any?>(
                "scName" to AccountManager.user?.nickname,
                "industryType" to taskIndustry,
                "taskName" to taskName,
                "taskPrice" to amount,
                "taskContent" to desc,
                "closeTime" to endTime
            )
            RxHttp.postJson("/v1/supplyAndDemand/createTask").addAll(params)
                .toResponse<String>()
                .await()
            _apiResult.value = ApiStatus(Status.Success, 0, "")
        },
        {
            _apiResult.value = ApiStatus.Failure(ApiHelper.getMsg(it))
        })
    }
}
