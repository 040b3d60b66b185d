package com.raltavel.kehuduo.basic.common

import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.raltavel.kehuduo.App

object LocationManager {
    var mLocationClient: LocationClient? = null
    var currentLocation: BDLocation? = null
    fun getLocationOnce(completion: ((BDLocation?) -> Unit)) {
        // Each call creates a new client and replaces the reference to the previous one; each
        // client stops itself after its first result.
        val client = LocationClient(App.applicationContext)
        mLocationClient = client

        val option = LocationClientOption()

        option.setLocationMode(
            LocationClientOption.LocationMode.Hight_Accuracy)//设置定位模式：高精度
        option.setIsNeedAddress(true) //需要地址信息
        option.setOpenGps(true) //使用gps
        option.setNeedNewVersionRgc(true) //需要最新版本的地址信息
        // A 5000 ms scan span would repeat requests, but the client is stopped after the first
        // result.
        option.setScanSpan(5000) //发起定位请求的间隔，单位ms
        option.setLocationNotify(true)
        mLocationClient?.locOption = option
        mLocationClient?.registerLocationListener(object : BDAbstractLocationListener() {
            //定位结果监听，异步获取定位结果
            override fun onReceiveLocation(location: BDLocation?) {
                // A null result keeps the last known location, so completion may get a stale value
                // or null.
                if (location != null) {
                    currentLocation = location
                }
                completion(currentLocation)
                client.stop()
            }
        })
        mLocationClient?.start()
    }
}
