/*
 * Lets the user view and bind an Alipay account and real name. initViews sets the toolbar, wires
 * the submit button, then fetches the saved info to prefill both fields. Submitting reads those
 * same fields, validates them, posts them as JSON and closes the screen on success. Both requests
 * show a loading state that each success and failure path hides again.
 */
package com.raltavel.kehuduo.ui.mine

import android.os.Bundle
import androidx.lifecycle.rxLifeScope
import com.raltavel.kehuduo.basic.base.BaseActivity
import com.raltavel.kehuduo.basic.base.BaseViewModel
import com.raltavel.kehuduo.databinding.ActivityBindAliPayBinding
import com.raltavel.kehuduo.repositories.ApiHelper
import com.raltavel.kehuduo.repositories.ResponseParser
import com.raltavel.kehuduo.repositories.datamodels.AlipayInfo
import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp

class BindAliPayActivity : BaseActivity<ActivityBindAliPayBinding, BaseViewModel>(){

    override fun getViewModelClass(): Class<BaseViewModel> = BaseViewModel::class.java
    override fun getTheBinding() =ActivityBindAliPayBinding.inflate(layoutInflater)

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        setupToolbar("绑定支付宝")
        binding?.apply {
            submitBtn.setOnClickListener {
                bindAlipayInfo()
            }
        }
        getAlipayInfo()
    }

    /**
     * await() sits outside the try, so a failed request or parse goes to the second lambda rather
     * than the catch; a null result leaves both fields blank.
     */
    fun getAlipayInfo(){
        showLoading()
        rxLifeScope.launch({
            val alipayInfo: AlipayInfo? = RxHttp.get("/v1/withdraw/getAliPayInfo")
                .toParser(object : ResponseParser<AlipayInfo>() {}).await()
            try {
                hideLoading()
                binding?.apply {
                    tvAlipayAccount.setText(alipayInfo?.alipayAccount)
                    tvAlipayName.setText(alipayInfo?.realName)
                }
            } catch (e: Throwable) {
                // Errors while handling the response only end the loading state
                e.printStackTrace()
                hideLoading()
            }
        },{
            ApiHelper.getMsg(it)
            hideLoading()
        })
    }

    fun bindAlipayInfo(){
        val name = binding?.tvAlipayName?.text?.toString()
        val account = binding?.tvAlipayAccount?.text?.toString()
        // Account is checked before name, so with both blank only the account prompt shows.
        if (account.isNullOrEmpty()){
            showToast("请输入支付宝账户")
            return
        }
        if (name.isNullOrEmpty()){
            showToast("请输入真实姓名")
            return
        }
        // These entries become the JSON body fields through addAll.
        val map = mapOf(
            Pair("alipayAccount",account),
            Pair("realName",name)
        )
        showLoading()
        rxLifeScope.launch({
            RxHttp.postJson("/v1/withdraw/addOrUpdate").addAll(map)
                .toParser(object : ResponseParser<Any>() {}).await()
            try {
                hideLoading()
                showToast("绑定成功")
                // finish() is reached only after the request succeeds; failures keep the screen
                // open with a toast.
                this@BindAliPayActivity.finish()
            } catch (e: Throwable) {
                e.printStackTrace()
                hideLoading()
                showToast("数据处理异常")
            }
        },{
            hideLoading()
            // A fixed failure text is shown when ApiHelper.getMsg returns null.
            showToast(ApiHelper.getMsg(it) ?: "绑定失败")
        })
    }
}
