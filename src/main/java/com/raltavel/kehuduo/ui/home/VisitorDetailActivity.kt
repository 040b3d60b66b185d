/*
 * Shows a visitor's header info, decoded from JSON in the intent, and lists that visitor's visit
 * logs loaded by VisitorDetailViewModel. initViews decodes the visitor, hands it to the view
 * model, fills the header and wires the phone button to the dialer. initData observes apiResult
 * and starts loadVisitorLogs. Each success redraws the whole log list from viewModel.allRecords.
 */
package com.raltavel.kehuduo.ui.home

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.raltavel.kehuduo.basic.base.BaseActivity
import com.raltavel.kehuduo.databinding.ActivityVisitorDetailBinding
import com.raltavel.kehuduo.databinding.VisitorDetailItemBinding
import com.raltavel.kehuduo.repositories.Status
import com.raltavel.kehuduo.repositories.datamodels.VisitorInfo

/**
 * Intent extra key that holds the visitor as a JSON string.
 */
const val kVisitorInfo = "kVisitorInfo"

/**
 * 访客详情：访客信息及其访问记录
 */
class VisitorDetailActivity : BaseActivity<ActivityVisitorDetailBinding, VisitorDetailViewModel>() {

    override fun getViewModelClass(): Class<VisitorDetailViewModel> {
        return VisitorDetailViewModel::class.java
    }

    override fun getTheBinding(): ActivityVisitorDetailBinding {
        return ActivityVisitorDetailBinding.inflate(layoutInflater)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        setupToolbar("访客详情")
        // Gson returns null for a missing extra, so the header below uses safe calls and leaves
        // the fields empty.
        val info = Gson().fromJson(intent.getStringExtra(kVisitorInfo), VisitorInfo::class.java)
        viewModel.visitorInfo = info
        binding?.llVisitorHeader?.let {
            it.tvCustomType.text = info?.refTypeName
            Glide.with(this).load(info?.wcIcon).into(it.ivVisitorIcon)
            it.tvName.text = info?.wcNickname
            it.tvPhone.text = info?.vlPhone
            // The WeChat button is hidden, which leaves only the phone button active.
            it.ivBtnWechat.visibility = View.GONE
            it.ivBtnPhone.setOnClickListener {
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call.
                startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:${info?.vlPhone}")))
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        viewModel.apiResult.observe(this) {
            when (it.status) {
                Status.Start -> showLoading()
                Status.Success -> {
                    hideLoading()
                    showLogs()
                }
                Status.Failure -> {
                    hideLoading()
                    showToast(it.message)
                }
                else -> {}
            }
        }
        viewModel.loadVisitorLogs()
    }

    fun showLogs() {
        val container = binding?.llContent ?: return
        // Clears old rows first, so repeated successes don't duplicate entries.
        container.removeAllViews()
        viewModel.allRecords.forEachIndexed { index, log ->
            val item = VisitorDetailItemBinding.inflate(layoutInflater, container, true)
            // Shows the time and then the visit content, falling back to refTypeName when the
            // content is null.
            item.tvDate.text = "${log.createTime ?: ""}\n${log.visitContent ?: log.refTypeName}"
            item.tvTimePeriod.text = "停留${log.visitDuration ?: 0}秒"
            // Hides the separator only under the last row; with three logs, index 2 hides it.
            item.bottomLine.visibility = if (index == viewModel.allRecords.size - 1) View.GONE else View.VISIBLE
        }
    }
}
