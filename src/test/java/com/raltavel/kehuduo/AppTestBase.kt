package com.raltavel.kehuduo

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.net.InetAddresses
import android.net.Uri
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.NumberPicker
import android.widget.TextView
import com.google.gson.Gson
import com.raltavel.kehuduo.basic.common.AccountManager
import com.raltavel.kehuduo.repositories.datamodels.CommonResponse
import com.raltavel.kehuduo.repositories.datamodels.LoginInfo
import com.raltavel.kehuduo.ui.main.MainActivity
import com.yanzhenjie.permission.bridge.BridgeService
import kehuduo.stubserver.StubServer
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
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
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import rxhttp.RxHttpPlugins
import java.io.File
import java.time.Duration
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

    /** Lets the app's requests in flight, and what their answers start, end within the test: one that ends later is sent
     *  without the next test's token, and its 401 logs that test out. Tests call it too before a step that an answer
     *  still on its way would undo. */
    @After
    fun settle() = idleUntil { RxHttpPlugins.getOkHttpClient().dispatcher().runningCallsCount() == 0 }

    /** Runs the main looper with its clock moving on (delayed posts, animations, the maps' page waits) until the condition
     *  holds (network answers arrive on other threads). */
    fun idleUntil(timeoutMs: Long = 30000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (condition()) return
            check(System.currentTimeMillis() < end) { "condition not met in time" }
            Thread.sleep(20)
        }
    }

    /** The latest toast's text, plain or in the custom view utilcode's ToastUtils gives it. */
    fun toast(): String? {
        shadowOf(Looper.getMainLooper()).idle()
        val t = ShadowToast.getLatestToast() ?: return null
        return ShadowToast.getTextOfLatestToast()?.toString()?.takeIf { it.isNotEmpty() }
            ?: t.view?.all()?.filterIsInstance<TextView>()?.firstOrNull()?.text?.toString()
    }

    /** Every view of the tree under this one. */
    fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: listOf())

    /** The texts the shown text views under this view show. */
    fun View.texts() = all().filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }
    fun View.has(text: String) = text in texts()

    /** Taps the shown view with this text, or the parent that takes its clicks, as a user would (a list item with a
     *  touch-down first, as DialogX's menus ask). */
    fun View.tap(text: String) {
        idleUntil { has(text) }
        val up = generateSequence(all().last { it is TextView && it.isShown && it.text.toString() == text }) { it.parent as? View }
        val item = up.firstOrNull { it.parent is AdapterView<*> }
        if (item != null) (item.parent as AdapterView<*>).let {
            it.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, item.top + 1f, 0))
            it.performItemClick(item, it.indexOfChild(item), 0)
        }
        else up.first { it.hasOnClickListeners() }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }
    fun Activity.tap(text: String) = window.decorView.tap(text)
    fun Activity.texts() = window.decorView.texts()

    /** Turns the wheels of the latest picker to the rows, as a user's swipes would, and confirms. */
    fun pick(vararg rows: Int) {
        shadowOf(Looper.getMainLooper()).idle()
        val d = ShadowAlertDialog.getLatestAlertDialog()
        val wheels = d.window!!.decorView.all().filterIsInstance<NumberPicker>()
        rows.forEachIndexed { i, r -> wheels[i].value = r; shadowOf(wheels[i]).onValueChangeListener?.onValueChange(wheels[i], 0, r) }
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Answers the gallery request the last tap made with a picture. */
    fun pickPicture(a: Activity) {
        val req = shadowOf(a).nextStartedActivityForResult
        shadowOf(app).nextStartedActivity // the same request, consumed as the system would
        assertEquals(Intent.ACTION_GET_CONTENT, req.intent.action)
        val f = File.createTempFile("pic", ".png").apply { writeBytes(File("stubs/server/data/files/img/logo2.png").readBytes()) }
        shadowOf(a).receiveResult(req.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(f)))
    }

    /** Logs in (unless phone is null), grants what a user grants on Home, and opens Main, on the tab at the index. */
    fun openMain(phone: String?, tab: Int = 0): MainActivity {
        phone?.let { loginAs(it) }
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val m = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        if (tab > 0) m.binding!!.bottomTabbar.getChildAt(tab).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return m
    }

    /** Starts the activity the app asked for last, as the system would. */
    fun <T : Activity> startNext(cls: Class<T>): T {
        val intent = shadowOf(app).nextStartedActivity
        check(intent?.component?.className == cls.name) { "started ${intent?.component?.className}, not ${cls.name}" }
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** Posts the body as JSON to the backend stand-in's API, with the token header if given, as the app's requests go. */
    fun call(path: String, body: Map<String, Any?> = mapOf(), token: String? = null): CommonResponse {
        val request = Request.Builder().url(server.apiUrl() + path).apply { token?.let { header("token", it) } }
            .post(RequestBody.create(MediaType.get("application/json"), Gson().toJson(body))).build()
        return Gson().fromJson(OkHttpClient().newCall(request).execute().body()!!.string(), CommonResponse::class.java)
    }

    /** Logs in by SMS code over HTTP, as the login screen does, and stores the answer as the app does after privacy is agreed. */
    fun loginAs(phone: String): LoginInfo {
        val msgId = Gson().fromJson(call("/phoneCode/sendPhoneCode", mapOf("phone" to phone)).data, Map::class.java)["msgId"]
        val info = Gson().fromJson(call("/applogin", mapOf("phone" to phone, "loginType" to "SMS_LOGIN",
            "code" to smsCodes[phone], "msgId" to msgId)).data, LoginInfo::class.java)
        AccountManager.agreePrivacy()
        App.initSDKs()
        AccountManager.loginInfo = info
        return info
    }
}
