/*
 * Base ViewModel that exposes an API status stream and runs RxHttp GET and JSON POST calls in
 * coroutines tied to the ViewModel's rxLifeScope. Both helpers parse the response with a
 * ResponseParser for the reified type and report through one callback with a success flag, the
 * value and a message. Assigning application triggers initData for subclasses.
 */
package com.raltavel.kehuduo.basic.base

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.rxLifeScope
import com.raltavel.kehuduo.App
import com.raltavel.kehuduo.KApplication
import com.raltavel.kehuduo.repositories.ApiHelper
import com.raltavel.kehuduo.repositories.ApiStatus
import com.raltavel.kehuduo.repositories.ResponseParser
import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp

open class BaseViewModel : ViewModel(){
    val _apiResult: MutableLiveData<ApiStatus> = MutableLiveData()
    val apiResult: LiveData<ApiStatus>
        get() = _apiResult

    val applicationContext: Context by lazy {
        // Throws on first access if App.applicationContext is still null; the value is cached
        // after that.
        App.applicationContext!!
    }

    var application: KApplication? = null
        set(value) {
            field = value
            // Runs on every assignment, null included, so initData can run more than once.
            initData()
        }

    protected open fun initData() {

    }

    // Processing errors after a successful response are reported through completion with a fixed message
    inline fun <reified T> get(
        url:String,
        params: Map<String, Any?>?,
        crossinline completion: (Boolean, T?, String?) -> Unit
    ) {
        this.rxLifeScope.launch({
            // A null params map is replaced by an empty one.
            val result = RxHttp.get(url).addAll(params?:emptyMap<String,Any?>()).toParser<T>(
                object : ResponseParser<T>() {}
            ).await()
            try {
                completion(true, result, null)
            } catch (e: Throwable) {
                e.printStackTrace()
                completion(false, null,"数据处理异常")
            }
        },{
           // Request and parsing failures land here, with the message taken from ApiHelper.getMsg.
           completion(false, null,ApiHelper.getMsg(it))
        })
    }

    inline fun <reified T> post(
        url:String,
        params: Map<String, Any?>?,
        crossinline completion: (Boolean, T?, String?) -> Unit
    ) {
        this.rxLifeScope.launch({
            // Same flow as get, but params go out as a JSON body.
            val result = RxHttp.postJson(url).addAll(params?:emptyMap<String,Any?>()).toParser<T>(
                object : ResponseParser<T>() {}
            ).await()
            try {
                completion(true, result, null)
            } catch (e: Throwable) {
                e.printStackTrace()
                completion(false, null,"数据处理异常")
            }
        },{
            completion(false, null,ApiHelper.getMsg(it))
        })
    }



}
