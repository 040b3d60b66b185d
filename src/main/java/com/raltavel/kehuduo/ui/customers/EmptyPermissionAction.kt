/*
 * Permission callback that ignores whatever permission list it receives, for callers that need a
 * no-op action.
 */
package com.raltavel.kehuduo.ui.customers

import com.yanzhenjie.permission.Action

object EmptyPermissionAction : Action<List<String>> {
    override fun onAction(permissions: List<String>?) {

    }
}
