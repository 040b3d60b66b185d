/*
 * Fetches home-screen data over HTTP inside lifecycle-bound coroutines and keeps the results in
 * plain properties, reporting progress through the inherited _apiResult. Each request first posts
 * a start status. It then posts success only after the fields are assigned, or failure with a
 * message from ApiHelper.getMsg, so observers should read banners, showCases or weather once
 * success arrives.
 */
package com.raltavel.kehuduo.ui.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.rxLifeScope
import com.raltavel.kehuduo.basic.base.BaseViewModel
import com.raltavel.kehuduo.repositories.ApiHelper
import com.raltavel.kehuduo.repositories.ApiStatus
import com.raltavel.kehuduo.repositories.ResponseParser
import com.raltavel.kehuduo.repositories.Status
import com.raltavel.kehuduo.repositories.datamodels.Banner
import com.raltavel.kehuduo.repositories.datamodels.ShowCase
import com.raltavel.kehuduo.repositories.datamodels.Weather
import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp

class HomeViewModel : BaseViewModel() {

    //获取轮播图、首页分类
    var banners: List<Banner>? = null
    var showCases: List<ShowCase>? = null
    /**
     * The two requests run one after the other. If the banner call fails, the error block runs and
     * the showcase call is never made, so showCases keeps its previous value.
     */
    fun loadBanners() {
        rxLifeScope.launch({
            _apiResult.value = ApiStatus(Status.Start, "")
            val parms = mapOf(Pair("bannerCode", "bannerCode_001"))
            //广告位
            val call =
                RxHttp.postJson("/v1/banner/queryList").addAll(parms).toParser(object : ResponseParser<List<Banner>>() {})
            banners = call.await()
            //分类
            val call2 =
                RxHttp.postJson("/v1/banner/queryShowCaseList").toParser(object : ResponseParser<List<ShowCase>>() {})
            showCases = call2.await()
            //上报完成
            _apiResult.value = ApiStatus.Success
        }, {
            //上报错误
            _apiResult.value = ApiStatus.Failure(ApiHelper.getMsg(it))
        })
    }

    //查询天气
    var weather: Weather? = null
    /**
     * Passed with both the success and failure statuses of queryWeather, so observers can tell
     * this call apart from loadBanners, whose statuses carry no identifier.
     */
    val APIIdQueryWeather = 1
    fun queryWeather(city: String) {
        rxLifeScope.launch({
            _apiResult.value = ApiStatus(Status.Start, "")
            val parms = mapOf(Pair("cityName", city))
            val call =
                RxHttp.postJson("/v1/moji/query").addAll(parms).toParser(object : ResponseParser<Weather>() {})
            weather = call.await()
            _apiResult.value = ApiStatus.Success(APIIdQueryWeather)
        }, {
            _apiResult.value = ApiStatus.Failure(APIIdQueryWeather, ApiHelper.getMsg(it))
        })
    }

    private val _text = MutableLiveData<String>().apply {
        value = "This is home Fragment"
    }
    val text: LiveData<String> = _text
}
