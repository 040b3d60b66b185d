/*
 * Timer task that posts a new StartSearchingRunnable to the UI thread on each tick, so view
 * updates happen there.
 */
package com.raltavel.kehuduo.ui.customers

import java.util.TimerTask

class StartSearchingTask(
    internal val activity: SearchCustomersActivity,
) : TimerTask() {
    override fun run() {
        activity.runOnUiThread(StartSearchingRunnable(this))
    }
}
