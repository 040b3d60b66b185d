/*
 * Holds process-wide references that KApplication fills in during its onCreate. It forwards logout
 * and SDK setup to that instance, and both calls do nothing while application is null.
 */
package com.raltavel.kehuduo

import android.content.Context
import com.raltavel.kehuduo.basic.base.BaseActivity

// 单例管理程序所需的Application、Context及当前Activity，在Application的onCreate内赋值。
object App {
    var application: KApplication? = null
    var applicationContext: Context? = null
    var currentActivity: BaseActivity<*, *>? = null
    val topActivity: BaseActivity<*, *>?
        get() = currentActivity

    fun logout(){
        application?.logout()
    }

    fun initSDKs(){
        application?.initSDKs()
    }
}
