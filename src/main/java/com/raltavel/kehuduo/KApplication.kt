/*
 * Boots the process: the application registers itself in App, sets up MMKV, dialogs and the
 * default refresh header and footer. It starts the third-party SDKs only once AccountManager
 * reports privacy consent. initSDKs can also run later through App.initSDKs. logout clears the
 * stored token, opens LoginActivity and broadcasts BROADCAST_ACTION_LOGOUT so listening components
 * can react.
 */
package com.raltavel.kehuduo

import android.app.Application
import android.content.Intent
import com.baidu.mapapi.CoordType
import com.baidu.mapapi.SDKInitializer
import com.raltavel.kehuduo.basic.base.BROADCAST_ACTION_LOGOUT
import com.raltavel.kehuduo.basic.common.AccountManager
import com.raltavel.kehuduo.basic.common.DialogUtils
import com.raltavel.kehuduo.basic.common.RongIMManager
import com.raltavel.kehuduo.repositories.ApiHelper
import com.raltavel.kehuduo.ui.account.LoginActivity
import com.raltavel.kehuduo.utils.PreferenceUtils
import com.github.gzuliyujiang.oaid.DeviceID
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mmkv.MMKV

/**
 * 用于log中tag默认值
 */
val TAG = "KehuDuo"

val BuglyAppId = "YOUR_BUGLY_APP_ID"

class KApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        // Assigned first so that anything reaching App during the rest of startup sees this
        // instance.
        App.application = this
        App.applicationContext = applicationContext
        MMKV.initialize(this)
        DialogUtils.setup(this)
        // Without a header and footer, autoRefresh and load-more never call their listeners.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ -> ClassicsHeader(context) }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ -> ClassicsFooter(context) }
        // 同意隐私协议后才能初始化百度地图、获取oaid等操作
        if (AccountManager.userAgreePrivacy()) {
            initSDKs()
        }
    }

    /**
     * Bugly is registered before the HTTP client, Baidu map and RongCloud setup, so crashes in
     * those later steps can already be reported.
     */
    fun initSDKs() {
        DeviceID.register(this)
        initBugly()
        ApiHelper.setupHttpClient()
        SDKInitializer.initialize(this)
        // Makes the Baidu SDK use BD09LL (Baidu longitude/latitude) coordinates.
        SDKInitializer.setCoordType(CoordType.BD09LL)
        registerRongCloud()
    }

    fun registerRongCloud() {
        RongIMManager.setup()
    }

    /**
     * 初始化腾讯bugly
     */
    fun initBugly() {
        val strategy = CrashReport.UserStrategy(applicationContext)
        // Bugly waits 1000 ms before reporting.
        strategy.appReportDelay = 1000L
        strategy.setCrashHandleCallback(object : CrashReport.CrashHandleCallback() {
            // Adds extra data to each crash report: the logged-in user's phone under the key
            // phone. The map is empty when there is no user or no phone.
            override fun onCrashHandleStart(
                crashType: Int,
                errorType: String,
                errorMessage: String,
                errorStack: String
            ): MutableMap<String, String> {
                val map = mutableMapOf<String, String>()
                AccountManager.user?.phone?.let {
                    map["phone"] = it
                }
                return map
            }
        })
        // The false argument is Bugly's debug flag, so debug mode is off.
        CrashReport.initCrashReport(
            applicationContext,
            BuglyAppId,
            false,
            strategy
        )
    }

    /**
     * 退出登录
     */
    fun logout() {
        PreferenceUtils.setUserToken(null)
        // FLAG_ACTIVITY_NEW_TASK is needed because this starts an activity from the Application
        // context rather than from an Activity.
        startActivity(Intent(this, LoginActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        })
        val mIntent = Intent()
        mIntent.action = BROADCAST_ACTION_LOGOUT
        sendBroadcast(mIntent)
    }
}
