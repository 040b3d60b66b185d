// Stand-in for the OAID library's com.github.gzuliyujiang.oaid.DeviceID (device service absent).
package com.github.gzuliyujiang.oaid

import android.app.Application

object DeviceID {
    @JvmStatic
    fun register(application: Application) {
    }
}
