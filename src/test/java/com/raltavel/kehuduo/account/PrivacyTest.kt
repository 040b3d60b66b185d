package com.raltavel.kehuduo.account

import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.raltavel.kehuduo.AppTestBase
import com.raltavel.kehuduo.R
import com.raltavel.kehuduo.basic.common.AccountManager
import com.raltavel.kehuduo.ui.account.LoginActivity
import com.raltavel.kehuduo.ui.common.WebViewActivity
import com.raltavel.kehuduo.ui.common.kWebUrlString
import com.raltavel.kehuduo.ui.main.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Privacy agree. Alone in its class (each class runs in a new JVM): the app starts as on a first run, no SDK started yet. */
class PrivacyTest : AppTestBase() {
    @After
    fun noOperatorNumber() {
        System.clearProperty("kehuduo.jverify.phone")
    }

    @Test
    fun privacyAgreeStartsSdksAndOneTapAndIsRemembered() {
        System.setProperty("kehuduo.jverify.phone", "13900010001")
        val a = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val root = a.window.decorView
        val text = root.findViewById<TextView>(R.id.tv_content).text as Spanned
        for ((name, url) in listOf("《隐私政策》" to "https://h5.app.example/privacy", "《用户协议》" to "https://h5.app.example/policy")) {
            text.getSpans(text.indexOf(name), text.indexOf(name) + 1, ClickableSpan::class.java).single().onClick(root)
            assertEquals(url, startNext(WebViewActivity::class.java).intent.getStringExtra(kWebUrlString))
        }
        root.findViewById<View>(R.id.tv_agree).performClick()
        assertTrue(AccountManager.userAgreePrivacy())
        idleUntil { a.isFinishing }
        startNext(MainActivity::class.java)
        // the started SDKs put the token on the app's requests: without it the server answers 401
        assertEquals("13900010001", runBlocking { AccountManager.loadUser(); AccountManager.user!!.phone })
    }
}
