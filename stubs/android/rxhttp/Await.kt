// Stand-in for RxHttp's coroutine entry points: IAwait, toParser and the generated toResponse.
package rxhttp

import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runInterruptible
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.parse.Parser

interface IAwait<T> {
    suspend fun await(): T
}

fun <T> RxHttp.toParser(parser: Parser<T>): IAwait<T> = object : IAwait<T> {
    override suspend fun await(): T = runInterruptible(Dispatchers.IO) {
        newCall().execute().use { parser.onParse(it) }
    }
}

// What @Parser(name = "Response") on the app's ResponseParser generates.
inline fun <reified T> RxHttp.toResponse(): IAwait<T> = toParser(responseParser(object : TypeToken<T>() {}.type))

@PublishedApi
@Suppress("UNCHECKED_CAST")
internal fun <T> responseParser(type: Type): Parser<T> =
    Class.forName("com.raltavel.kehuduo.repositories.ResponseParser")
        .getConstructor(Type::class.java).newInstance(type) as Parser<T>
