// Stand-in for RxHttp's rxhttp.wrapper.entity.ParameterizedTypeImpl.
package rxhttp.wrapper.entity

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class ParameterizedTypeImpl private constructor(private val raw: Type, private val args: Array<Type>) : ParameterizedType {
    override fun getRawType(): Type = raw

    override fun getActualTypeArguments(): Array<Type> = args.clone()

    override fun getOwnerType(): Type? = null

    companion object {
        @JvmStatic
        fun get(rawType: Type, vararg actualTypeArguments: Type) = ParameterizedTypeImpl(rawType, arrayOf(*actualTypeArguments))
    }
}
