// Stand-in for RxHttp's rxhttp.wrapper.param.Param: one request's url, headers and parameters.
package rxhttp.wrapper.param

import com.google.gson.Gson
import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody

/**
 * RxHttp's own Param is an interface with a subclass for each request kind; here one class serves
 * both GET query requests and JSON posts.
 */
class Param internal constructor(private val url: String, private val json: Boolean) {
    private val headers = Headers.Builder()
    private val params = LinkedHashMap<String, Any?>()

    fun addHeader(key: String, value: String?): Param = apply { headers.add(key, value) }

    internal fun add(key: String, value: Any?) {
        params[key] = value
    }

    internal fun buildRequest(): Request {
        val full = if (url.startsWith("http")) url else defaultDomain().trimEnd('/') + "/" + url.trimStart('/')
        val builder = Request.Builder().headers(headers.build())
        if (json) {
            val body = RequestBody.create(MediaType.get("application/json; charset=utf-8"), Gson().toJson(params))
            return builder.url(full).post(body).build()
        }
        val httpUrl = HttpUrl.get(full).newBuilder()
        params.forEach { (k, v) -> httpUrl.addQueryParameter(k, v?.toString()) }
        return builder.url(httpUrl.build()).build()
    }

    // The generated RxHttp reads the app's @DefaultDomain field when the request is built.
    private fun defaultDomain(): String =
        Class.forName("com.raltavel.kehuduo.repositories.ApiHelper").getField("BASE_URL").get(null) as String
}
