/*
 * Shows one customer's details and lets the user change the customer type and enter a remark, then
 * saves both. The customer arrives as JSON in an intent extra and is shown at once, then shown
 * again when the detail request returns; the type dictionary loads at the same time for the
 * picker. Saving goes through the view model, whose results on the shared apiResult are told apart
 * by request id. On success the updated customer is posted on the default EventBus so the list
 * screen can refresh its row, and the screen closes.
 */
package com.raltavel.kehuduo.ui.customers

import android.os.Bundle
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.google.gson.Gson
import com.raltavel.kehuduo.basic.base.BaseActivity
import com.raltavel.kehuduo.databinding.ActivityCustomerInfoEditBinding
import com.raltavel.kehuduo.repositories.Status
import com.raltavel.kehuduo.repositories.datamodels.Customer
import com.raltavel.kehuduo.repositories.datamodels.CustomerType
import com.raltavel.kehuduo.repositories.datamodels.kCustomerTypes
import com.raltavel.kehuduo.wrappers.MessageEvent
import com.raltavel.kehuduo.wrappers.MessageType
import org.greenrobot.eventbus.EventBus

/**
 * Intent extra key whose value is a Customer serialized with Gson; the list screen writes it under
 * the same literal string.
 */
const val kCustomerInfoKey = "customerInfoKey"

/**
 * 客户详情：修改客户类型、添加备注
 */
class CustomerInfoEditActivity : BaseActivity<ActivityCustomerInfoEditBinding, CustomerInfoEditViewModel>() {

    override fun getViewModelClass(): Class<CustomerInfoEditViewModel> {
        return CustomerInfoEditViewModel::class.java
    }

    override fun getTheBinding(): ActivityCustomerInfoEditBinding {
        return ActivityCustomerInfoEditBinding.inflate(layoutInflater)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        setupToolbar("客户详情")
        // A missing extra leaves customerInfo null, and every view below reads it through safe
        // calls.
        viewModel.customerInfo = Gson().fromJson(intent.getStringExtra(kCustomerInfoKey), Customer::class.java)
        showCustomerInfo()
        binding?.rlCustomerLevel?.setOnClickListener {
            showPickerView()
        }
        binding?.saveBtn?.setOnClickListener {
            // The remark is sent as a new follow-up only when it was changed.
            viewModel.remark = binding?.tvRemark?.text?.toString()?.takeIf { it != viewModel.customerInfo?.remark }
            viewModel.updateCustomersInfo()
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // The save button follows this LiveData; it is turned off while an update runs and back on
        // after a failed update.
        viewModel.isBtnEnabled().observe(this) {
            binding?.saveBtn?.isEnabled = it
        }
        viewModel.apiResult.observe(this) {
            // Only the update request blocks the screen; the two loads started below run without a
            // spinner.
            when (it.status) {
                Status.Start -> {
                    if (it.id == viewModel.APIIDUpdateInfo) {
                        viewModel.isBtnEnabled().value = false
                        showLoading()
                    }
                }
                Status.Success -> {
                    when (it.id) {
                        // The detail load replaces customerInfo, so the screen is redrawn and the
                        // type selection is reset from the server data.
                        viewModel.APIIDGetCustomInfo -> showCustomerInfo()
                        viewModel.APIIDUpdateInfo -> {
                            hideLoading()
                            showToast("保存成功")
                            // CustomersListActivity updates the row of this customer.
                            EventBus.getDefault().post(MessageEvent(MessageType.Default).put(viewModel.customerInfo))
                            finish()
                        }
                        else -> {}
                    }
                }
                Status.Failure -> {
                    if (it.id == viewModel.APIIDUpdateInfo) {
                        hideLoading()
                        viewModel.isBtnEnabled().value = true
                    }
                    // A failure of any request shows its message, but only a failed update hides
                    // the spinner and re-enables saving.
                    showToast(it.message)
                }
                else -> {}
            }
        }
        // Both loads run at the same time and may finish in either order.
        viewModel.getCustomersType()
        viewModel.getSearchDetail()
    }

    /**
     * Puts customerInfo into the views and resets the selected type to the customer's optionIndex,
     * clamped to at least 0 (for example -1 becomes 0). Because this runs again when the detail
     * load succeeds, a type picked before then is replaced.
     */
    fun showCustomerInfo() {
        val customer = viewModel.customerInfo
        viewModel.initialTypeIndex = maxOf(customer?.optionIndex ?: 0, 0)
        viewModel.selectedTypeIdx = viewModel.initialTypeIndex
        binding?.let {
            it.tvShopName.text = customer?.shopName
            it.tvPhone.text = customer?.mobilePhone
            // Null address parts are dropped and the rest are joined with no separator.
            it.tvAddress.text = listOfNotNull(customer?.provName, customer?.cityName, customer?.areaName, customer?.address).joinToString("")
            // With no type name on the customer, the name of the built-in type at the selected
            // index is shown.
            it.tvCustomerLevel.text = customer?.customerTypeName ?: kCustomerTypes[viewModel.selectedTypeIdx].sdName
            it.tvRemark.setText(customer?.remark)
        }
    }

    /**
     * The picker lists the loaded types, but selectedTypeIdx indexes kCustomerTypes, the list the
     * save request reads, so choices are matched between the two lists by sdCode.
     */
    private fun showPickerView() {
        // Falls back to the built-in list until the dictionary has loaded.
        val types = viewModel.types ?: kCustomerTypes
        val pvOptions = OptionsPickerBuilder(this, OnOptionsSelectListener { options1, _, _, _ ->
            val type = types[options1]
            val index = kCustomerTypes.indexOfFirst { it.sdCode == type.sdCode }
            // A picked type whose code is not in the built-in list changes nothing.
            if (index >= 0) {
                viewModel.selectedTypeIdx = index
                binding?.tvCustomerLevel?.text = type.sdName
            }
        }).build<CustomerType>()
        pvOptions.setPicker(types)
        // Preselects the current type by code; when the shown list lacks it, indexOfFirst gives -1
        // and the first entry is preselected.
        pvOptions.setSelectOptions(maxOf(types.indexOfFirst { it.sdCode == kCustomerTypes[viewModel.selectedTypeIdx].sdCode }, 0))
        pvOptions.show()
    }
}
