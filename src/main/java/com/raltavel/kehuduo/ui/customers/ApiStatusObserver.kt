/*
 * Watches API status updates and reacts only to failure, showing a tip that saving the collected
 * results failed and asking the user to check network settings.
 */
package com.raltavel.kehuduo.ui.customers

import androidx.lifecycle.Observer

import com.raltavel.kehuduo.R
import com.raltavel.kehuduo.basic.common.DialogUtils
import com.raltavel.kehuduo.repositories.ApiStatus
import com.raltavel.kehuduo.repositories.Status

object ApiStatusObserver : Observer<ApiStatus> {
    override fun onChanged(apiStatus: ApiStatus?) {
        // The !! throws a NullPointerException if a null status is ever delivered.
        when (apiStatus!!.status) {
            Status.Success -> {}
            Status.Start -> {}
            Status.Failure -> {
                DialogUtils.showTip(R.string.tips, "采集结果保存失败，请检查网络设置！")
            }
            else -> {}
        }
    }
}
