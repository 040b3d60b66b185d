/*
 * Lets the user register as a supplier. The form holds company and legal-person details, an
 * 11-character phone, a province and city picked from pca-code.json, a detail address, a business
 * scope, an optional description and a logo. The logo is chosen and uploaded as on the demander
 * form. The picker writes its choice to provinceCity, and submit joins it in front of the detail
 * address before calling registerSupplier. The apiResult observer shows the uploaded logo on the
 * upload id and closes the screen on registerSupplierSuccess. Any other success id is ignored.
 */
package com.raltavel.kehuduo.ui.supply

import android.os.Bundle
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.raltavel.kehuduo.basic.base.BaseActivity
import com.raltavel.kehuduo.basic.common.PictureUtils
import com.raltavel.kehuduo.databinding.ActivitySupplierRegisterBinding
import com.raltavel.kehuduo.repositories.Status
import com.raltavel.kehuduo.repositories.datamodels.City
import com.raltavel.kehuduo.utils.KFileUtils

class SupplierRegisterActivity : BaseActivity<ActivitySupplierRegisterBinding, SupplierRegisterViewModel>() {

    override fun getViewModelClass(): Class<SupplierRegisterViewModel> = SupplierRegisterViewModel::class.java

    override fun getTheBinding(): ActivitySupplierRegisterBinding = ActivitySupplierRegisterBinding.inflate(layoutInflater)

    /**
     * The list is lazy, so the asset is read and parsed the first time the picker opens. copy
     * keeps each province and replaces only its children list, and a null list stays null.
     */
    val provinces: List<City> by lazy {
        // A province's "全省" entry (code "0") is the customer search's whole province, not a city.
        Gson().fromJson(KFileUtils.getJsonStringFromAsset(this, "pca-code.json"), Array<City>::class.java)
            .map { it.copy(children = it.children?.filter { c -> c.code != "0" }) }
    }

    /**
     * The picked province and city; registerSupplier has no field for it, so it leads the address.
     */
    var provinceCity: String? = null

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        setupToolbar("供应商登记")
        binding?.ivAddImage?.setOnClickListener {
            PictureUtils.selectOnePicture(this, false) { _, path, name, size ->
                if (path != null) viewModel.uploadImage(path, name!!, size)
            }
        }
        binding?.tvProvinceCity?.setOnClickListener { selectProvinceCity() }
        binding?.submitBtn?.setOnClickListener { submit() }

        viewModel.apiResult.observe(this) {
            when (it.status) {
                Status.Start -> showLoading()
                Status.Success -> {
                    hideLoading()
                    // A success with any other id only hides the loading indicator.
                    if (it.id == viewModel.companyLogoUploaded) {
                        binding?.ivAddImage?.let { view -> Glide.with(this).load(viewModel.uploadFile).into(view) }
                    } else if (it.id == viewModel.registerSupplierSuccess) {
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

    fun selectProvinceCity() {
        // The picker has two linked wheels, provinces and then the cities of the chosen province.
        val pvOptions = OptionsPickerBuilder(this) { options1, options2, _, _ ->
            val province = provinces[options1]
            // getOrNull covers provinces with no cities. Example: 广东省 with 广州市 gives 广东省广州市, and
            // 北京市 with its own 北京市 gives 北京市.
            val city = province.children?.getOrNull(options2)
            // A city-level province (e.g. 北京市) holds itself as its only city.
            provinceCity = if (city == null || city.name == province.name) province.name else province.name + city.name
            binding?.tvProvinceCity?.text = provinceCity
        }.build<City>()
        // The second list follows the province order, so options2 indexes the children of
        // provinces[options1]. A province with null children gets an empty wheel, and null leaves
        // out the third wheel.
        pvOptions.setPicker(provinces, provinces.map { it.children ?: listOf() }, null)
        pvOptions.show()
    }

    fun submit() {
        val name = binding?.tvSupplierName?.text?.toString()
        val legalPerson = binding?.tvEgalName?.text?.toString()
        val legalCard = binding?.tvLegalIdNumber?.text?.toString()
        val phone = binding?.tvPhone?.text?.toString()
        val address = binding?.tvSupplierAddress?.text?.toString()
        val scope = binding?.tvSupplierRange?.text?.toString()
        val desc = binding?.tvSupplierIntro?.text?.toString()
        val area = provinceCity
        val logo = viewModel.companyLogo
        if (name.isNullOrEmpty()) {
            showToast("请输入供应商名称")
            return
        }
        if (legalPerson.isNullOrEmpty()) {
            showToast("请输入法人姓名")
            return
        }
        if (legalCard.isNullOrEmpty()) {
            showToast("请输入身份证号")
            return
        }
        // Only the length is checked: any 11 characters pass, digits or not.
        if (phone.isNullOrEmpty() || phone.length != 11) {
            showToast("请输入正确的联系电话")
            return
        }
        // area is set only by the picker, so typing an address alone does not pass this check.
        if (area == null) {
            showToast("请选择省市")
            return
        }
        if (address.isNullOrEmpty()) {
            showToast("请输入详细地址")
            return
        }
        if (scope.isNullOrEmpty()) {
            showToast("请输入经营范围")
            return
        }
        if (logo == null) {
            showToast("请上传企业Logo")
            return
        }
        // The area is glued to the detail address with no separator, for example 北京市 plus the
        // street text. An empty description is sent as null.
        viewModel.registerSupplier(phone, legalCard, scope, desc?.takeIf { it.isNotEmpty() }, name, area + address, legalPerson, logo)
    }
}
