// Stand-in for RxHttp's rxhttp.RxHttpPlugins: the shared OkHttpClient and the param assembly hook.
package rxhttp

import okhttp3.OkHttpClient
import rxhttp.wrapper.param.Param

object RxHttpPlugins {
    private var client: OkHttpClient? = null
    private var onParamAssembly: ((Param) -> Param)? = null

    @JvmStatic
    fun init(okHttpClient: OkHttpClient): RxHttpPlugins = apply { client = okHttpClient }

    @JvmStatic
    fun getOkHttpClient(): OkHttpClient = client ?: OkHttpClient().also { client = it }

    fun setOnParamAssembly(function: (Param) -> Param): RxHttpPlugins = apply { onParamAssembly = function }

    internal fun assemble(param: Param): Param = onParamAssembly?.invoke(param) ?: param
}
