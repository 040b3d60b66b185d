/*
 * Runs the login screen, offering SMS-code login, one-tap carrier login through the JVerification
 * SDK, and WeChat authorisation, each ending in LoginViewModel.login with a different LoginType.
 * onCreate registers for EventBus, wires the observers and shows the loading state, then either
 * asks for privacy consent or starts quick login. Quick login falls back to the SMS form through
 * normalLogin whenever the SDK cannot be used. The WeChat path sends an auth request whose random
 * state is kept in wxSessionId and checked when the response arrives as a MessageEvent. Results
 * come back through the view model's apiResult and loginResult LiveData, which toggle the loading
 * view, run the SMS countdown and open MainActivity.
 */
package com.raltavel.kehuduo.ui.account

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.rxLifeScope
import cn.jiguang.verifysdk.api.AuthPageEventListener
import cn.jiguang.verifysdk.api.JVerificationInterface
import cn.jiguang.verifysdk.api.JVerifyUIConfig
import cn.jiguang.verifysdk.api.LoginSettings
import cn.jiguang.verifysdk.api.PrivacyBean
import cn.jiguang.verifysdk.api.RequestCallback
import cn.jiguang.verifysdk.api.VerifyListener
import com.raltavel.kehuduo.App
import com.raltavel.kehuduo.R
import com.raltavel.kehuduo.basic.base.BaseActivity
import com.raltavel.kehuduo.basic.common.AccountManager
import com.raltavel.kehuduo.databinding.ActivityLoginBinding
import com.raltavel.kehuduo.repositories.ApiHelper
import com.raltavel.kehuduo.repositories.Constants
import com.raltavel.kehuduo.repositories.ResponseParser
import com.raltavel.kehuduo.repositories.Status
import com.raltavel.kehuduo.ui.common.WebViewActivity
import com.raltavel.kehuduo.ui.main.MainActivity
import com.raltavel.kehuduo.wrappers.MessageEvent
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.tencent.bugly.crashreport.BuglyLog
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.unicorn.customspannable.MySpannableString
import java.security.SecureRandom
import java.util.Timer
import java.util.TimerTask
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp

/**
 * 登录页
 */
class LoginActivity : BaseActivity<ActivityLoginBinding, LoginViewModel>() {

    /**
     * Tag for the Bugly log calls in the quick-login and WeChat paths.
     */
    val TAG = "LOGIN"
    /**
     * Drives the once-per-second countdown; it is null whenever no countdown runs, and onDestroy
     * cancels it so no tick touches a finished activity.
     */
    var timer: Timer? = null
    /**
     * Seconds left before another SMS code can be requested; 0 means idle, and beginTimer will not
     * start while it is positive.
     */
    var countdown = 0
    /**
     * Both values are read from the server's WeChat user-info map; wxOpenId is reused later by the
     * BIND_LOGIN branch in setupJVerify, so it stays null until a WeChat login has got that far.
     */
    var wxAccessToken: String? = null
    var wxOpenId: String? = null
    /**
     * State of the pending WeChat auth request; onWechatAuth accepts only a response carrying the
     * same value and then clears it, so a repeated or stale response is rejected.
     */
    private var wxSessionId: Int? = null

    /**
     * Created on first use with the app id from Constants; the false argument turns off the SDK's
     * signature check.
     */
    val wxApi: IWXAPI by lazy {
        WXAPIFactory.createWXAPI(this, Constants.WX_APP_ID, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration must come before any WeChat request so that onWechatAuth can receive the
        // response; onDestroy undoes it.
        EventBus.getDefault().register(this);
        initObservers()
        // The input area starts hidden and reappears through hideLoading, either after an API
        // success or when normalLogin falls back from quick login.
        showLoading()
        // Without stored consent the dialog takes over, and its agree button starts quick login
        // itself, so quickLogin is not called here in that case.
        if (!AccountManager.userAgreePrivacy()) {
            showPrivacyAlert()
        } else {
            quickLogin(false)
        }
        binding?.ivBtnWechat?.setOnClickListener {
            wechatLoginAuth()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
        EventBus.getDefault().unregister(this)
    }

    private fun initObservers() {
        // Only the SMS-code request drives the wait dialog and countdown; for other request ids a
        // failure only shows a toast and a success only hides loading.
        viewModel.apiResult.observe(this) {
            when (it.status) {
                Status.Start -> {
                    if (it.id == viewModel.APIIdGetSmsCode) WaitDialog.show("发送验证码...")
                }
                Status.Failure -> {
                    if (it.id == viewModel.APIIdGetSmsCode) WaitDialog.dismiss()
                    showToast(it.message)
                }
                Status.Success -> {
                    hideLoading()
                    if (it.id == viewModel.APIIdGetSmsCode) {
                        WaitDialog.dismiss()
                        // The countdown starts only after the server confirms the send, so a
                        // failed send leaves the button usable.
                        beginTimer()
                    }
                }
                else -> {
                }
            }
        }
        // Outcomes for every login type, whether SMS, one-tap, bind or WeChat, arrive here.
        viewModel.loginResult.observe(this) {
            when (it.status) {
                Status.Start -> showLoading()
                Status.Failure -> {
                    hideLoading()
                    // Failure id 5117 goes to the one-tap flow in bind mode instead of a toast,
                    // which then sends the stored wxOpenId with the carrier token.
                    if (it.id == 5117) {
                        //提示用户先绑定手机号码
                        bindPhoneNumber()
                    } else {
                        showToast(it.message)
                    }
                }
                Status.Success -> {
                    loginSuccess()
                }
                else -> {
                }
            }
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        // Validation checks only for a non-blank value of 11 characters; for example, a
        // 10-character entry shows the toast and sends nothing.
        binding?.tvSmsCode?.setOnClickListener {
            viewModel.setPhone(binding?.tvPhone?.text.toString())
            if (viewModel.getPhone()?.isNotBlank() != true || viewModel.getPhone()?.length != 11) {
                showToast("请输入正确的手机号码")
            } else viewModel.getSmsCode()
        }
        binding?.loginBtn?.setOnClickListener {
            login()
        }
        binding?.quickLoginBtn?.setOnClickListener {
            quickLogin(true)
        }
        binding?.privacyCheckbox?.setOnClickListener {
            // The checkbox state lives in the view model and the image is redrawn from it; SMS
            // login and WeChat auth both read that state.
            viewModel.setPrivacyChecked(!viewModel.getPrivacyChecked())
            binding?.privacyCheckbox?.setImageResource(
                if (viewModel.getPrivacyChecked()) R.drawable.privacy_check_sel else R.drawable.privacy_uncheck_unsel
            )
        }
        // The Done key on the code field submits the same way as the login button; returning true
        // consumes the action, and false lets other IME actions pass through.
        binding?.smsCode?.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    login()
                    true
                }
                else -> {
                    false
                }
            }
        }
        binding?.tvUserTerms?.setOnClickListener {
            WebViewActivity.start(this, "https://h5.app.example/policy", "用户协议")
        }
        binding?.tvUserPrivacy?.setOnClickListener {
            WebViewActivity.start(this, "https://h5.app.example/privacy", "用户隐私协议")
        }
    }

    /**
     * Checks run in the order phone, code, privacy, and the first one that fails shows a toast and
     * sends no request. The phone is attached to crash reports once it passes the length check,
     * even if a later check fails.
     */
    fun login() {
        viewModel.setPhone(binding?.tvPhone?.text.toString())
        if (viewModel.getPhone()?.isNotBlank() != true || viewModel.getPhone()?.length != 11) {
            showToast("请输入正确的手机号码")
        } else {
            CrashReport.putUserData(this, "phone", viewModel.getPhone())
            val smsCode = binding?.smsCode?.text?.toString()
            if (smsCode?.isNotBlank() != true) {
                showToast("请输入验证码")
            } else {
                if (!viewModel.getPrivacyChecked()) {
                    showToast("请勾选以同意《用户协议》和《用户隐私协议》")
                } else {
                    viewModel.login(
                        LoginViewModel.LoginType.SMS_LOGIN, binding?.tvPhone?.text.toString(), smsCode, ""
                    )
                }
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
    }

    /**
     * A call during a running countdown returns at once. The first tick fires with no delay, so
     * the label shows 59 s right away and reaches 0 about 59 seconds later, where stopTimer resets
     * everything.
     */
    fun beginTimer() {
        if (countdown > 0) return
        countdown = 60
        timer = Timer()
        timer?.schedule(object : TimerTask() {
            override fun run() {
                // TimerTask runs on the timer's own thread, so the decrement, the label update and
                // the zero check all happen on the UI thread, in that order.
                runOnUiThread {
                    countdown -= 1
                    binding?.tvSmsCode?.setText(countdown.toString() + " s")
                    if (countdown == 0) stopTimer()
                }
            }
        }, 0, 1000)
    }

    /**
     * The timer is cancelled and dropped before countdown returns to 0, so the next beginTimer
     * starts a fresh one.
     */
    fun stopTimer() {
        timer?.cancel()
        timer?.purge()
        timer = null
        binding?.tvSmsCode?.setText(getText(R.string.get_sms_code))
        countdown = 0
    }

    /**
     * Loading and the input and privacy sections are never shown together; hideLoading is the
     * exact inverse.
     */
    override fun showLoading() {
        binding?.loading?.setVisibility(View.VISIBLE)
        binding?.llInputArea?.setVisibility(View.GONE)
        binding?.llPrivacy?.setVisibility(View.GONE)
    }

    override fun hideLoading() {
        binding?.loading?.setVisibility(View.GONE)
        binding?.llInputArea?.setVisibility(View.VISIBLE)
        binding?.llPrivacy?.setVisibility(View.VISIBLE)
    }

    /**
     * Here showToast means the user started it: a wait dialog appears, and an unsupported network
     * gives a toast instead of silently switching to the SMS form.
     */
    fun quickLogin(showToast: Boolean) {
        loginOrBindNumber(showToast, false)
    }

    /**
     * Initialises the SDK if needed, then hands over to setupJVerify. On any init result other
     * than 8000, it hides the quick-login and third-party areas and falls back to the SMS form.
     */
    private fun loginOrBindNumber(showToast: Boolean, bindNumber: Boolean) {
        if (showToast) {
            WaitDialog.show("加载中")
        }
        CrashReport.setUserSceneTag(this, Constants.BuglyTagQuickLogin)
        JVerificationInterface.setDebugMode(true)
        // init reports back asynchronously, so setupJVerify runs from the callback; in the
        // already-initialised branch it runs directly and the wait dialog is dismissed right
        // after.
        if (!JVerificationInterface.isInitSuccess()) {
            JVerificationInterface.init(this, object : RequestCallback<String?> {
                override fun onResult(code: Int, msg: String?) {
                    if (code == 8000) {
                        setupJVerify(showToast, bindNumber)
                    } else {
                        BuglyLog.e(TAG, "JVerify init failed code = $code msg = $msg")
                        if (showToast) WaitDialog.dismiss()
                        binding?.quickLoginBtn?.setVisibility(View.GONE)
                        binding?.llThirdpartLogin?.setVisibility(View.GONE)
                        normalLogin()
                    }
                }
            })
        } else {
            setupJVerify(showToast, bindNumber)
            if (showToast) WaitDialog.dismiss()
        }
    }

    /**
     * Checks whether the current network allows one-tap verification. If not, a user-started
     * attempt gets only a toast, while an automatic one falls back to the SMS form. Otherwise it
     * shows the quick-login controls, configures the auth page and calls loginAuth, whose result
     * either logs in or falls back.
     */
    fun setupJVerify(showToast: Boolean, bindNumber: Boolean) {
        val settings = LoginSettings()
        settings.isAutoFinish = true // 设置登录完成后是否自动关闭授权页
        settings.timeout = 30000 // 设置超时时间
        settings.setAuthPageEventListener(object : AuthPageEventListener() {
            override fun onEvent(cmd: Int, msg: String?) {
                BuglyLog.v(TAG, "jiguan:code=$cmd,msg:$msg")
            }
        })
        val enable = JVerificationInterface.checkVerifyEnable(this)
        if (!enable) {
            BuglyLog.v(TAG, "===>当前网络环境不支持认证")
            if (showToast) {
                WaitDialog.dismiss()
                showToast("当前网络环境不支持一键登录")
            } else {
                binding?.quickLoginBtn?.setVisibility(View.GONE)
                binding?.llThirdpartLogin?.setVisibility(View.GONE)
                normalLogin()
            }
            return
        }
        binding?.quickLoginBtn?.setVisibility(View.VISIBLE)
        binding?.llThirdpartLogin?.setVisibility(View.VISIBLE)
        // The page config must be set before loginAuth opens the page, because the button text and
        // the default privacy state depend on bindNumber.
        setupQuickLoginUIConfig(bindNumber)
        JVerificationInterface.loginAuth(this, settings, object : VerifyListener {
            override fun onResult(code: Int, content: String, operator: String?) {
                // Only result code 6000 passes content on to login; any other code shows content
                // as a toast and falls back to the SMS form with third-party login visible.
                if (code == 6000) {
                    BuglyLog.v(TAG, "===>code=$code ,operator=$operator")
                    showLoading()
                    if (bindNumber) {
                        // BIND_LOGIN attaches the number to the WeChat account using wxOpenId.
                        // This only works after a WeChat login has set it. The token is no SMS code.
                        viewModel.setMsgId(null)
                        viewModel.login(LoginViewModel.LoginType.BIND_LOGIN, "", content, wxOpenId)
                    } else {
                        // Plain one-tap login sends only the token, with the phone and openId left
                        // empty.
                        viewModel.login(LoginViewModel.LoginType.PHONE_LOGIN, "", content, "")
                    }
                } else {
                    BuglyLog.v(TAG, "===>code=$code, message=$content")
                    showToast(content)
                    normalLogin()
                    binding?.llThirdpartLogin?.setVisibility(View.VISIBLE)
                }
            }
        })
    }

    /**
     * WeChat must be installed and the privacy box ticked; each failed check ends in a toast and
     * sends no request.
     */
    fun wechatLoginAuth() {
        if (wxApi == null) {
            BuglyLog.e(TAG, "微信初始化失败")
            showToast("微信初始化失败")
            return
        }
        if (!wxApi.isWXAppInstalled) {
            showToast("未检测到微信APP")
            return
        }
        if (!viewModel.getPrivacyChecked()) {
            showToast("请勾选以同意《用户协议》和《用户隐私协议》")
            return
        }

        // A new state for each request: nextInt(Int.MAX_VALUE) gives 0 to Int.MAX_VALUE - 1, never
        // negative, and its string form is what onWechatAuth compares.
        wxSessionId = SecureRandom().nextInt(Int.MAX_VALUE)
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = wxSessionId.toString()
        wxApi.sendReq(req)
    }

    /**
     * Always shows the wait dialog and uses bind mode, so the auth page shows the bind button text
     * with the agreement pre-ticked.
     */
    fun bindPhoneNumber() {
        loginOrBindNumber(true, true)
    }

    /**
     * Runs on the main thread for each posted MessageEvent, whose object is treated as the WeChat
     * auth response.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWechatAuth(event: MessageEvent) {
        val resp = event.`object` as SendAuth.Resp?
        val expectedState = wxSessionId
        // Accepted only when errCode is 0 and the state matches the pending wxSessionId. For
        // example, a pending 12345 with resp.state "12345" passes, while any response after
        // wxSessionId was cleared shows the failure toast.
        if (resp != null && resp.errCode == 0 && expectedState != null && resp.state == expectedState.toString()) {
            // Cleared before the network call, so a second delivery of the same response is
            // rejected.
            wxSessionId = null
            showLoading()
            // The auth code goes to the app's own portal endpoint, whose reply is read as a map
            // with accessToken and openId keys.
            val url = "/wx/portal/" + Constants.WX_APP_ID + "/userInfo?code=" + resp.code
            // Shared completion for both outcomes. It always hides loading, and on success it logs
            // in with WECHAT_LOGIN, passing values that are null if the map lacks those keys.
            val onUserInfo = { success: Boolean, wxUserInfo: Map<String, String>? ->
                hideLoading()
                if (success) {
                    wxAccessToken = wxUserInfo?.get("accessToken")
                    wxOpenId = wxUserInfo?.get("openId")
                    viewModel.login(LoginViewModel.LoginType.WECHAT_LOGIN, null, wxAccessToken, wxOpenId)
                } else {
                    showToast("获取微信授权信息失败")
                }
            }
            // Launched in the activity's lifecycle scope. The second lambda handles request and
            // parse errors, and the try block sends an exception thrown while handling the result
            // to the failure path.
            rxLifeScope.launch({
                val wxUserInfo = RxHttp.get(url)
                        .toParser(object : ResponseParser<Map<String, String>>() {})
                        .await()
                try {
                    onUserInfo(true, wxUserInfo)
                } catch (e: Throwable) {
                    // 处理结果出错时按失败处理
                    e.printStackTrace()
                    onUserInfo(false, null)
                }
            }, {
                ApiHelper.getMsg(it)
                onUserInfo(false, null)
            })
        } else {
            showToast("微信授权失败")
        }
    }

    /**
     * finish removes the login screen, so pressing back from MainActivity does not return here.
     */
    fun loginSuccess() {
        showToast("登陆成功")
        val intent = Intent(this, MainActivity::class.java)
        startActivity(intent)
        finish()
    }

    @Suppress("DEPRECATION")
    fun normalLogin() {
        CrashReport.setUserSceneTag(this, Constants.BuglyTagNormalLogin)
        JVerificationInterface.dismissLoginAuthActivity()
        hideLoading()
    }

    /**
     * Builds the one-tap auth page layout and registers it with the SDK; only the login button
     * text and the default privacy state vary, through bindNumber.
     */
    fun setupQuickLoginUIConfig(bindNumber: Boolean) {
        val otherLoginBtn = TextView(this)
        otherLoginBtn.setTextColor(0xffffffff.toInt())
        otherLoginBtn.setText(R.string.other_login_method)
        otherLoginBtn.textSize = 15f
        otherLoginBtn.paint.isFakeBoldText = true
        // 40 dp is converted to pixels, so density 3.0 gives 120 px; bottomMargin 150 is set as
        // raw pixels without scaling.
        val layoutHeight = (40 * resources.displayMetrics.density).toInt()
        val params = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT, layoutHeight
        )
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)
        params.bottomMargin = 150
        otherLoginBtn.gravity = Gravity.CENTER

        otherLoginBtn.layoutParams = params
        // setPrivacyState(bindNumber) pre-ticks the agreement only in bind mode, and the added
        // other-method view closes the page through normalLogin and shows third-party login again.
        val uiConfig = JVerifyUIConfig.Builder()
                .setAuthBGImgPath("login_bg") //设置授权页背景图
                .setNavText("登录")
                .setNavTextColor(0xffffffff.toInt())
                .setNavColor(0xffff7930.toInt())
                .setNavReturnBtnHidden(true)
                .setNavTransparent(true)
                .setLogoWidth(70)
                .setLogoHeight(70)
                .setLogoHidden(false)
                .setLogoOffsetY(50)
                .setLogoImgPath("logo_white") //设置应用logo
                .setNumberColor(0xffffffff.toInt())
                .setNumFieldOffsetY(150)
                .setNumberSize(17)
                .setLogBtnText(if (bindNumber) "绑定本机号码登录" else "本机号码一键登录")
                .setLogBtnTextColor(0xff1195fe.toInt())
                .setLogBtnImgPath("shape_rect_ffffff_radius_3dp")
                .setLogBtnOffsetY(254)
                .setLogBtnHeight(40)
                .setLogBtnWidth(274)
                .setSloganTextColor(0xffffffff.toInt())
                .setSloganOffsetY(180)
                .setPrivacyNameAndUrlBeanList(
                        mutableListOf(
                                PrivacyBean("用户协议", "https://h5.app.example/policy", "、《", "》和"),
                                PrivacyBean("用户隐私协议", "https://h5.app.example/privacy", "《", "》")
                        )
                ) //这里动态设置了两个协议名字
                .setAppPrivacyColor(0xffffffff.toInt(), 0xffffffff.toInt())
                .setUncheckedImgPath("privacy_uncheck_unsel") //设置隐私条款checkBox未选中时的图片样式
                .setCheckedImgPath("privacy_check_sel")
                .setPrivacyCheckboxSize(13) //设置隐私条款中checkbox的大小
                .setPrivacyTextSize(13) //设置隐私协议文字大小
                .setPrivacyTopOffsetY(314) //这里设置了协议显示位置
                .setPrivacyText("我已阅读并同意", "，并使用本机号码登录") //这里设置了隐私条款最外层文字
                .setPrivacyCheckboxSize(20)
                .setPrivacyWithBookTitleMark(true) //隐私条款是否追加书名号。privacyText是否带书名号
                .setPrivacyCheckboxHidden(false) //这里设置了选框显示
                .setPrivacyOffsetX(30)
                .setPrivacyState(bindNumber) //设置默认协议是否选中
                .setPrivacyOffsetY(30)
                .enableHintToast(true, Toast.makeText(this, R.string.please_agree_privacy_first, Toast.LENGTH_LONG))
                .addCustomView(
                        otherLoginBtn, true
                ) { context, view ->
                    normalLogin()
                    binding?.llThirdpartLogin?.setVisibility(View.VISIBLE)
                } // 添加自定义view到授权页，比如：第三方登录按钮。
                .build()
        // Applies to the loginAuth call that follows, which is why setupJVerify calls this first.
        JVerificationInterface.setCustomUIWithConfig(uiConfig)
    }

    override fun getViewModelClass(): Class<LoginViewModel> {
        return LoginViewModel::class.java
    }

    override fun getTheBinding(): ActivityLoginBinding {
        return ActivityLoginBinding.inflate(layoutInflater)
    }

    /**
     * A non-cancelable consent dialog whose text links both document titles to their web pages; it
     * is shown until consent is stored.
     */
    private fun showPrivacyAlert() {
        val content =
            "    为了更好地保障您的个人权益，在您使用我们的产品前，请务必审慎阅读《用户协议》和《隐私政策》（点击可跳转）内的所有条款，" +
                    "如您同意协议中的内容，请点击“同意”，开始使用我们的产品和服务!"
        CustomDialog.show(object : OnBindView<CustomDialog>(R.layout.layout_first_privacy_dialog) {
            override fun onBind(dialog: CustomDialog?, v: View) {
                val tvContent: TextView = v.findViewById<View>(R.id.tv_content) as TextView
                val spannableStringBuilder = MySpannableString(this@LoginActivity, content)
                    .first("《隐私政策》")
                spannableStringBuilder.applySpan(spannableStringBuilder, object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        WebViewActivity.start(this@LoginActivity, "https://h5.app.example/privacy", "隐私政策")
                    }
                })
                tvContent.setHighlightColor(Color.TRANSPARENT)
                tvContent.setMovementMethod(LinkMovementMethod.getInstance())
                val termsSpannable = spannableStringBuilder
                    .textColor(R.color.blue_500)
                    .first("《用户协议》")
                termsSpannable.applySpan(termsSpannable, object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        WebViewActivity.start(this@LoginActivity, "https://h5.app.example/policy", "用户协议")
                    }
                })
                tvContent.setHighlightColor(Color.TRANSPARENT)
                tvContent.setMovementMethod(LinkMovementMethod.getInstance())
                tvContent.text = termsSpannable.textColor(R.color.blue_500)

                val btnOk = v.findViewById<View>(R.id.tv_agree) as TextView
                // Agreeing initialises the SDKs before quickLogin needs them, then stores consent
                // so later launches skip this dialog and go straight to quickLogin.
                btnOk.setOnClickListener {
                    App.initSDKs()
                    quickLogin(false)
                    dialog?.dismiss()
                    AccountManager.agreePrivacy()
                }
                val btnDisagree = v.findViewById<View>(R.id.tv_cancel) as TextView
                // Declining closes the login screen without storing anything, so the dialog
                // returns on the next launch.
                btnDisagree.setOnClickListener { finish() }
            }
        }).setCancelable(false)
    }

}
