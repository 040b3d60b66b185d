// Stand-in for rxhttp.wrapper.param.RxHttp, the class RxHttp's annotation processor generates.
package rxhttp.wrapper.param

import java.util.concurrent.TimeUnit
import okhttp3.Call
import rxhttp.RxHttpPlugins

class RxHttp private constructor(private val param: Param) {
    private var connectMs = 0L
    private var readMs = 0L
    private var writeMs = 0L

    fun add(key: String, value: Any?) = apply { param.add(key, value) }

    fun addAll(map: Map<String, Any?>) = apply { map.forEach { (k, v) -> param.add(k, v) } }

    fun connectTimeout(millis: Long) = apply { connectMs = millis }

    fun readTimeout(millis: Long) = apply { readMs = millis }

    fun writeTimeout(millis: Long) = apply { writeMs = millis }

    fun newCall(): Call {
        var client = RxHttpPlugins.getOkHttpClient()
        if (connectMs > 0 || readMs > 0 || writeMs > 0) {
            val b = client.newBuilder()
            if (connectMs > 0) b.connectTimeout(connectMs, TimeUnit.MILLISECONDS)
            if (readMs > 0) b.readTimeout(readMs, TimeUnit.MILLISECONDS)
            if (writeMs > 0) b.writeTimeout(writeMs, TimeUnit.MILLISECONDS)
            client = b.build()
        }
        return client.newCall(RxHttpPlugins.assemble(param).buildRequest())
    }

    companion object {
        /**
         * The generated RxHttp returns RxHttpNoBodyParam and RxHttpJsonParam from these, and its
         * get also takes format arguments for the url; this stub takes the url alone.
         */
        @JvmStatic
        fun get(url: String) = RxHttp(Param(url, false))

        @JvmStatic
        fun postJson(url: String) = RxHttp(Param(url, true))
    }
}
