/*
 * Lets the user withdraw their account balance to an Alipay account. initData reads an AlipayInfo
 * JSON string from the intent extra under kAlipayInfoKey and shows the account and the current
 * balance. initViews wires up the buttons. withdraw checks the typed amount against a 100 minimum
 * and the balance in AccountManager, then posts the amount in cents. It closes the screen on
 * success and shows an error toast on failure.
 */
package com.raltavel.kehuduo.ui.mine

import android.os.Bundle
import androidx.lifecycle.rxLifeScope
import com.raltavel.kehuduo.R
import com.raltavel.kehuduo.basic.base.BaseActivity
import com.raltavel.kehuduo.basic.base.BaseViewModel
import com.raltavel.kehuduo.basic.common.AccountManager
import com.raltavel.kehuduo.databinding.ActivityWithdrawBinding
import com.raltavel.kehuduo.repositories.ApiHelper
import com.raltavel.kehuduo.repositories.ResponseParser
import com.raltavel.kehuduo.repositories.datamodels.AlipayInfo
import com.google.gson.Gson
import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp
import java.math.RoundingMode

class WithdrawActivity : BaseActivity<ActivityWithdrawBinding, BaseViewModel>() {
    override fun getViewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    override fun getTheBinding(): ActivityWithdrawBinding {
        return ActivityWithdrawBinding.inflate(layoutInflater)
    }

    var alipayInfo: AlipayInfo? = null

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        setupToolbar("提现")
        binding?.submitBtn?.setOnClickListener {
            withdraw()
        }
        binding?.ivClearBtn?.setOnClickListener { binding?.tvWithdrawAmount?.setText(null) }
        binding?.tvBtnWithdraw?.setOnClickListener {
            val balance = AccountManager.user?.balance
            // Fills in the whole balance with two decimals, cut down, e.g. 123.456 becomes "123.45".
            binding?.tvWithdrawAmount?.setText(String.format("%1$.2f", balance?.toBigDecimal()?.setScale(2, RoundingMode.DOWN)))
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        val alipayJsonStr = intent.getStringExtra(kAlipayInfoKey)
        // Without the extra, alipayInfo stays null and both labels keep their layout text.
        if (alipayJsonStr != null) {
            val gson = Gson()
            alipayInfo = gson.fromJson(alipayJsonStr, AlipayInfo::class.java)
            binding?.tvAlipayAccount?.setText(alipayInfo?.alipayAccount)
            binding?.tvWithdrawBalance?.apply {
                val string = getString(R.string.withdraw_balance)
                text = String.format(string, AccountManager.user?.balance)
            }
        }
    }

    fun withdraw() {
        val inputMoneyStr = binding?.tvWithdrawAmount?.text?.toString()
        // Empty or non-numeric input such as "abc" shows a toast and stops here.
        val money: Double = inputMoneyStr?.toDoubleOrNull() ?: run {
            showToast("请输入提现金额")
            return
        }
        // The minimum is inclusive, so exactly 100.00 passes this check.
        if (money < 100.00) {
            showToast("提现金额要大于等于100元")
            return
        }
        // If there is no user, the balance counts as 0, so every amount of at least 100 is
        // rejected below.
        val balance = AccountManager.user?.balance ?: 0.00
        if (money.compareTo(balance) > 0) {
            showToast("提现金额超过可提现余额")
            return
        }
        showLoading()
        rxLifeScope.launch(
            {
                // The amount is sent in whole cents, so 150.5 entered becomes 15050 in the
                // request.
                RxHttp.postJson("/v1/withdraw/create")
                    .addAll(mapOf("price" to Math.round(money * 100)))
                    .toParser(object : ResponseParser<String>() {})
                    .await()
                // This runs only after await returns without throwing. A failed request goes to
                // the error lambda instead.
                try {
                    hideLoading()
                    showToast("提现成功，请等待到账")
                    finish()
                } catch (e: Throwable) {
                    e.printStackTrace()
                    hideLoading()
                    showToast("数据处理异常")
                }
            },
            {
                // ApiHelper.getMsg may give null, in which case the generic failure text is shown.
                val msg = ApiHelper.getMsg(it)
                hideLoading()
                showToast(msg ?: "提现失败")
            }
        )
    }
}

/**
 * Callers must put a Gson-serialised AlipayInfo under this key, because initData parses it with
 * Gson.
 */
const val kAlipayInfoKey = "kAlipayInfoKey"
