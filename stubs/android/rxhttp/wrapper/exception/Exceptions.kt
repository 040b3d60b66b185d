// Stand-in for RxHttp's ParseException and HttpStatusCodeException (2.6 forms: codes as String).
package rxhttp.wrapper.exception

import java.io.IOException
import okhttp3.Response

class ParseException(val errorCode: String, message: String?, response: Response?) : IOException(message)

class HttpStatusCodeException(response: Response) : IOException(response.message()) {
    val statusCode: String = response.code().toString()
}
