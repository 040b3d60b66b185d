/*
 * Lets the user post a demand task with a name, an amount, an optional description, an industry
 * and an end date. The industry picker and the date dialog store their choices in the view model,
 * as taskIndustry and endTime, and also show them in the form. publish checks the fields in a
 * fixed order, toasts the first one that fails and stops there, then hands the values to
 * publishTask. The apiResult observer shows loading on start, closes the screen after a success
 * toast and shows the message on failure.
 */
package com.raltavel.kehuduo.ui.supply

import android.app.DatePickerDialog
import android.os.Bundle
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.raltavel.kehuduo.basic.base.BaseActivity
import com.raltavel.kehuduo.databinding.ActivityDemandPublishBinding
import com.raltavel.kehuduo.repositories.CategoryDict
import com.raltavel.kehuduo.repositories.Constants
import com.raltavel.kehuduo.repositories.Status
import com.raltavel.kehuduo.repositories.datamodels.DictItem
import java.util.Calendar

class DemandPublishActivity : BaseActivity<ActivityDemandPublishBinding, DemandPublishViewModel>() {

    override fun getViewModelClass(): Class<DemandPublishViewModel> = DemandPublishViewModel::class.java

    override fun getTheBinding(): ActivityDemandPublishBinding = ActivityDemandPublishBinding.inflate(layoutInflater)

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        setupToolbar("发布需求")
        binding?.tvIndustry?.setOnClickListener { showIndustries() }
        binding?.tvTaskEndTime?.setOnClickListener { showEndDate() }
        binding?.submitBtn?.setOnClickListener { publish() }

        // publishTask is the only request this screen makes, so any success is taken as a
        // published task and closes the screen.
        viewModel.apiResult.observe(this) {
            when (it.status) {
                Status.Start -> showLoading()
                Status.Success -> {
                    hideLoading()
                    showToast("发布成功，请等待审核...")
                    finish()
                }
                Status.Failure -> {
                    hideLoading()
                    showToast(it.message)
                }
                else -> {}
            }
        }
    }

    fun showIndustries() {
        // The hub's cached industries, or the built-in ones when it has none.
        val industries = CategoryDict.industryType?.takeIf { it.isNotEmpty() } ?: Constants.industries
        val pvOptions = OptionsPickerBuilder(this) { options1, _, _, _ ->
            viewModel.taskIndustry = industries[options1].sdCode
            binding?.tvIndustry?.text = industries[options1].sdName
        }.build<DictItem>()
        pvOptions.setPicker(industries)
        pvOptions.show()
    }

    fun showEndDate() {
        val now = Calendar.getInstance()
        // The task closes at the end of the picked day, in the format the task lists parse.
        val dialog = DatePickerDialog(this, { _, year, month, day ->
            viewModel.endTime = String.format("%04d-%02d-%02d 23:59:59", year, month + 1, day)
            // DatePicker months start at 0, hence month + 1: the first month becomes 01.
            binding?.tvTaskEndTime?.text = viewModel.endTime
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH))
        // minDate is set to now, so earlier days cannot be picked, while today stays selectable.
        dialog.datePicker.minDate = now.timeInMillis
        dialog.show()
    }

    fun publish() {
        val name = binding?.tvTaskName?.text?.toString()
        val amount = binding?.tvTaskAmount?.text?.toString()
        val desc = binding?.tvTaskDesc?.text?.toString()
        if (name.isNullOrEmpty()) {
            showToast("请输入任务名称")
            return
        }
        // An amount of "0", "-3" or "abc" is rejected, while "12.5" passes. The text itself is
        // sent, not the parsed number.
        if (amount.isNullOrEmpty() || (amount.toFloatOrNull() ?: 0f) <= 0f) {
            showToast("请输入正确的金额")
            return
        }
        if (viewModel.taskIndustry == null) {
            showToast("请选择行业")
            return
        }
        if (viewModel.endTime == null) {
            showToast("请选择截止时间")
            return
        }
        // An empty description is sent as null; every other field has been checked by this point.
        viewModel.publishTask(name, amount, desc?.takeIf { it.isNotEmpty() })
    }
}
