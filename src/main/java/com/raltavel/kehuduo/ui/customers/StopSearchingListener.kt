/*
 * Handles the stop button of the stop-search dialog by stopping the search on the activity held by
 * the toggle listener.
 */
package com.raltavel.kehuduo.ui.customers

import android.view.View

import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener

class StopSearchingListener(
    private val toggle: SearchToggleClickListener
):OnDialogButtonClickListener<MessageDialog> {
    override fun onClick(dialog: MessageDialog?, v: View?): Boolean {
        toggle.activity.stopSearching()
        // Returning false lets DialogX dismiss the dialog after stopping.
        return false
    }
}
