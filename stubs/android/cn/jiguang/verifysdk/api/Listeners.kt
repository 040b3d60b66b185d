// Stand-in for JVerification's callback types (cn.jiguang.verifysdk.api).
package cn.jiguang.verifysdk.api

import android.content.Context
import android.view.View

interface RequestCallback<T> {
    fun onResult(code: Int, msg: T)
}

interface VerifyListener {
    fun onResult(code: Int, content: String, operator: String?)
}

abstract class AuthPageEventListener {
    abstract fun onEvent(cmd: Int, msg: String?)
}

fun interface JVerifyUIClickCallback {
    fun onClicked(context: Context?, view: View?)
}

class PrivacyBean(val name: String, val url: String, val beforeName: String, val afterName: String)

class LoginSettings {
    var isAutoFinish = true
    var timeout = 0

    // No auth page is drawn here, so it has no events to report.
    fun setAuthPageEventListener(listener: AuthPageEventListener) {
    }
}
