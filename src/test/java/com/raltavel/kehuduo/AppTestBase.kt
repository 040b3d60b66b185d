package com.raltavel.kehuduo

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.net.InetAddresses
import android.os.Looper
import com.google.gson.Gson
import com.raltavel.kehuduo.basic.common.AccountManager
import com.raltavel.kehuduo.repositories.datamodels.CommonResponse
import com.raltavel.kehuduo.repositories.datamodels.LoginInfo
import com.yanzhenjie.permission.bridge.BridgeService
import kehuduo.stubserver.StubServer
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.concurrent.ConcurrentHashMap
import java.util.logging.Handler
import java.util.logging.LogRecord

/** Runs the app under Robolectric against the backend stand-in, started in-process on a free port. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AppTestBase.Addresses::class])
abstract class AppTestBase {
    /** As on a device, only literal addresses are numeric (the OSS SDK asks); Robolectric's resolves names too. */
    @Implements(InetAddresses::class)
    class Addresses {
        companion object {
            @JvmStatic
            @Implementation
            fun isNumericAddress(address: String) = address.matches(Regex("[\\d.]+|[\\da-fA-F:]*:[\\da-fA-F:.]*"))
        }
    }

    companion object {
        lateinit var server: StubServer
        val smsCodes = ConcurrentHashMap<String, String>()

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StubServer.start(0)
            System.setProperty("kehuduo.api", server.apiUrl())
            System.setProperty("kehuduo.stub.server", server.baseUrl())
            StubServer.LOG.addHandler(object : Handler() {
                override fun publish(record: LogRecord) {
                    Regex("SMS to (\\d+): (\\d+)").find(record.message)?.let { smsCodes[it.groupValues[1]] = it.groupValues[2] }
                }
                override fun flush() {}
                override fun close() {}
            })
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
        }
    }

    val app get() = RuntimeEnvironment.getApplication()

    /** Binds AndPermission's bridge service as the system would. */
    @Before
    fun bindPermissionBridge() {
        val binder = Robolectric.buildService(BridgeService::class.java).create().get().onBind(Intent())
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, BridgeService::class.java), binder)
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    fun idleUntil(timeoutMs: Long = 15000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "condition not met in time" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** Starts the activity the app asked for last, as the system would. */
    fun <T : Activity> startNext(cls: Class<T>): T {
        val intent = shadowOf(app).nextStartedActivity
        check(intent?.component?.className == cls.name) { "started ${intent?.component?.className}, not ${cls.name}" }
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    private fun post(path: String, body: Map<String, Any?>): String? {
        val request = Request.Builder().url(server.apiUrl() + path)
            .post(RequestBody.create(MediaType.get("application/json"), Gson().toJson(body))).build()
        val text = OkHttpClient().newCall(request).execute().body()!!.string()
        return Gson().fromJson(text, CommonResponse::class.java).data
    }

    /** Logs in by SMS code over HTTP, as the login screen does, and stores the answer as the app does after privacy is agreed. */
    fun loginAs(phone: String): LoginInfo {
        val msgId = Gson().fromJson(post("/phoneCode/sendPhoneCode", mapOf("phone" to phone)), Map::class.java)["msgId"]
        val info = Gson().fromJson(post("/applogin", mapOf("phone" to phone, "loginType" to "SMS_LOGIN",
            "code" to smsCodes[phone], "msgId" to msgId)), LoginInfo::class.java)
        AccountManager.agreePrivacy()
        App.initSDKs()
        AccountManager.loginInfo = info
        return info
    }
}
