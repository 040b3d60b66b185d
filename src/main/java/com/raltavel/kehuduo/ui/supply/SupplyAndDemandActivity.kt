/*
 * Shows a two-page pager of supply and demand lists, a horizontal strip of industry categories and
 * a publish button. Selecting a page sets the view model's isSupplyClosed flag and calls
 * reloadIfNot. The industry strip comes from the shared CategoryDict cache, or from a request
 * whose result is stored back into that cache, with Constants.industries as the fallback when the
 * request fails. The publish button opens DemandPublishActivity when the audit flag is true.
 * Otherwise it calls checkRegisterStatus, and the outcome, delivered through operateApiResult,
 * leads to publishing, a toast saying the audit is pending, or a prompt to register.
 */
package com.raltavel.kehuduo.ui.supply

import android.content.Intent
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.rxLifeScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.raltavel.kehuduo.R
import com.raltavel.kehuduo.basic.base.BaseActivity
import com.raltavel.kehuduo.basic.common.DialogUtils
import com.raltavel.kehuduo.databinding.ActivitySupplyAndDemandBinding
import com.raltavel.kehuduo.databinding.SupplyCategoryItemBinding
import com.raltavel.kehuduo.repositories.ApiHelper
import com.raltavel.kehuduo.repositories.CategoryDict
import com.raltavel.kehuduo.repositories.Constants
import com.raltavel.kehuduo.repositories.Status
import com.raltavel.kehuduo.repositories.datamodels.DictItem
import com.raltavel.kehuduo.repositories.datamodels.Industry
import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp

import splitties.resources.color

class SupplyAndDemandActivity : BaseActivity<ActivitySupplyAndDemandBinding, SupplyAndDemandViewModel>() {

    override fun getViewModelClass(): Class<SupplyAndDemandViewModel> = SupplyAndDemandViewModel::class.java

    override fun getTheBinding(): ActivitySupplyAndDemandBinding = ActivitySupplyAndDemandBinding.inflate(layoutInflater)

    /**
     * Both fragments are kept as properties so these same instances are handed to PageAdapter.
     * They are built with 0 and 1 in page order.
     */
    val ongoingFragment = SupplyAndDemandFragment(0)

    val completionFragment = SupplyAndDemandFragment(1)

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        setupToolbar("供需平台")
        binding?.pager?.adapter = PageAdapter(supportFragmentManager, listOf(
            ongoingFragment,
            completionFragment
        ))
        binding?.pager?.also { pager ->
            binding?.tabs?.also { tab ->
                binding?.indicator?.setTabLayoutAndViewPager(tab, pager)
            }
            pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    // Nothing to do
                }

                override fun onPageSelected(position: Int) {
                    // Position 0, titled ongoing, gives false. Position 1, titled ended, gives
                    // true. The flag is updated before reloadIfNot is called.
                    viewModel.isSupplyClosed = position > 0
                    viewModel.reloadIfNot()
                }

                override fun onPageScrollStateChanged(state: Int) {
                    // Nothing to do
                }
            })
        }
        val p = Paint()
        p.color = color (R.color.main_brand)
        binding?.indicator?.setLayerPaint(p)

        // The strip scrolls sideways. SpacesItemDecoration only sets left and right offsets, which
        // fits this orientation.
        binding?.recyclerView?.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)

        binding?.ivPublish?.setOnClickListener {
            // Only an exact true opens publishing. Any other value asks the view model to check
            // registration, and the answer is handled by the operateApiResult observer.
            if (viewModel.isAuditStatusOK == true) {
                startActivity(Intent(this, DemandPublishActivity::class.java))
            } else {
                viewModel.checkRegisterStatus()
            }
        }

        setupObservers()
        setupCates()
    }

    /**
     * Builds the industry strip from CategoryDict when it already holds items. The request and its
     * loading dialog run only when the cache is null or empty.
     */
    fun setupCates() {
        if (CategoryDict.industryType == null || CategoryDict.industryType.isNullOrEmpty()) {
            showLoading() // Dialog进行中
            rxLifeScope.launch({
                val api = "/kddSubDict/getSubDictList?ddCode=industryType"
                val data: MutableMap<String, String>? = null
                // await suspends inside rxLifeScope, so the request is bound to this activity. A
                // network or parse failure goes to the error lambda, not to the catch below,
                // because await sits outside the try.
                val industry = RxHttp.get(api)
                    .addAll(data ?: emptyMap())
                    .toParser<Industry>(IndustryParser())
                    .await()
                try {
                    hideLoading() // 隐藏对话框
                    // The list is cached globally so later openings skip the request. If the
                    // response has no industryType, the cache stays null and no adapter is set.
                    CategoryDict.industryType = industry?.industryType

                    CategoryDict.industryType?.also { types ->
                        binding?.recyclerView?.adapter = RecycleViewAdapter(types)
                        // The decoration is given the item count so it can tell which item is last
                        // and give it the end margin.
                        binding?.recyclerView?.addItemDecoration(SpacesItemDecoration(types.size))
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                    hideLoading() // 隐藏对话框
                    // Fall back to the built-in industry list
                    binding?.recyclerView?.adapter = RecycleViewAdapter(Constants.industries)
                    binding?.recyclerView?.addItemDecoration(SpacesItemDecoration(Constants.industries.size))
                    showToast("数据处理异常")
                }
            }, { t ->
                val errorMsg = ApiHelper.getMsg(t)
                hideLoading() // 隐藏对话框
                // Fall back to the built-in industry list
                binding?.recyclerView?.adapter = RecycleViewAdapter(Constants.industries)
                binding?.recyclerView?.addItemDecoration(SpacesItemDecoration(Constants.industries.size))
                showToast(errorMsg ?: "加载失败，请检查网络设置")
            })
        } else {

            // When the cache is filled, the strip is built directly with no dialog and no request.
            CategoryDict.industryType?.also { types ->
                binding?.recyclerView?.adapter = RecycleViewAdapter(types)
                binding?.recyclerView?.addItemDecoration(SpacesItemDecoration(types.size))
            }
        }
    }

    /**
     * apiResult only reports failures. operateApiResult carries the registration check started by
     * the publish button, from Start through Success or Failure.
     */
    fun setupObservers() {
        viewModel.apiResult.observe(this, {
            when (it.status) {
                Status.Failure -> {
                    hideLoading()
                    showToast(it.message)
                }
                else -> {
                }
            }
        })
        viewModel.operateApiResult.observe(this, {
            when (it?.status) {
                Status.Start -> showLoading()
                Status.Success -> {
                    hideLoading()
                    // After a successful check, the view model's flags decide the outcome.
                    // Approved opens publishing, a pending audit shows a wait message, and any
                    // other state offers to open DemanderRegisterActivity.
                    if (viewModel.isAuditStatusOK == true) {
                        startActivity(Intent(this, DemandPublishActivity::class.java))
                    } else {
                        if (viewModel.isAuditing == true) {
                            showToast("需求商资料正在审核中，请耐心等待...")
                        } else {
                            DialogUtils.showAlert(
                                R.string.warm_tips,
                                R.string.need_register_demander,
                                R.string.go_fill_out
                            ){
                                startActivity(Intent(this, DemanderRegisterActivity::class.java))
                            }
                        }
                    }
                }
                Status.Failure -> {
                    hideLoading()
                    // it cannot be null here, because a null value has a null status and falls
                    // into the else branch.
                    showToast(it!!.message)
                }
                else -> {
                }
            }
        })
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)

    }


    /**
     * Serves the two fixed fragments. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible
     * page reaches the resumed state.
     */
    class PageAdapter(fm: FragmentManager, val fragments: List<SupplyAndDemandFragment>) :
        FragmentPagerAdapter(
            fm,
            BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
        ) {
        override fun getItem(position: Int): Fragment = fragments[position]

        override fun getCount(): Int = fragments.count()

        override fun getPageTitle(position: Int): String {
            // Every position other than 0 gets the ended title, which fits the two-page list.
            return if (position == 0) "进行中" else "已结束"
        }

    }

    /**
     * total must equal the adapter's item count, or the end margin lands on the wrong item.
     */
    class SpacesItemDecoration(val total: Int) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            val density = view.context.resources.displayMetrics.density
            // Margins are given in dp and scaled by density. For example, at density 3.0 the first
            // item gets 30 px on the left and the others 18 px, and the item at total - 1 gets 30
            // px on the right.
            val leftSpace = ((if (position == 0) 10 else 6) * density).toInt()
            outRect.left = leftSpace
            outRect.right = if (position == total - 1) (10 * density).toInt() else 0
        }
    }

    class RecycleViewAdapter(val industries: List<DictItem>) :
        RecyclerView.Adapter<RecycleViewAdapter.ViewHolder>() {
        class ViewHolder(view: View, val binding: SupplyCategoryItemBinding) :
            RecyclerView.ViewHolder(view)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

            val binding =
                SupplyCategoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            val view: View = binding.root
            return ViewHolder(view, binding)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.binding.tvTitle.text = industries[position].sdName
            // Backgrounds cycle through the first four entries of Constants.industries by
            // position, whichever list this adapter shows. For example, position 5 uses entry 1.
            Constants.industries[position % 4].resource?.also {
                holder.binding.ivBg.setImageResource(it)
            }
            holder.itemView.setOnClickListener {
                it.context.startActivity(Intent(it.context, SupplySearchResultActivity::class.java).apply {
                    // The clicked item's sdCode is passed to the search screen under the extra key
                    // kSupplySearchIndustryType.
                    putExtra("kSupplySearchIndustryType", industries[position].sdCode)
                })
            }
        }

        override fun getItemCount(): Int = industries.count()
    }
}
