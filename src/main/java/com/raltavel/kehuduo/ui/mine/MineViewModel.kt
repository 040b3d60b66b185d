/*
 * Loads the current user's profile and reports progress through the inherited _apiResult,
 * alongside a read-only text LiveData.
 */
package com.raltavel.kehuduo.ui.mine

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.rxLifeScope
import com.raltavel.kehuduo.basic.base.BaseViewModel
import com.raltavel.kehuduo.basic.common.AccountManager
import com.raltavel.kehuduo.repositories.ApiHelper
import com.raltavel.kehuduo.repositories.ApiStatus
import com.raltavel.kehuduo.repositories.ResponseParser
import com.raltavel.kehuduo.repositories.Status
import com.raltavel.kehuduo.repositories.datamodels.User
import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp

class MineViewModel : BaseViewModel() {

    private val _text = MutableLiveData<String>().apply {
        value = "This is dashboard Fragment"
    }
    val text: LiveData<String> = _text

    fun getMineInfo(){
        // Start is set synchronously so observers see it at once; the coroutine sets a Start
        // status again.
        _apiResult.value = ApiStatus.Start
        rxLifeScope.launch({
            _apiResult.value = ApiStatus(Status.Start, "")
            val mineInfo = RxHttp.get("/v1/customer/getMyInfo")
                .toParser(object : ResponseParser<User>() {}).await()
            // The user is stored before Success is emitted, so observers reacting to Success read
            // the new AccountManager.user.
            AccountManager.user = mineInfo
            _apiResult.value = ApiStatus.Success

        }, {
            _apiResult.value = ApiStatus.Failure(ApiHelper.getMsg(it))
        })
    }
}
