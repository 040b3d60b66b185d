/*
 * Drives LoginActivity through privacy decline, SMS login, operator one-tap login and WeChat
 * login, checking toasts, the user held by AccountManager, the saved token and which activity
 * starts next. One-tap is steered by the system properties kehuduo.jverify.phone and
 * kehuduo.jverify.choice; noOperatorNumber clears both after every test. Most tests call agreed()
 * first so the screen opens past the privacy dialog, then use open(), which waits until either the
 * SMS form shows or the activity finishes.
 */
package com.raltavel.kehuduo.account

import android.content.pm.PackageInfo
import android.os.Bundle
import android.os.Looper
import android.view.View
import com.raltavel.kehuduo.App
import com.raltavel.kehuduo.AppTestBase
import com.raltavel.kehuduo.R
import com.raltavel.kehuduo.basic.common.AccountManager
import com.raltavel.kehuduo.ui.account.LoginActivity
import com.raltavel.kehuduo.ui.common.WebViewActivity
import com.raltavel.kehuduo.ui.common.kWebUrlString
import com.raltavel.kehuduo.ui.main.MainActivity
import com.raltavel.kehuduo.utils.PreferenceUtils
import com.raltavel.kehuduo.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Privacy decline (agree: PrivacyTest), SMS, one-tap and WeChat login on the login screen. */
class LoginTest : AppTestBase() {
    @After
    fun noOperatorNumber() {
        // System properties are process-wide, so a phone left set here would make the next test's
        // open() log in by one-tap.
        System.clearProperty("kehuduo.jverify.phone")
        System.clearProperty("kehuduo.jverify.choice")
    }

    /** Consent given on an earlier run: the app starts its SDKs at launch. */
    private fun agreed() {
        AccountManager.agreePrivacy()
        App.initSDKs()
    }

    private fun open(): LoginActivity {
        val a = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // The two exits tell the paths apart: a visible input area means the SMS form is showing,
        // while finishing means one-tap logged in and moved on. Callers check isFinishing to see
        // which one happened.
        idleUntil { a.binding!!.llInputArea.visibility == View.VISIBLE || a.isFinishing }
        return a
    }

    private fun opensPage(url: String, click: () -> Unit) {
        click()
        // The started WebViewActivity must carry exactly this url under kWebUrlString.
        assertEquals(url, startNext(WebViewActivity::class.java).intent.getStringExtra(kWebUrlString))
    }

    @Test
    fun privacyDeclineClosesAndSmsFormLinks() {
        val a = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // tv_cancel is looked up from the activity's decor view, not from the binding, because it
        // belongs to the privacy dialog.
        a.window.decorView.findViewById<View>(R.id.tv_cancel).performClick()
        assertTrue(a.isFinishing)
        // Declining leaves consent unrecorded; agreed() then records it so that the second
        // LoginActivity reaches the SMS form and its two links.
        assertFalse(AccountManager.userAgreePrivacy())
        agreed()
        val b = open().binding!!
        opensPage("https://h5.app.example/policy") { b.tvUserTerms.performClick() }
        opensPage("https://h5.app.example/privacy") { b.tvUserPrivacy.performClick() }
    }

    @Test
    fun smsLoginChecksInputAndOpensMain() {
        agreed()
        val a = open()
        val b = a.binding!!
        val phone = "13900010002"
        // Ten digits are refused with a toast before any code is requested; the eleven-digit
        // number below is accepted.
        b.tvPhone.setText("1390001000")
        b.tvSmsCode.performClick()
        assertEquals("请输入正确的手机号码", toast())
        b.tvPhone.setText(phone)
        b.tvSmsCode.performClick()
        // A countdown between 1 and 59 shows the timer started and has ticked; the button shows it
        // as "N s", for example 58 becomes "58 s".
        idleUntil { a.countdown in 1..59 }
        assertEquals("${a.countdown} s", b.tvSmsCode.text.toString())
        // The checks come in a fixed order: first a missing code, then the unticked privacy box,
        // then a wrong code that the server rejects.
        b.loginBtn.performClick()
        assertEquals("请输入验证码", toast())
        // This picks a code that is sure to differ from the one the server holds for this phone:
        // 111111 if that code is 000000, otherwise 000000.
        b.smsCode.setText(if (smsCodes[phone] == "000000") "111111" else "000000")
        b.loginBtn.performClick()
        assertEquals("请勾选以同意《用户协议》和《用户隐私协议》", toast())
        b.privacyCheckbox.performClick()
        b.loginBtn.performClick()
        idleUntil { toast() == "验证码错误" }
        b.smsCode.setText(smsCodes[phone])
        b.loginBtn.performClick()
        idleUntil { a.isFinishing }
        // The countdown started by the code request is stopped once the screen has finished.
        a.stopTimer()
        assertEquals(phone, AccountManager.user!!.phone)
        assertNotNull(PreferenceUtils.getUserToken())
        startNext(MainActivity::class.java)
    }

    @Test
    fun oneTapLoginAndFallBackToSmsForm() {
        agreed()
        val form = open()
        assertFalse(form.isFinishing)
        // With no operator phone set, the one-tap button stays hidden and the form stays open.
        // Setting the property makes the next open() finish at once, with that number logged in.
        assertEquals(View.GONE, form.binding!!.quickLoginBtn.visibility)
        System.setProperty("kehuduo.jverify.phone", "13900010003")
        assertTrue(open().isFinishing)
        assertEquals("13900010003", AccountManager.user!!.phone)
        startNext(MainActivity::class.java)
    }

    @Test
    fun otherLoginChoiceOnTheOneTapPageShowsTheSmsFormWithWechat() {
        agreed()
        System.setProperty("kehuduo.jverify.phone", "13900010006")
        // The choice "other" means the user leaves the one-tap page for another method, so the
        // activity stays open and shows both the input area and the third-party row.
        System.setProperty("kehuduo.jverify.choice", "other")
        val a = open()
        assertFalse(a.isFinishing)
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), listOf(a.binding!!.llInputArea.visibility, a.binding!!.llThirdpartLogin.visibility))
    }

    /** The user taps WeChat, WeChat asks for consent and answers WXEntryActivity with an auth code. */
    private fun wechatLogin(a: LoginActivity, code: String) {
        a.binding!!.ivBtnWechat.performClick()
        // The first tap is refused until the privacy box is ticked; the second tap must start an
        // activity in the com.tencent.mm package.
        assertEquals("请勾选以同意《用户协议》和《用户隐私协议》", toast())
        a.binding!!.privacyCheckbox.performClick()
        a.binding!!.ivBtnWechat.performClick()
        val req = shadowOf(app).nextStartedActivity
        assertEquals("com.tencent.mm", req.component!!.packageName)
        // errCode 0 is success, and the response echoes the state extra from the request so the
        // app accepts it as the answer to that request.
        val resp = SendAuth.Resp().apply { errCode = 0; this.code = code; state = req.getStringExtra("_wxapi_sendauth_req_state") }
        MMessageActV2.send(app, MMessageActV2.Args().apply {
            targetPkgName = app.packageName
            content = "weixin://sendresp"
            bundle = Bundle().also { resp.toBundle(it); it.putString("wx_token_key", "com.tencent.mm.openapi.token") }
        })
        assertTrue(startNext(WXEntryActivity::class.java).isFinishing)
        idleUntil { a.isFinishing }
        startNext(MainActivity::class.java)
    }

    @Test
    fun wechatLoginBindsPhoneByOneTapThenLogsIn() {
        agreed()
        val first = open()
        first.binding!!.ivBtnWechat.performClick()
        // With no com.tencent.mm package installed the tap only toasts; the package is installed
        // next so that later taps go through.
        assertEquals("未检测到微信APP", toast())
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
        System.setProperty("kehuduo.jverify.phone", "13900010004")
        // an SMS code asked for first must not turn the one-tap token into an SMS code
        first.binding!!.tvPhone.setText("13900010005")
        first.binding!!.tvSmsCode.performClick()
        // The test waits until the code request has started the countdown, so the SMS request
        // really happened before WeChat login.
        idleUntil { first.countdown > 0 }
        first.stopTimer()
        wechatLogin(first, "wx-code-1")
        // The first WeChat login binds a phone through one-tap using 13900010004, not the SMS
        // number 13900010005, and isBind becomes 1.
        assertEquals(1, AccountManager.user!!.isBind)
        val openId = AccountManager.user!!.openId
        // With the property cleared, one-tap cannot bind again. Logging in with the same WeChat
        // code must therefore find the existing user, with the same openId and the phone bound the
        // first time.
        System.clearProperty("kehuduo.jverify.phone")
        wechatLogin(open(), "wx-code-1")
        assertEquals(openId, AccountManager.user!!.openId)
        assertEquals("13900010004", AccountManager.user!!.phone)
    }
}
