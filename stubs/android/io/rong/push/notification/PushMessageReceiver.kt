// Stand-in for RongCloud's push receiver base and message (no push service here, so nothing arrives).
package io.rong.push.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import io.rong.push.PushType

class PushNotificationMessage

abstract class PushMessageReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
    }

    abstract fun onNotificationMessageArrived(context: Context?, pushType: PushType?, message: PushNotificationMessage?): Boolean

    abstract fun onNotificationMessageClicked(context: Context?, pushType: PushType?, message: PushNotificationMessage?): Boolean
}
