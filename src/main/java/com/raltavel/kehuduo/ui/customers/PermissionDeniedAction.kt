/*
 * Runs when permissions are refused and shows a tip that location permission is needed, whatever
 * permissions the list holds.
 */
package com.raltavel.kehuduo.ui.customers

import com.raltavel.kehuduo.R
import com.raltavel.kehuduo.basic.common.DialogUtils
import com.yanzhenjie.permission.Action

object PermissionDeniedAction : Action<List<String>> {
    override fun onAction(permissions: List<String>?) {
        DialogUtils.showTip(R.string.tips, R.string.need_location_permission)
    }
}
