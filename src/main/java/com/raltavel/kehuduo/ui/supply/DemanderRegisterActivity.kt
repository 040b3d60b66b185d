/*
 * Lets the user register as a demander with a company name, a contact name, an address, an
 * optional description and a company logo. Tapping the image opens a one-picture chooser, and the
 * chosen file goes to viewModel.uploadImage. A success with the companyLogoUploaded id loads
 * viewModel.uploadFile into the image, while any other success is taken as a finished registration
 * and closes the screen. submit checks the fields in order, toasts the first one that is missing
 * and then calls registerDemander.
 */
package com.raltavel.kehuduo.ui.supply

import android.os.Bundle
import com.bumptech.glide.Glide
import com.raltavel.kehuduo.basic.base.BaseActivity
import com.raltavel.kehuduo.basic.common.PictureUtils
import com.raltavel.kehuduo.databinding.ActivityDemanderRegisterBinding
import com.raltavel.kehuduo.repositories.Status

/**
 * registerDemander lives in SupplierRegisterViewModel and answers Success with id 0.
 */
class DemanderRegisterActivity : BaseActivity<ActivityDemanderRegisterBinding, SupplierRegisterViewModel>() {

    override fun getViewModelClass(): Class<SupplierRegisterViewModel> = SupplierRegisterViewModel::class.java

    override fun getTheBinding(): ActivityDemanderRegisterBinding = ActivityDemanderRegisterBinding.inflate(layoutInflater)

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        setupToolbar("需求方登记")
        binding?.ivAddImage?.setOnClickListener {
            // A null path means nothing was chosen, so nothing is uploaded. When a path is
            // present, name is expected as well.
            PictureUtils.selectOnePicture(this, false) { _, path, name, size ->
                if (path != null) viewModel.uploadImage(path, name!!, size)
            }
        }
        binding?.submitBtn?.setOnClickListener { submit() }

        viewModel.apiResult.observe(this) {
            when (it.status) {
                Status.Start -> showLoading()
                Status.Success -> {
                    hideLoading()
                    // Only the logo upload has its own id; every other success ends the screen.
                    if (it.id == viewModel.companyLogoUploaded) {
                        binding?.ivAddImage?.let { view -> Glide.with(this).load(viewModel.uploadFile).into(view) }
                    } else {
                        showToast("提交成功，请等待审核...")
                        finish()
                    }
                }
                Status.Failure -> {
                    hideLoading()
                    showToast(it.message)
                }
                else -> {}
            }
        }
    }

    fun submit() {
        val name = binding?.tvCompanyName?.text?.toString()
        val legalPerson = binding?.tvName?.text?.toString()
        val address = binding?.tvCompanyAddress?.text?.toString()
        val desc = binding?.tvCompanyDesc?.text?.toString()
        val logo = viewModel.companyLogo
        if (name.isNullOrEmpty()) {
            showToast("请输入企业名称")
            return
        }
        if (legalPerson.isNullOrEmpty()) {
            showToast("请输入联系人姓名")
            return
        }
        if (address.isNullOrEmpty()) {
            showToast("请输入企业地址")
            return
        }
        // Submitting is refused while viewModel.companyLogo is null, whatever the form holds.
        if (logo == null) {
            showToast("请上传企业Logo")
            return
        }
        // An empty description is sent as null.
        viewModel.registerDemander(name, logo, address, legalPerson, desc?.takeIf { it.isNotEmpty() })
    }
}
