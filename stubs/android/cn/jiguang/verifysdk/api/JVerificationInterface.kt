// Stand-in for JVerification's JVerificationInterface: the operator service answers for the phone
// set in the system property kehuduo.jverify.phone, with a token from the backend stand-in.
// With kehuduo.jverify.choice=other the user taps the auth page's custom view instead: its callback runs and the
// page closes without a token.
package cn.jiguang.verifysdk.api

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.gson.JsonParser
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request

object JVerificationInterface {
    private val main = Handler(Looper.getMainLooper())
    private var initSuccess = false
    private var config: JVerifyUIConfig? = null

    private fun phone(): String? = System.getProperty("kehuduo.jverify.phone")?.takeIf { it.isNotEmpty() }

    /**
     * Does nothing here; in JVerification it turns on the SDK's debug logging.
     */
    @JvmStatic
    fun setDebugMode(debug: Boolean) {
    }

    @JvmStatic
    fun isInitSuccess() = initSuccess

    @JvmStatic
    fun init(context: Context, callback: RequestCallback<String?>) {
        main.post {
            initSuccess = true
            callback.onResult(8000, "init success")
        }
    }

    @JvmStatic
    fun checkVerifyEnable(context: Context) = phone() != null

    @JvmStatic
    fun setCustomUIWithConfig(config: JVerifyUIConfig) {
        this.config = config
    }

    /**
     * Does nothing here, as no auth page is shown; in JVerification it closes the one-click login
     * auth page.
     */
    @JvmStatic
    fun dismissLoginAuthActivity() {
    }

    @JvmStatic
    fun loginAuth(context: Context, settings: LoginSettings, listener: VerifyListener) {
        if (System.getProperty("kehuduo.jverify.choice") == "other") {
            main.post {
                config?.customViews?.firstOrNull()?.let { (view, callback) -> callback.onClicked(context, view) }
                listener.onResult(6002, "login canceled", null)
            }
            return
        }
        val phone = phone()
        if (phone == null) {
            main.post { listener.onResult(6001, "fetch loginToken failed", null) }
            return
        }
        thread {
            val result = try {
                val server = System.getProperty("kehuduo.stub.server", "http://127.0.0.1:8088")
                val client = OkHttpClient.Builder().callTimeout(settings.timeout.toLong(), TimeUnit.MILLISECONDS).build()
                val request = Request.Builder().url("$server/stub/jverify/token")
                    .post(FormBody.Builder().add("phone", phone).build()).build()
                client.newCall(request).execute().use {
                    if (!it.isSuccessful) throw IllegalStateException("HTTP ${it.code()}")
                    6000 to JsonParser.parseString(it.body()!!.string()).asJsonObject["token"].asString
                }
            } catch (e: Exception) {
                6001 to "fetch loginToken failed: ${e.message}"
            }
            main.post { listener.onResult(result.first, result.second, null) }
        }
    }
}
