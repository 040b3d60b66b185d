/*
 * Builds the about screen: it shows the app version and wires each row to an action. The rows open
 * web pages in WebViewActivity, prefill the dialer, copy a number and launch another app, or
 * cancel the account. Account cancellation is a confirmed network request followed by logout. It
 * runs inside a lifecycle-bound coroutine, so all work depends on the activity's binding being
 * present.
 */
package com.raltavel.kehuduo.ui.mine

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.rxLifeScope
import com.blankj.utilcode.util.ToastUtils
import com.raltavel.kehuduo.App
import com.raltavel.kehuduo.R
import com.raltavel.kehuduo.basic.base.BaseActivity
import com.raltavel.kehuduo.basic.base.BaseViewModel
import com.raltavel.kehuduo.basic.common.DialogUtils
import com.raltavel.kehuduo.databinding.ActivityAboutUsBinding
import com.raltavel.kehuduo.repositories.ApiHelper
import com.raltavel.kehuduo.repositories.ResponseParser
import com.raltavel.kehuduo.ui.common.WebViewActivity
import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp

class AboutUsActivity :
    BaseActivity<ActivityAboutUsBinding, BaseViewModel>() {
    override fun getViewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    override fun getTheBinding(): ActivityAboutUsBinding {
        return ActivityAboutUsBinding.inflate(layoutInflater)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        setupToolbar("关于我们")
        binding?.let {
            // The version text is fixed here, so it must be edited by hand to match the build.
            it.tvVesionName.text = String.format(getString(R.string.version_code), "1.3.1")
            it.tvWebsite.setOnClickListener {
                WebViewActivity.start(this, "https://www.company.example/", null)
            }
            it.tvPhone.setOnClickListener {
                val intent = Intent()
                // ACTION_DIAL only prefills the dialer, so no call permission is needed.
                intent.action = Intent.ACTION_DIAL
                val data = Uri.parse("tel:13800000000")
                intent.data = data
                startActivity(intent)

            }
            // Copies the number to the clipboard and opens WeChat
            it.tvWechat.setOnClickListener {
                // Only ActivityNotFoundException is caught, and the clipboard write comes first,
                // so the number stays copied even when the launch fails.
                try {
                    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

                    val clip = ClipData.newPlainText("wechat", "13800000000");
                    clipboard.setPrimaryClip(clip)

                    val intent = Intent(Intent.ACTION_MAIN)
                    val cmp = ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
                    intent.addCategory(Intent.CATEGORY_LAUNCHER)
                    // NEW_TASK starts the other app in its own task, not on top of this screen.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.component = cmp
                    startActivity(intent)

                    // This toast is reached only if startActivity returned without throwing.
                    ToastUtils.showLong("手机号已复制到剪切板");
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                    // The failure toast goes through App.currentActivity and is skipped when that
                    // is null.
                    App.currentActivity?.showLongToast("未检测到安装的微信应用")
                }
            }
            it.tvUserPrivacy.setOnClickListener {
                WebViewActivity.start(this, "https://h5.company.example/privacy","用户隐私协议")
            }
            it.tvUserTerms.setOnClickListener {
                WebViewActivity.start(this, "https://h5.company.example/policy","用户协议")
            }
            it.tvRemoveAccount.setOnClickListener {
                // The trailing lambda given to the warning dialog holds the cancellation request.
                DialogUtils.showWarningAlert(
                    R.string.warm_tips, R.string.confirm_to_remove_account, R.string.cancel_registration
                ) {
                    // The first block runs the request, and the second receives any error thrown
                    // by await.
                    rxLifeScope.launch({
                        // It posts an empty JSON body, and the parsed string is discarded;
                        // reaching the next line means success.
                        RxHttp.postJson("/appcancel")
                            .addAll(emptyMap<String, Any>())
                            .toParser(object : ResponseParser<String>() {})
                            .await()
                        try {
                            showToast("该账号已注销")
                            // Logout runs only while some activity is current.
                            if (App.currentActivity != null) {
                                App.logout()
                            }
                        } catch (e: Throwable) {
                            e.printStackTrace()
                            showToast("数据处理异常")
                        }
                    }, { error ->
                        val msg = ApiHelper.getMsg(error)
                        // If ApiHelper yields no message, the failure shows nothing to the user.
                        if (msg != null) {
                            showToast(msg)
                        }
                    })
                }
            }
        }
    }
}
