/*
 * Shows one supply-and-demand task and lets a supplier take it, with all requests reported back
 * through the view model's apiResult stream. The task id comes in the intent, initData loads the
 * task, and each Success is routed by its id. The detail id redraws the screen; the check id
 * decides between taking the task, a review notice and a registration prompt; the take id reloads
 * the details. Loading is shown on Start and hidden on Success or Failure.
 */
package com.raltavel.kehuduo.ui.supply

import android.content.Intent
import android.os.Bundle
import com.raltavel.kehuduo.R
import com.raltavel.kehuduo.basic.base.BaseActivity
import com.raltavel.kehuduo.basic.common.DialogUtils
import com.raltavel.kehuduo.databinding.ActivityDemandDetailBinding
import com.raltavel.kehuduo.repositories.Status
import com.raltavel.kehuduo.utils.DateTimeUtils

/**
 * Callers put the task id under this key as an Int.
 */
const val kDemandIdKey = "kDemandIdKey"

class DemandDetailActivity : BaseActivity<ActivityDemandDetailBinding, DemandDetailViewModel>() {

    override fun getViewModelClass(): Class<DemandDetailViewModel> = DemandDetailViewModel::class.java

    override fun getTheBinding(): ActivityDemandDetailBinding = ActivityDemandDetailBinding.inflate(layoutInflater)

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        setupToolbar("任务详情")
        // A missing extra leaves the id at 0, and that 0 is what the detail and take requests are
        // built from.
        viewModel.demandId = intent.getIntExtra(kDemandIdKey, 0)

        // Taking a task needs an approved supplier account; the check's answer comes back below.
        binding?.submitBtn?.setOnClickListener {
            // isSupplierStatusOK stays null until a register check succeeds, so the first tap
            // always runs the check. Once a check has reported approval, later taps take the task
            // directly.
            if (viewModel.isSupplierStatusOK == true) {
                viewModel.acceptTask()
            } else {
                viewModel.checkRegisterStatus()
            }
        }
        initObservers()
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        viewModel.getTaskDetail()
    }

    fun initObservers() {
        viewModel.apiResult.observe(this) {
            when (it.status) {
                Status.Start -> showLoading()
                Status.Failure -> {
                    hideLoading()
                    showToast(it.message)
                }
                Status.Success -> {
                    hideLoading()
                    when (it.id) {
                        viewModel.ApiIdTaskDetail -> updateUI()
                        viewModel.ApiIdCheckStatus -> {
                            // An approved supplier takes the task straight away, so one tap can
                            // run both the check and the take request.
                            if (viewModel.isSupplierStatusOK == true) {
                                viewModel.acceptTask()
                            } else if (viewModel.isSupplierStatusAuditing) {
                                showToast("供应商资料正在审核中，请耐心等待...")
                            } else {
                                DialogUtils.showAlert(R.string.warm_tips, "承接任务前需要先登记供应商信息", R.string.go_fill_out) {
                                    startActivity(Intent(this, SupplierRegisterActivity::class.java))
                                }
                            }
                        }
                        viewModel.ApiIdTakeTask -> {
                            showToast("承接成功")
                            // Reloading the details lets updateUI see the new takeStatus and
                            // disable the button.
                            viewModel.getTaskDetail()
                        }
                        else -> {}
                    }
                }
                else -> {}
            }
        }
    }

    fun updateUI() {
        // Nothing is drawn until a detail load has stored supplyInfo.
        val info = viewModel.supplyInfo ?: return
        binding?.tvDemandTitle?.text = info.taskName
        binding?.tvTaskNumber?.text = String.format(getString(R.string.task_no), info.btNo)
        binding?.tvDemandPrice?.text = String.format(getString(R.string.price_yuan), info.taskPriceYuan)
        binding?.tvIndustryType?.text = info.industryTypeName
        // The publisher name falls back to companyName when scName is null.
        binding?.tvPublisher?.text = info.scName ?: info.companyName
        binding?.tvTaskDetail?.text = info.taskContent
        info.closeTime?.let {
            // Whole days and leftover hours, 0 and 0 once the close time has passed.
            val timeLeft = maxOf(0L, DateTimeUtils.getTimeMillis(it, "yyyy-MM-dd HH:mm:ss") - DateTimeUtils.getCurrentMillis())
            // Example: 90,000,000 ms left is 1,500 minutes, which is 25 hours, shown as 1 day and
            // 1 hour.
            binding?.tvTimeRemand?.text = String.format(getString(R.string.apply_time_left), timeLeft / 1000 / 60 / 60 / 24, timeLeft / 1000 / 60 / 60 % 24)
        }
        // updateUI only ever disables the button, so a task that has been taken or closed keeps it
        // off for the rest of this screen.
        if (info.isClosed == 1 || info.takeStatus == true) {
            binding?.submitBtn?.isEnabled = false
            // takeStatus takes precedence over isClosed for the label, and a null takeStatusName
            // falls back to the default taken text.
            binding?.submitBtn?.text = if (info.takeStatus == true) info.takeStatusName ?: "已承接" else "已结束"
        }
    }
}
