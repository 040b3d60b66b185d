/*
 * Runs on the UI thread for each timer tick of a resumed search. Each tick takes at most one
 * queued result and adds it to the list, the counter and the map. It finishes the search once the
 * queue is empty and map searching has ended.
 */
package com.raltavel.kehuduo.ui.customers

import com.raltavel.kehuduo.R
import com.raltavel.kehuduo.basic.common.AccountManager
import com.raltavel.kehuduo.basic.common.DialogUtils

class ResumeSearchingRunnable(
    private val task: ResumeSearchingTask,
) : Runnable {
    override fun run() {
        // A stopped search makes any ticks still queued do nothing.
        if (task.activity.viewModel.isSearching.value == false) {
            return
        }
        var result = task.activity.viewModel.resultsQueue.poll()
        if (result != null) {
            // Users without a trial or VIP account always have the phone hidden. Otherwise the
            // phone is revealed and recorded only when updateTodayTotalNum(1) returns false; when
            // it returns true, isHidePhone keeps its previous value.
            val isVipLimit = task.activity.updateTodayTotalNum(1)
            val user = AccountManager.user
            if (user == null || !user.isTrialOrVIP()) {
                result.isHidePhone = true
            } else if (!isVipLimit){
                result.isHidePhone = false
                task.activity.addFreePhone(result.phone)
            }
            task.activity.searchResultAdapter?.addSearchResult(result)
            task.activity.viewModel.resultToUpload.add(result)
            task.activity.binding?.tvSearchResultCount?.text =
                task.activity.viewModel.resultToUpload.size.toString()
            task.activity.addMarkerToMap(result)
        }
        // An empty queue while map searching continues just waits for the next tick.
        if (result == null && !task.activity.viewModel.isMapSearching) {
            task.activity.stopSearching()
            task.activity.hideLoading()
            DialogUtils.showTip(
                R.string.tips, "本次采集已完成，本次共采集" +
                        task.activity.viewModel.resultToUpload.size + "条记录"
            )
        }
    }
}
