/*
 * Turns RxHttp responses into typed results: responses whose URL contains BASE_URL are unwrapped
 * from a CommonResponse envelope, and others are parsed as a map. A 401 status logs the user out,
 * then parsing continues. An envelope with success false is logged with Bugly and thrown as
 * ParseException carrying its code and message, which ApiHelper's msg and code turn into text and
 * a number.
 */
package com.raltavel.kehuduo.repositories

import com.raltavel.kehuduo.App
import com.raltavel.kehuduo.repositories.datamodels.CommonResponse
import com.google.gson.Gson
import com.tencent.bugly.crashreport.BuglyLog
import java.io.IOException
import java.lang.reflect.Type
import okhttp3.Response
import rxhttp.wrapper.entity.ParameterizedTypeImpl
import rxhttp.wrapper.exception.ParseException
import rxhttp.wrapper.parse.AbstractParser
import rxhttp.wrapper.utils.convert

open class ResponseParser<T> : AbstractParser<T> {
    protected constructor() : super()
    constructor(type: Type) : super(type)
    @Throws(IOException::class)
    override fun onParse(response: Response): T {
        val type = ParameterizedTypeImpl.get(com.raltavel.kehuduo.repositories.datamodels.Response::class.java, mType)
        if (response.code() == 401) {
            App.logout()
        }

        // Responses from our own API are wrapped and must be unwrapped; others are parsed as a plain map
        if (response.request().url().toString().contains(ApiHelper.BASE_URL)) {
            val commonData: CommonResponse = response.convert(CommonResponse::class.java)
            if (!commonData.success) {
                BuglyLog.e("Parse", "onParse:" + response.body())
                throw ParseException(commonData.code.toString(), commonData.message, response)
            }

            // Only the envelope's data field is deserialized into T, using mType.
            return Gson().fromJson<T>(commonData.data, mType);
        }
        return response.convert(Map::class.java)
    }
}
