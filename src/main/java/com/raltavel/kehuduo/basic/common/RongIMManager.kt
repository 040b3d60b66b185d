/*
 * Initializes the RongCloud IM SDK for a logged-in user and keeps a connection flag that connect
 * uses to skip reconnecting. setup returns early unless both the app token and the user's
 * RongCloud token exist. Otherwise it registers listeners and starts a connection, and later
 * connect calls reuse the same user token.
 */
package com.raltavel.kehuduo.basic.common

import android.util.Log
import com.raltavel.kehuduo.App
import com.raltavel.kehuduo.BuildConfig
import com.raltavel.kehuduo.TAG
import io.rong.imkit.RongIM
import io.rong.imlib.RongIMClient
import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus
import io.rong.imlib.model.Message

object RongIMManager {
    /**
     * Set by the status listener and by a successful connect; while it is true, connect reports
     * success immediately.
     */
    var isConnected = false

    fun setup(){
        if (AccountManager.token == null || AccountManager.user?.rongcloudToken.isNullOrEmpty()) {
            Log.v(TAG, "融云未初始化")
            return
        }

        RongIM.init(App.applicationContext, if (BuildConfig.DEBUG) "YOUR_RONGCLOUD_DEBUG_APP_KEY" else "YOUR_RONGCLOUD_APP_KEY")
        RongIM.setOnReceiveMessageListener(object : RongIMClient.OnReceiveMessageListener {
            // Received messages are not handled here; the listener returns false for every one.
            override fun onReceived(message: Message?, left: Int): Boolean = false
        })
        RongIM.setConnectionStatusListener(object : RongIMClient.ConnectionStatusListener {
            override fun onChanged(connectionStatus: ConnectionStatus?) {
                isConnected = connectionStatus == ConnectionStatus.CONNECTED
                Log.v(TAG, "融云连接状态：$connectionStatus")
            }
        })
        connect {}
    }

    fun connect(completion: (success: Boolean) -> Unit) {
        if (isConnected) {
            completion(true)
            return
        }
        // Reads the current user's token at call time; 10 is the time limit passed to the SDK.
        RongIM.connect(AccountManager.user?.rongcloudToken, 10, object : RongIMClient.ConnectCallback() {
            override fun onSuccess(userId: String?) {
                App.topActivity?.hideLoading()
                isConnected = true
                completion(true)
                Log.v(TAG, "融云连接成功")
            }

            override fun onError(errorCode: RongIMClient.ConnectionErrorCode?) {
                // A failure leaves isConnected unchanged.
                completion(false)
                Log.e(TAG, "融云连接失败")
            }

            override fun onDatabaseOpened(code: RongIMClient.DatabaseOpenStatus?) {}
        })
    }
}
