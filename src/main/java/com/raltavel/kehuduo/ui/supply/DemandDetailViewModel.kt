/*
 * Holds the task id, the loaded task and the supplier's review flags, and runs the three requests
 * behind the task detail screen. Each request first emits Start, then emits either Success tagged
 * with its own id or Failure carrying ApiHelper's message. The fields are written before Success
 * is emitted, so the observer reads current values when it handles that id.
 */
package com.raltavel.kehuduo.ui.supply

import androidx.lifecycle.rxLifeScope
import com.raltavel.kehuduo.basic.base.BaseViewModel
import com.raltavel.kehuduo.repositories.ApiHelper
import com.raltavel.kehuduo.repositories.ApiStatus
import com.raltavel.kehuduo.repositories.Constants
import com.raltavel.kehuduo.repositories.Status
import com.raltavel.kehuduo.repositories.datamodels.AuthStatus
import com.raltavel.kehuduo.repositories.datamodels.SupplyInfo
import rxhttp.toResponse
import rxhttp.wrapper.param.RxHttp

class DemandDetailViewModel : BaseViewModel() {

    /**
     * These ids let the observer tell apart Success results on the shared apiResult stream.
     */
    val ApiIdCheckStatus = 1
    val ApiIdTakeTask = 2

    // 供需Id
    var demandId  = 0
    /**
     * The detail id stays at 0 because its setter is private and never called here.
     */
    var ApiIdTaskDetail = 0
        private set
    // 供需信息
    var supplyInfo: SupplyInfo? = null
    // 供需账号注册审核状态
    var isSupplierStatusOK: Boolean? = null
    var isSupplierStatusAuditing: Boolean = false

    // 获取供需信息
    fun getTaskDetail() {
        _apiResult.value = ApiStatus.Start
        rxLifeScope.launch (
            {
                // 供需信息
                supplyInfo = RxHttp.get("/v1/supplyAndDemand/taskInfo/${demandId}")
                    .toResponse<SupplyInfo>().await()

                _apiResult.value = ApiStatus(Status.Success, ApiIdTaskDetail, "")
            },
            {
                _apiResult.value = ApiStatus.Failure(ApiHelper.getMsg(it))
            })
    }

    // 接单
    fun acceptTask() {
        _apiResult.value = ApiStatus.Start
        rxLifeScope.launch (
            {
                // The response is awaited only so that a failure reaches the error branch; the
                // parsed body is discarded.
                RxHttp.postJson("/v1/supplyAndDemand/take/${demandId}")
                    .toResponse<SupplyInfo>().await()

                _apiResult.value = ApiStatus(Status.Success, ApiIdTakeTask, "")
            },
            {
                _apiResult.value = ApiStatus.Failure(ApiHelper.getMsg(it))
            })
    }

    // 检查供需账号注册状态
    fun checkRegisterStatus() {
        _apiResult.value = ApiStatus.Start
        rxLifeScope.launch (
            {
                val res = RxHttp.get("/v1/supplyAndDemand/checkRegister")
                    .toResponse<AuthStatus>().await()
                // 是否已注册供需账号 同时审核通过
                isSupplierStatusOK = res.supplierStatus == Constants.auditStatusList[1].sdCode
                isSupplierStatusAuditing = res.supplierStatus == Constants.auditStatusList[0].sdCode
                _apiResult.value = ApiStatus(Status.Success, ApiIdCheckStatus, "")
            },
            {
                _apiResult.value = ApiStatus.Failure(ApiHelper.getMsg(it))
            })
    }
}
