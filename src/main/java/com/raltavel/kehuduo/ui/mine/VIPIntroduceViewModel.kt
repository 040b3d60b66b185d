/*
 * Fetches the VIP type list, builds a pay order from the chosen type, and checks that order's
 * payment status, reporting each step through _apiResult. loadVIPTypes fills types. createOrder
 * reads types at selectIndex and, on success, stores the reply in h5OrderResult. queryOrderStatus
 * then reads orderNo from that reply, so the calls must run in that order. Create and query
 * statuses carry APIIDCreateOrder or APIIDQueryOrder so observers can tell them apart, while the
 * type load posts untagged statuses.
 */
package com.raltavel.kehuduo.ui.mine

import androidx.lifecycle.rxLifeScope
import com.raltavel.kehuduo.basic.base.BaseViewModel
import com.raltavel.kehuduo.repositories.ApiHelper
import com.raltavel.kehuduo.repositories.ApiStatus
import com.raltavel.kehuduo.repositories.Status
import com.raltavel.kehuduo.repositories.datamodels.CsdItem
import com.raltavel.kehuduo.repositories.datamodels.H5OrderInfo
import rxhttp.toResponse
import rxhttp.wrapper.param.RxHttp

class VIPIntroduceViewModel : BaseViewModel() {


    /**
     * These ids are passed into ApiStatus so that observers can match each result to its request.
     */
    val APIIDCreateOrder = 1
    val APIIDQueryOrder = 2

    /**
     * This is a zero-based position in types, so the default 1 selects the second type.
     */
    var selectIndex = 1

    var h5OrderResult: H5OrderInfo? = null

    fun loadVIPTypes() {
        _apiResult.value = ApiStatus.Start
        rxLifeScope.launch({
            _apiResult.value = ApiStatus(Status.Start, "")
            // Sends the parent code vipType and replaces types with the returned list.
            types = RxHttp.postJson("/ctSubDict/queryListByParentCsdCode").add("csdCode","vipType").toResponse<List<CsdItem>>().await()
            _apiResult.value = ApiStatus.Success
        }, {
            _apiResult.value = ApiStatus.Failure(ApiHelper.getMsg(it))
        })
    }


    var types: List<CsdItem>? = null;

    /**
     * Cleared when a query finds the order paid or no longer valid. It stays unchanged when
     * payment is merely unfinished, so the caller can query again.
     */
    var isPaying = false;

    fun createOrder() {

        val vipInfo = types?.get(selectIndex)
        // This branch is also taken when types is still null, so createOrder before loadVIPTypes
        // fails without sending a request.
        if (vipInfo == null) {
            _apiResult.value = ApiStatus.Failure(APIIDCreateOrder, "下单失败")
            return
        }
        // Name, code and price come from the selected type, while channel, mode and orderType 1
        // are fixed.
        createOrder(mapOf(
            "productName" to vipInfo.csdName,
            "productCode" to vipInfo.csdCode,
            "payChannel" to "payChannel_002",
            "payMode" to 2,
            "price" to vipInfo.csdValue,
            "orderType" to 1
        ))
    }

    /** Creates a pay order of these params (also for export counts, orderType 2) into h5OrderResult. */
    fun createOrder(params: Map<String, Any?>) {
        _apiResult.value = ApiStatus.Start(APIIDCreateOrder);
        rxLifeScope.launch({
            val result = RxHttp.postJson("/v1/pay/createPayOrder")
                .addAll(params).toResponse<H5OrderInfo>().await()
            // Failures while handling the response are reported separately from request failures
            try {
                // A null reply, or one whose isOrderSuccess is false, counts as a failed order and
                // leaves any earlier h5OrderResult in place.
                if (result != null && result.isOrderSuccess) {
                    h5OrderResult = result
                    _apiResult.value = ApiStatus.Success(APIIDCreateOrder);
                } else {
                    _apiResult.value = ApiStatus.Failure(APIIDCreateOrder, "下单失败")
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                _apiResult.value = ApiStatus.Failure(APIIDCreateOrder, "数据处理异常")

            }
        }, {
            _apiResult.value = ApiStatus.Failure(APIIDCreateOrder, ApiHelper.getMsg(it))
        })
    }

    fun queryOrderStatus(){
        _apiResult.value = ApiStatus.Start(APIIDQueryOrder);
        rxLifeScope.launch({
            // Uses the orderNo from the last successful createOrder, and the reply body is a bare
            // status code string.
            val result = RxHttp.get("/v1/pay/queryOrderStatus/${h5OrderResult?.orderNo}").toResponse<String>().await()
            try {
                if (result != null) {
                    // payStatus_001 is reported as success and payStatus_003 as unfinished, and
                    // any other code is treated as an invalid order.
                    when (result) {
                        "payStatus_001" -> {
                            _apiResult.value = ApiStatus.Success(APIIDQueryOrder)
                            isPaying = false
                        }
                        "payStatus_003"->{
                            _apiResult.value = ApiStatus.Failure(APIIDQueryOrder, "支付未完成")
                        }
                        else -> {
                            _apiResult.value = ApiStatus.Failure(APIIDQueryOrder, "订单已失效")
                            isPaying = false
                        }
                    }

                } else {
                    _apiResult.value = ApiStatus.Failure(APIIDQueryOrder, "订单已失效")
                    isPaying = false
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                _apiResult.value = ApiStatus.Failure(APIIDQueryOrder, "数据处理异常")

            }
        }, {
            _apiResult.value = ApiStatus.Failure(APIIDQueryOrder, ApiHelper.getMsg(it))
        })
    }
}
