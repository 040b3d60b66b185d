/*
 * Shows one company's details, loaded from the server by the id passed in the launching intent.
 * initViews reads the intent extras, shows the empty tip and calls getCompanyInfo, which stores
 * the parsed Supplier in companyInfo and then calls updateUI to fill the views from it. The empty
 * tip is hidden only when a non-null company arrives; otherwise it shows the load error text.
 * Loading is shown before the request and hidden on every outcome.
 */
package com.raltavel.kehuduo.ui.supply

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.lifecycle.rxLifeScope

import com.bumptech.glide.Glide
import com.raltavel.kehuduo.R
import com.raltavel.kehuduo.basic.base.BaseActivity
import com.raltavel.kehuduo.basic.base.BaseViewModel
import com.raltavel.kehuduo.databinding.ActivitySupplierDemanderDetailBinding
import com.raltavel.kehuduo.repositories.ApiHelper
import com.raltavel.kehuduo.repositories.ResponseParser
import com.raltavel.kehuduo.repositories.datamodels.Supplier

import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp

/**
 * Intent extra key whose value initViews reads into type, defaulting to 0.
 */
const val kSupplierDemanderType: String = "kSupplierDemanderType"

/**
 * Intent extra key for the company id, which initViews reads with -1 as the default.
 */
const val kSupplierDemanderId: String = "kSupplierDemanderId"

class SupplierDemanderDetailActivity : BaseActivity<ActivitySupplierDemanderDetailBinding, BaseViewModel>() {

    override fun getViewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    override fun getTheBinding(): ActivitySupplierDemanderDetailBinding {
        return ActivitySupplierDemanderDetailBinding.inflate(layoutInflater)
    }

    /**
     * Set only after a successful load; updateUI reads it, and the phone click listener reads it
     * again at click time.
     */
    var companyInfo: Supplier? = null

    var type = 0

    /**
     * Stays -1 when the extra is absent, and the request is still sent, for example to
     * v1/customer/getCompanyInfo/-1.
     */
    var id = -1

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        setupToolbar("企业详情")
        type = intent.getIntExtra(kSupplierDemanderType, 0)
        id = intent.getIntExtra(kSupplierDemanderId, -1)

        binding?.tvEmptyTip?.visibility = View.VISIBLE

        getCompanyInfo(id)
    }

    fun getCompanyInfo(id: Int) {
        showLoading()
        val url = "v1/customer/getCompanyInfo/$id"
        // The request runs in rxLifeScope, tied to this activity's lifecycle; the first block
        // handles the parsed result and the second receives request or parsing errors.
        rxLifeScope.launch({
            val responseObj: Supplier? = RxHttp.get(url)
                .addAll(emptyMap<String, Any>())
                .toParser(object : ResponseParser<Supplier>() {})
                .await()
            // The try covers only the view updates after the response, so a failure there shows
            // its own toast instead of reaching the error block.
            try {
                hideLoading()

                if (responseObj != null) {
                    this@SupplierDemanderDetailActivity.companyInfo = responseObj

                    updateUI()

                    binding?.tvEmptyTip?.visibility = View.GONE
                } else {
                    binding?.tvEmptyTip?.visibility = View.VISIBLE

                    binding?.tvEmptyTip?.text = getString(R.string.load_error)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                hideLoading()

                showToast("数据处理异常")

                binding?.tvEmptyTip?.visibility = View.VISIBLE

                binding?.tvEmptyTip?.text = getString(R.string.load_error)
            }
        }, { error ->
            val msg = ApiHelper.getMsg(error)
            hideLoading()

            // ApiHelper.getMsg may return null, in which case no toast appears but the load error
            // tip is still shown.
            msg?.let { showToast(it) }

            binding?.tvEmptyTip?.visibility = View.VISIBLE

            binding?.tvEmptyTip?.text = getString(R.string.load_error)
        })
    }

    fun updateUI() {
        binding?.ivCompanyIcon?.let {
            Glide.with(this)
                .load(companyInfo?.companyLogo)
                .into(it)
        }

        binding?.tvCompanyName?.text =
            String.format(getString(R.string.detail_company_name), companyInfo?.companyName)

        binding?.tvLegalName?.text =
            String.format(getString(R.string.detail_legal_name), companyInfo?.legalPerson)

        // Phone, address, business scope and description show "--" when the field is null.
        binding?.tvCompanyPhone?.text =
            String.format(getString(R.string.supplier_detail_phone), companyInfo?.bankPhone ?: "--")
        // ACTION_DIAL opens the dialer with the number filled in rather than placing the call, so
        // no call permission is needed.
        binding?.tvCompanyPhone?.setOnClickListener {
            val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + companyInfo?.bankPhone))
            startActivity(intent)
        }

        binding?.tvCompanyAddress?.text =
            String.format(getString(R.string.company_address), companyInfo?.companyAddress ?: "--")

        binding?.tvCompanyRange?.text =
            String.format(getString(R.string.company_range), companyInfo?.businessScope ?: "--")

        binding?.tvCompanyIntro?.text =
            String.format(getString(R.string.company_intro), companyInfo?.companyDesc ?: "--")
    }
}
