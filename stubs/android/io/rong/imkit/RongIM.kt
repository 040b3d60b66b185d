// Stand-in for RongCloud's io.rong.imkit.RongIM: connect checks the token with the backend stand-in
// at ${kehuduo.stub.server}/stub/rong/connect.
package io.rong.imkit

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.gson.JsonParser
import io.rong.imlib.RongIMClient
import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

object RongIM {
    private val main = Handler(Looper.getMainLooper())
    private var receiveListener: RongIMClient.OnReceiveMessageListener? = null
    private var statusListener: RongIMClient.ConnectionStatusListener? = null

    @JvmStatic
    fun init(context: Context?, appKey: String) {
    }

    @JvmStatic
    fun setOnReceiveMessageListener(listener: RongIMClient.OnReceiveMessageListener) {
        receiveListener = listener
    }

    @JvmStatic
    fun setConnectionStatusListener(listener: RongIMClient.ConnectionStatusListener) {
        statusListener = listener
    }

    @JvmStatic
    fun connect(token: String?, timeLimit: Int, callback: RongIMClient.ConnectCallback) {
        statusListener?.onChanged(ConnectionStatus.CONNECTING)
        thread {
            val userId = try {
                val server = System.getProperty("kehuduo.stub.server", "http://127.0.0.1:8088")
                val url = HttpUrl.get("$server/stub/rong/connect").newBuilder().addQueryParameter("token", token).build()
                val client = OkHttpClient.Builder().callTimeout(timeLimit.toLong(), TimeUnit.SECONDS).build()
                client.newCall(Request.Builder().url(url).build()).execute().use {
                    if (it.code() == 200) JsonParser.parseString(it.body()!!.string()).asJsonObject["userId"].asString else null
                }
            } catch (e: Exception) {
                null
            }
            // onDatabaseOpened is never called, and every failure, timeouts included, reports
            // RC_CONN_TOKEN_INCORRECT; RongCloud also calls onDatabaseOpened and has its own
            // timeout code.
            main.post {
                if (userId != null) {
                    statusListener?.onChanged(ConnectionStatus.CONNECTED)
                    callback.onSuccess(userId)
                } else {
                    statusListener?.onChanged(ConnectionStatus.UNCONNECTED)
                    callback.onError(RongIMClient.ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT)
                }
            }
        }
    }
}
