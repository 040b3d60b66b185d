/*
 * Shows the signed-in user's avatar, name, membership level, balance and counts, plus two grids of
 * shortcuts to other screens. initViews wires the click handlers, fills both grids through
 * setupFunctions and paints the cached user once. Each time the tab is shown, onShown tags crash
 * reports with this page, repaints at once and asks the view model to refresh the account. The
 * apiResult observer repaints on success and toasts on failure. showUserInfo reads only
 * AccountManager.user, so a refresh changes the screen only as far as getMineInfo stores its
 * answer there.
 */
package com.raltavel.kehuduo.ui.mine

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.raltavel.kehuduo.R
import com.raltavel.kehuduo.basic.base.BaseFragment
import com.raltavel.kehuduo.basic.common.AccountManager
import com.raltavel.kehuduo.databinding.FragmentMineBinding
import com.raltavel.kehuduo.repositories.Constants
import com.raltavel.kehuduo.repositories.Status
import com.raltavel.kehuduo.ui.home.FunctionRecyclerViewAdapter
import com.tencent.bugly.crashreport.CrashReport

/**
 * 我的：个人信息、余额、会员入口及各功能入口
 */
class MineFragment : BaseFragment<FragmentMineBinding, MineViewModel>() {

    override fun getTheBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMineBinding {
        return FragmentMineBinding.inflate(inflater, container, false)
    }

    override fun getViewModelClass(): Class<MineViewModel> {
        return MineViewModel::class.java
    }

    override fun initViews() {
        super.initViews()
        binding?.llMyBalance?.setOnClickListener {
            startActivity(Intent(activity, BalanceActivity::class.java))
        }
        // The open-VIP banner, which is hidden for members, and the entrance row both open the
        // same membership screen.
        binding?.rlOpenVip?.setOnClickListener { openVIP() }
        binding?.rlVipEntrance?.setOnClickListener { openVIP() }

        setupFunctions(binding?.normalFunctionsView, "常用功能", listOf(
            FunctionRecyclerViewAdapter.FunctionItem(R.drawable.icon_shared_business, "我的分享") {
                startActivity(Intent(activity, ShareHistoryActivity::class.java))
            },
            FunctionRecyclerViewAdapter.FunctionItem(R.drawable.icon_supply_demand, "承接信息") {
                startActivity(Intent(activity, SupplyDemandHistoryActivity::class.java))
            }
        ))
        setupFunctions(binding?.systemFunctionsView, "系统功能", listOf(
            FunctionRecyclerViewAdapter.FunctionItem(R.drawable.icon_logo, "关于我们") {
                startActivity(Intent(activity, AboutUsActivity::class.java))
            }
        ))
        showUserInfo()
    }

    /**
     * view is a section holding a title text and a RecyclerView; with a null section nothing is
     * set. The grid has five columns, so the two common items and the one system item each fit in
     * a single row.
     */
    private fun setupFunctions(view: LinearLayout?, title: String, items: List<FunctionRecyclerViewAdapter.FunctionItem>) {
        view?.findViewById<TextView>(R.id.tv_title)?.text = title
        val recyclerView = view?.findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView?.layoutManager = GridLayoutManager(context, 5)
        recyclerView?.adapter = FunctionRecyclerViewAdapter(items)
    }

    private fun openVIP() {
        startActivity(Intent(activity, VIPIntroduceActivity::class.java))
    }

    override fun initData() {
        super.initData()
        // Start and any other status are ignored, so this tab shows no loading indicator while the
        // refresh runs.
        viewModel.apiResult.observe(this, Observer {
            when (it.status) {
                Status.Success -> showUserInfo()
                Status.Failure -> showToast(it.message)
                else -> {}
            }
        })
    }

    fun showUserInfo() {
        val user = AccountManager.user
        binding?.let {
            Glide.with(this).load(user?.head).placeholder(R.drawable.icon_avatar_default).into(it.ivHeadIcon)
            // The name falls back from nickname to username to phone; with no user, every step is
            // null and the text is left empty.
            it.tvAccountName.text = user?.nickname ?: user?.username ?: user?.phone
            // Comparing with true makes a null user, or a null answer, count as a non-member.
            val isVIP = user?.isTrialOrVIP() == true
            it.tvAccountLevel.text = if (isVIP) user?.vipTypeName else "普通用户"
            // The balance goes through the float_value pattern, and 0.0 is used when there is no
            // user or no balance.
            it.tvBalance.text = getString(R.string.float_value).format(user?.balance ?: 0.0)
            it.tvSearchCount.text = (user?.searchCount ?: 0).toString()
            it.tvExportCount.text = (user?.importCount ?: 0).toString()
            it.tvVipEntranceLeft.text = if (isVIP) "会员到期：${user?.vipMaxTime ?: ""}" else "开通会员，享受全部功能"
            it.tvVipEntranceRight.text = if (isVIP) "续费" else "立即开通"
            it.rlOpenVip.visibility = if (isVIP) View.GONE else View.VISIBLE
        }
    }

    override fun onShown() {
        super.onShown()
        // Returns while viewModelReady is false, because viewModel is used below; the refresh then
        // waits until the tab is shown again.
        if (!viewModelReady) {
            return
        }
        CrashReport.setUserSceneTag(requireContext(), Constants.BuglyTagMinePage)
        showUserInfo()
        // The answer comes back through the apiResult observer in initData, which calls
        // showUserInfo again.
        viewModel.getMineInfo()
    }
}
