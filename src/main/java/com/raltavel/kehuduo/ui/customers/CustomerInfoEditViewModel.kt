/*
 * Holds the state of the customer detail screen and runs its three operations: loading the
 * customer type dictionary, loading the customer's detail record, and saving. Each operation posts
 * Start with its own id on the shared apiResult, then Success or Failure with the same id, so the
 * activity can tell results apart. Requests run in rxLifeScope coroutines whose second block
 * receives any thrown error. The save reads customerInfo, selectedTypeIdx and remark as the
 * activity left them.
 */
package com.raltavel.kehuduo.ui.customers

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.rxLifeScope

import com.raltavel.kehuduo.basic.base.BaseViewModel
import com.raltavel.kehuduo.repositories.ApiHelper
import com.raltavel.kehuduo.repositories.ApiStatus
import com.raltavel.kehuduo.repositories.ResponseParser
import com.raltavel.kehuduo.repositories.Status
import com.raltavel.kehuduo.repositories.datamodels.Customer
import com.raltavel.kehuduo.repositories.datamodels.CustomerType
import com.raltavel.kehuduo.repositories.datamodels.CustomerTypeInfo
import com.raltavel.kehuduo.repositories.datamodels.kCustomerTypes

import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp

/**
 * 客户详情界面
 * ClassName:      CustomerInfoEditViewModel
 */
class CustomerInfoEditViewModel: BaseViewModel() {
    /**
     * Set by the activity from the intent, then replaced by the detail response; its id keys every
     * request.
     */
    var customerInfo: Customer? = null
    /**
     * Stays null until the dictionary request succeeds.
     */
    var types: List<CustomerType>? = null

    /**
     * Request ids that the activity's observer compares with ApiStatus.id.
     */
    val APIIDGetCustomType = 1
    val APIIDUpdateInfo = 2
    val APIIDGetCustomInfo = 3
    /**
     * Exposed as MutableLiveData so the activity itself can switch the save button.
     */
    private val isBtnEnabled = MutableLiveData<Boolean>()
    fun isBtnEnabled() : MutableLiveData<Boolean> {
        return this.isBtnEnabled
    }
    /**
     * Index into kCustomerTypes, not into types; the save sends the code stored at this index.
     */
    var selectedTypeIdx = 0 //  选择的类型index
    var initialTypeIndex = 0
    /**
     * Remark to post as a follow-up; null or empty means no follow-up is sent.
     */
    var remark : String? = null

    fun getCustomersType() {
        _apiResult.value = ApiStatus.Start(APIIDGetCustomType)
        rxLifeScope.launch({
            // GET of the sub-dictionary list with ddCode=customerType; only the customerType list
            // of the parsed result is kept.
            val types = RxHttp.get("/kddSubDict/getSubDictList")
                .add("ddCode", "customerType")
                .toParser(object : ResponseParser<CustomerTypeInfo>() {}).await()
            this@CustomerInfoEditViewModel.types = types.customerType
            _apiResult.value = ApiStatus(Status.Success, APIIDGetCustomType, "")
        }, {
            _apiResult.value = ApiStatus.Failure(APIIDGetCustomType, ApiHelper.getMsg(it) ?: "获取类型失败")
        })
    }

    fun getSearchDetail() {
        _apiResult.value = ApiStatus.Start(APIIDGetCustomInfo)
        // The detail record is looked up by the id of the customer passed in.
        val url = "v1/customerSearchRecord/info/${this.customerInfo?.id}"
        // Always null here, so addAll below receives an empty map.
        val params: Map<String, String>? = null
        //网络请求
        rxLifeScope.launch({
            RxHttp.get(url)
                //  添加多个参数，以Map集合传入
                .addAll(params ?: mapOf())
                //  解析成data字段对应的实体类
                .toParser(object : ResponseParser<Customer>() {})
                //suspend 异步请求
                .await().run {
                    //成功回调
                    try {
                        // Swaps in the server's record; the activity redraws from it on Success.
                        this@CustomerInfoEditViewModel.customerInfo = this
                        _apiResult.value = ApiStatus.Success(APIIDGetCustomInfo)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        _apiResult.value = ApiStatus.Failure(APIIDGetCustomInfo, "数据处理异常")
                    }
                }
        }, {
            //失败回调
            this@CustomerInfoEditViewModel._apiResult.value =
                ApiStatus.Failure(APIIDGetCustomInfo, ApiHelper.getMsg(it))
            })
    }

    /**
     *     更新客户信息
     */
    fun updateCustomersInfo() {
        // Sends two requests in order: the remark request starts only after the type update has
        // returned, and an error from either one ends the coroutine with a Failure for
        // APIIDUpdateInfo.
        _apiResult.value = ApiStatus.Start(APIIDUpdateInfo)
        rxLifeScope.launch({
            //  1. 更新客户的信息
            val params = mapOf(
                "id" to this@CustomerInfoEditViewModel.customerInfo?.id,
                "customerType" to kCustomerTypes[this@CustomerInfoEditViewModel.selectedTypeIdx].sdCode
            )
            // The JSON body holds the customer id and the code of the selected built-in type.
            RxHttp.postJson("v1/customerSearchRecord/update").addAll(params)
                //suspend 异步请求
                .toParser(object : ResponseParser<String>() {})
                .await()
            //  更新成功
            customerInfo?.customerType = kCustomerTypes[this@CustomerInfoEditViewModel.selectedTypeIdx].sdCode
            // The local customer gets the new type only after the update succeeded; if the remark
            // request then fails, customerInfo already carries the new type, but no Success is
            // posted, so the activity neither sends its event nor closes.
            customerInfo?.customerTypeName = kCustomerTypes[this@CustomerInfoEditViewModel.selectedTypeIdx].sdName

            //  2. 添加跟进内容
            if (remark!=null && remark!!.length > 0) {
                // At this point remark is non-null and non-empty, so remarkLog is the new remark.
                val remarkLog = remark ?: (customerInfo?.remark)
                // The follow-up is keyed by siId, the customer id.
                val pars = mapOf("siId" to this@CustomerInfoEditViewModel.customerInfo?.id
                    , "remark" to remarkLog)
                RxHttp.postJson("v1/customerSearchRecord/add").addAll(pars)
                    //suspend 异步请求
                    .toParser(object : ResponseParser<String>() {})
                    .await()
            }
            // Success is posted only after every request above has returned.
            this@CustomerInfoEditViewModel._apiResult.value =
                ApiStatus.Success(APIIDUpdateInfo)
        }, {
            //  更新信息失败
            this@CustomerInfoEditViewModel._apiResult.value = ApiStatus.Failure(APIIDUpdateInfo, ApiHelper.getMsg(it))
        })

    }
}
