// Stand-in for RxHttp's rxhttp.wrapper.utils.convert: a failed status throws, else Gson reads the body.
package rxhttp.wrapper.utils

import com.google.gson.Gson
import java.lang.reflect.Type
import okhttp3.Response
import rxhttp.wrapper.exception.HttpStatusCodeException

@Suppress("UNCHECKED_CAST")
fun <R> Response.convert(type: Type): R {
    if (!isSuccessful) throw HttpStatusCodeException(this)
    val text = body()!!.string()
    return if (type == String::class.java) text as R else Gson().fromJson<R>(text, type)
}
