/*
 * Sells membership: it lists the membership types, lets the user pick one, creates an order and
 * opens its H5 pay page, then checks the order when the user comes back. initData subscribes to
 * apiResult and then calls loadVIPTypes. A success is routed by its id: the create-order id sets
 * isPaying and opens the pay page. The query-order id toasts, reloads the user and repaints the
 * header, and any other id draws the type cards. onResume calls queryOrderStatus while isPaying is
 * true, which links the pay page back to this screen. Every failure hides the loading indicator
 * and toasts the message.
 */
package com.raltavel.kehuduo.ui.mine

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.lifecycle.rxLifeScope
import com.bumptech.glide.Glide
import com.raltavel.kehuduo.R
import com.raltavel.kehuduo.basic.base.BaseActivity
import com.raltavel.kehuduo.basic.common.AccountManager
import com.raltavel.kehuduo.databinding.ActivityVIPIntroduceBinding
import com.raltavel.kehuduo.databinding.VipTypeItemBinding
import com.raltavel.kehuduo.repositories.Status
import com.raltavel.kehuduo.ui.common.WebViewActivity
import com.wuhenzhizao.titlebar.widget.CommonTitleBar

/**
 * 开通会员：会员类型、下单、H5支付，返回时查询订单状态
 */
class VIPIntroduceActivity : BaseActivity<ActivityVIPIntroduceBinding, VIPIntroduceViewModel>() {

    override fun getViewModelClass(): Class<VIPIntroduceViewModel> {
        return VIPIntroduceViewModel::class.java
    }

    override fun getTheBinding(): ActivityVIPIntroduceBinding {
        return ActivityVIPIntroduceBinding.inflate(layoutInflater)
    }

    /**
     * The bar is an include with its own id, so the base lookup of R.id.toolbar would find nothing.
     */
    override val toolbar: CommonTitleBar? by lazy {
        binding?.root?.findViewById<CommonTitleBar>(R.id.dummy_toolbar_rl)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        binding?.tvToolbarWhiteTitle?.text = "开通会员"
        // Only keeps the header content below the floating bar.
        binding?.dummyToolbar?.root?.visibility = View.INVISIBLE
        binding?.tvBuyBtn?.setOnClickListener {
            viewModel.createOrder()
        }
        showUserInfo()
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        viewModel.apiResult.observe(this) {
            when (it.status) {
                Status.Start -> showLoading()
                Status.Success -> {
                    hideLoading()
                    // Any success that is neither order call, the type list included, falls
                    // through to showTypes.
                    when (it.id) {
                        viewModel.APIIDCreateOrder -> {
                            // onResume asks for the order status once the pay page is closed.
                            viewModel.isPaying = true
                            WebViewActivity.start(this, viewModel.h5OrderResult?.payUrl, "支付")
                        }
                        viewModel.APIIDQueryOrder -> {
                            showToast("开通成功")
                            // loadUser runs in a scope tied to this activity's lifecycle. On an
                            // error the stack trace is only printed and the header keeps the old
                            // user.
                            rxLifeScope.launch({
                                AccountManager.loadUser()
                                showUserInfo()
                            }, { it.printStackTrace() })
                        }
                        else -> showTypes()
                    }
                }
                Status.Failure -> {
                    hideLoading()
                    showToast(it.message)
                }
                else -> {}
            }
        }
        viewModel.loadVIPTypes()
    }

    /**
     * onResume also runs when the screen first opens, but no query is sent until an order has set
     * isPaying.
     */
    override fun onResume() {
        super.onResume()
        if (viewModel.isPaying) {
            viewModel.queryOrderStatus()
        }
    }

    fun showUserInfo() {
        val user = AccountManager.user
        binding?.let {
            Glide.with(this).load(user?.head).placeholder(R.drawable.icon_avatar_default).into(it.ivAvatar)
            it.tvAccountName.text = user?.nickname ?: user?.username ?: user?.phone
            // A member with no type name still gets the text " 到期：" followed by the expiry; a null
            // user shows 未开通会员.
            it.tvAccountLevel.text = if (user?.isTrialOrVIP() == true) "${user.vipTypeName ?: ""} 到期：${user.vipMaxTime ?: ""}" else "未开通会员"
        }
    }

    /**
     * One card per type; tapping a card makes it the one createOrder buys.
     */
    fun showTypes() {
        // Without a binding nothing is drawn.
        val container = binding?.llVipTypes ?: return
        // The cards are cleared first because each tap calls showTypes again; without this the
        // list would be drawn twice.
        container.removeAllViews()
        viewModel.types?.forEachIndexed { index, item ->
            val itemBinding = VipTypeItemBinding.inflate(layoutInflater, container, true)
            itemBinding.tvTypeCard1Title.text = item.csdName
            // The price is formatted through the price_yuan string resource.
            itemBinding.tvTypeCard1Price.text = getString(R.string.price_yuan, item.csdValue)
            itemBinding.tvTypeCard1Desc.text = item.remark
            // The selected card is light blue and the rest are white; if selectIndex matches no
            // index, every card is white.
            itemBinding.root.setBackgroundColor(Color.parseColor(if (index == viewModel.selectIndex) "#DCEEFF" else "#FFFFFF"))
            itemBinding.root.setOnClickListener {
                // The whole list is redrawn so that the highlight moves to the tapped card.
                viewModel.selectIndex = index
                showTypes()
            }
        }
    }
}
