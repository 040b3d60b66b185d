/*
 * Shows one supply-and-demand notification that arrives as a JSON intent extra, along with the
 * task it points to and the phone number of that task's publisher. initViews decodes the
 * notification. initData fills the header from it and, when it carries a dataId, calls
 * loadTaskDetail. That method fetches the task, renders it, then fetches the company by the task's
 * ccId and renders again. setupUI draws only the parts that are already non-null, so it can be
 * called after each request.
 */
package com.raltavel.kehuduo.ui.notifications

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.rxLifeScope
import com.raltavel.kehuduo.R
import com.raltavel.kehuduo.basic.base.BaseActivity
import com.raltavel.kehuduo.basic.base.BaseViewModel
import com.raltavel.kehuduo.databinding.ActivitySupplyDemandNotificationBinding
import com.raltavel.kehuduo.repositories.ApiHelper
import com.raltavel.kehuduo.repositories.Constants
import com.raltavel.kehuduo.repositories.datamodels.Notification
import com.raltavel.kehuduo.repositories.datamodels.Supplier
import com.raltavel.kehuduo.repositories.datamodels.SupplyInfo
import com.google.gson.Gson
import rxhttp.toResponse
import rxhttp.wrapper.param.RxHttp

class SupplyDemandNotificationActivity :
    BaseActivity<ActivitySupplyDemandNotificationBinding, BaseViewModel>() {
    override fun getViewModelClass(): Class<BaseViewModel> =
        BaseViewModel::class.java
    override fun getTheBinding(): ActivitySupplyDemandNotificationBinding =
        ActivitySupplyDemandNotificationBinding.inflate(layoutInflater)

    /**
     * Decoded in initViews; it stays null when the extra is missing, and then nothing below the
     * toolbar is filled.
     */
    var notification: Notification? = null
    /**
     * Both fields are set by loadTaskDetail and read by setupUI; they stay null until their
     * requests succeed.
     */
    var taskInfo: SupplyInfo? = null
    var companyInfo: Supplier? = null

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        setupToolbar("消息详情")

        val jsonString = intent.getStringExtra(Constants.kNotificationKey)
        // Gson returns null for a null string, so a missing extra leaves notification null.
        notification = Gson().fromJson(jsonString, Notification::class.java)
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        notification?.let {
            binding?.tvTypeName?.text = it.title
            // Shows the update time when there is one; otherwise it falls back to the creation
            // time.
            binding?.tvTime?.text = it.updateTime ?: it.createTime
            binding?.tvDetail?.text = it.content
            // Without a dataId, no request is made and the task section stays empty.
            it.dataId?.let { id -> loadTaskDetail(id) }
        }

    }

    fun loadTaskDetail(dataId: String) {
        showLoading()
        // The second lambda handles any failure from either request: it hides the loader and
        // toasts the message from ApiHelper.getMsg.
        rxLifeScope.launch({
            taskInfo = RxHttp.get("/v1/supplyAndDemand/taskInfo/${dataId}").toResponse<SupplyInfo>().await()
            // Rendering before the company request means the task still shows if that second call
            // fails.
            setupUI()
            taskInfo?.let {
                // This request is skipped when taskInfo is null, so companyInfo keeps its previous
                // value.
                companyInfo = RxHttp.get("v1/customer/getCompanyInfo/${it.ccId}").toResponse<Supplier>().await()
            }
            // Draws the task fields again and adds the phone row now that companyInfo may be set.
            setupUI()
            hideLoading()
        }, {
            hideLoading()
            showToast(ApiHelper.getMsg(it))
        })
    }

    private fun setupUI() {
        taskInfo?.let {
            binding?.tvTaskNo?.text = String.format(getString(R.string.task_no), it.btNo)
            binding?.tvTaskPrice?.text = String.format(getString(R.string.task_price), it.taskPriceYuan)
            binding?.tvTaskTitle?.text = it.taskName
            binding?.tvTaskCreator?.text = String.format(getString(R.string.task_publisher), it.scName)
            binding?.tvTaskContent?.text = it.taskContent
        }

        companyInfo?.let {
            binding?.tvTaskCreatorPhone?.text = String.format(getString(R.string.task_publisher_phone), it.bankPhone)
            // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
            binding?.tvTaskCreatorPhone?.setOnClickListener { _ ->
                val intent = Intent()
                intent.action = android.content.Intent.ACTION_DIAL
                val data = Uri.parse("tel:" + it.bankPhone)
                intent.data = data
                startActivity(intent)
            }
        }
    }
}
