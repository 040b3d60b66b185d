/*
 * Handles taps on the search toggle. It starts a search when none is running and resumes a paused
 * one. Otherwise it asks in a dialog whether to stop, pause or do nothing. The activity's lastTime
 * is shared state that debounces taps.
 */
package com.raltavel.kehuduo.ui.customers

import android.view.View

import com.raltavel.kehuduo.R
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.util.TextInfo

import splitties.resources.color

class SearchToggleClickListener(
    internal val activity: SearchCustomersActivity,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val time = System.currentTimeMillis()
        // Ignore taps that follow the previous one too closely
        if (time-activity.lastTime < 600) {
            return
        }
        // lastTime changes only on accepted taps: after a tap at 0 ms, a tap at 500 ms is dropped
        // and one at 700 ms is accepted.
        activity.lastTime = time
        if (activity.viewModel.isSearching.value == true) {
            if (activity.viewModel.isPaused) {
                activity.resumeSearching()
            } else {
                // One TextInfo styles both the stop and pause buttons in blue at size 17.
                val okbtnInfo = TextInfo()
                okbtnInfo.fontColor = activity.color(R.color.blue_500)
                okbtnInfo.fontSize = 17
                // The OK button stops the search and the cancel button pauses it. The other button
                // only closes the dialog.
                MessageDialog.build()
                    .setTitle(R.string.tips)
                    .setMessage(R.string.dialog_msg_confirm_stop_searching)
                    .setOkButton(R.string.stop_searching, StopSearchingListener(this))
                    .setOkTextInfo(okbtnInfo)
                    .setCancelButton(R.string.pause_searching, PauseSearchingListener(this))
                    .setCancelTextInfo(okbtnInfo)
                    .setOtherButton(R.string.cancel)
                    .show()
            }
        } else {
            activity.startSearching()
        }
    }
}
