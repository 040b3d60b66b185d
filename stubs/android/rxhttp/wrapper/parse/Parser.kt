// Stand-in for RxHttp's rxhttp.wrapper.parse.Parser and AbstractParser.
package rxhttp.wrapper.parse

import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import okhttp3.Response

interface Parser<T> {
    @Throws(IOException::class)
    fun onParse(response: Response): T
}

abstract class AbstractParser<T> : Parser<T> {
    @JvmField
    protected val mType: Type

    // Takes T from the subclass's generic superclass.
    protected constructor() {
        mType = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
    }

    constructor(type: Type) {
        mType = type
    }
}
