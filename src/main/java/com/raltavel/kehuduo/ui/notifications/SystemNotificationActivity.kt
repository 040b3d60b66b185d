/*
 * Shows a single notification decoded from the JSON intent extra, with no network work. All
 * rendering happens in initViews: the start icon depends on the notification's notifyType, then
 * the title, time and content are filled.
 */
package com.raltavel.kehuduo.ui.notifications

import android.os.Bundle
import com.raltavel.kehuduo.R
import com.raltavel.kehuduo.basic.base.BaseActivity
import com.raltavel.kehuduo.basic.base.BaseViewModel
import com.raltavel.kehuduo.databinding.ActivitySystemNotificationBinding
import com.raltavel.kehuduo.repositories.Constants
import com.raltavel.kehuduo.repositories.datamodels.Notification
import com.google.gson.Gson

class SystemNotificationActivity :
    BaseActivity<ActivitySystemNotificationBinding, BaseViewModel>() {

    override fun getViewModelClass(): Class<BaseViewModel> =
        BaseViewModel::class.java
    override fun getTheBinding(): ActivitySystemNotificationBinding =
        ActivitySystemNotificationBinding.inflate(layoutInflater)

    var notification: Notification? = null

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        setupToolbar("消息详情")

        val jsonString = intent.getStringExtra(Constants.kNotificationKey)
        // A missing extra gives a null notification, which leaves everything but the toolbar
        // blank.
        notification = Gson().fromJson(jsonString, Notification::class.java)

        notification?.let {
            // Any type other than the system constant gets the normal icon.
            if (it.notifyType == Constants.NotificationTypeSystem) {
                // The relative start position puts the icon on the right in right-to-left layouts.
                binding?.tvTypeName?.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_notification_system, 0, 0, 0)
            } else {
                binding?.tvTypeName?.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_notification_normal, 0, 0, 0)
            }

            binding?.tvTypeName?.text = it.title
            // Uses the creation time only when updateTime is null.
            binding?.tvTime?.text = it.updateTime ?: it.createTime
            binding?.tvDetail?.text = it.content
        }

    }
}
