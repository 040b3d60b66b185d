/*
 * Shows a tabbed pager of wholesale list pages: an "all" page first, then one page per category.
 * Categories come from the CategoryDict cache when it is non-empty, otherwise from the network.
 * updatePages keeps listFragments and viewModel.fragmentModels index-aligned, and the pager
 * adapter and page listener depend on that alignment. Selecting a page hands its fragment the
 * matching model and asks it to load. The publish button first checks supplier approval, using the
 * cached authStatus or a fresh request, then opens either the publish screen or supplier
 * registration.
 */
package com.raltavel.kehuduo.ui.wholesale

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.rxLifeScope
import androidx.viewpager.widget.ViewPager
import com.raltavel.kehuduo.R
import com.raltavel.kehuduo.basic.base.BaseActivity
import com.raltavel.kehuduo.databinding.ActivityWholesaleCenterBinding
import com.raltavel.kehuduo.repositories.ApiHelper
import com.raltavel.kehuduo.repositories.CategoryDict
import com.raltavel.kehuduo.repositories.Constants
import com.raltavel.kehuduo.repositories.datamodels.AuthStatus
import com.raltavel.kehuduo.repositories.datamodels.CategoryInfo
import com.raltavel.kehuduo.repositories.datamodels.DictItem
import com.raltavel.kehuduo.ui.supply.SupplierRegisterActivity
import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp
import splitties.resources.color

class WholesaleCenterActivity : BaseActivity<ActivityWholesaleCenterBinding, WholesaleCenterViewModel>() {
    /**
     * getCount reads fragments while getPageTitle indexes fragmentModels, so both lists must have
     * the same size and order. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page's
     * fragment reaches the resumed state.
     */
    class PageAdapter(fm: FragmentManager, val fragments: List<WholesaleListFragment>, val fragmentModels: MutableList<WholesaleCenterViewModel.FragmentModel>): FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getItem(position: Int): Fragment = fragments[position]

        override fun getCount(): Int = fragments.size

        override fun getPageTitle(position: Int): CharSequence? = fragmentModels[position].title;
    }

    /**
     * The category items that updatePages turns into pages after the "all" page; while this is
     * null, only the "all" page is built.
     */
    var cates: List<DictItem>? = null

    /**
     * The entry at index i belongs to viewModel.fragmentModels[i]; updatePages clears and rebuilds
     * both lists.
     */
    val listFragments = mutableListOf<WholesaleListFragment>()

    override fun getViewModelClass(): Class<WholesaleCenterViewModel> {
        return WholesaleCenterViewModel::class.java
    }

    override fun getTheBinding(): ActivityWholesaleCenterBinding {
        return ActivityWholesaleCenterBinding.inflate(layoutInflater)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        setupToolbar("商城")
        binding?.run {
            pager?.run {
                tabs?.run {
                    // Attach the indicator to the tab layout and the pager
                    binding!!.indicator?.setTabLayoutAndViewPager(this, binding!!.pager)
                }
                addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
                    override fun onPageScrollStateChanged(state: Int) {
                    }

                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    }

                    // The model is assigned before reloadIfNot so the fragment loads its own
                    // category. currentTypeIdx records the visible index in the view model.
                    override fun onPageSelected(position: Int) {
                        listFragments[position].apply {
                            fragmentModel = this@WholesaleCenterActivity.viewModel.fragmentModels[position]
                            this@WholesaleCenterActivity.viewModel.currentTypeIdx = position
                            reloadIfNot()
                        }
                    }

                })
            }
        }

        // This paint carries the brand colour for the indicator's layer.
        val p = Paint()
        p.color = color(R.color.main_brand)
        binding?.run {
            indicator?.run {
                setLayerPaint(p)
            }
        }

        binding?.ivPublish?.setOnClickListener {
            checkToPublish()
        }
        // Runs last, so the pager listener is already attached when updatePages sets the adapter.
        getCategories()
    }

    /**
     * Filled from the last successful check. Only the approved status, auditStatusList[1].sdCode,
     * skips the request, so any other cached status is re-checked on the next tap.
     */
    var authStatus:AuthStatus? = null
    // 点击发布, 检测是否可发布 ? 发布页面 : 供应商认证
    fun checkToPublish() {
        // 若以前调过接口, 接口中的状态有效, 否则调接口侦测
        if (authStatus?.supplierStatus == Constants.auditStatusList[1].sdCode) {
            gotoPublish()
            return
        }
        showLoading()
        // Shared by the success, handling-error and request-error paths, and hides the loading
        // indicator in each of them.
        val onResult: (Boolean, String?, AuthStatus?) -> Unit = { success, msg, responseObj ->
            hideLoading()
            if (success) {
                this.authStatus = responseObj
                if (responseObj?.supplierStatus == Constants.auditStatusList[1].sdCode) {
                    gotoPublish()
                } else {
                    startActivity(Intent(this, SupplierRegisterActivity::class.java))
                }
            } else {
                showToast(msg ?: "加载失败，请检查网络设置")
            }
        }
        // If the request or parsing fails, await throws into the second lambda, which shows
        // ApiHelper's message. The try only covers handling the result, such as starting an
        // activity.
        rxLifeScope.launch({
            val responseObj = RxHttp.get("/v1/supplyAndDemand/checkRegister")
                .addAll(mapOf<String, Any>())
                .toParser(CheckRegisterParser())
                .await()
            try {
                onResult(true, null, responseObj)
            } catch (e: Throwable) {
                e.printStackTrace()
                onResult(false, "数据处理异常", null)
            }
        }, {
            onResult(false, ApiHelper.getMsg(it), null)
        })
    }

    private fun gotoPublish() {
        startActivity(Intent(this, ProductPublishActivity::class.java))
    }

    // for category type.
    fun getCategories() {
        // A null or empty cache falls through to the network; a non-empty one builds pages at
        // once, without showing loading.
        if (CategoryDict.categoryType?.isNotEmpty() == true) {
            CategoryDict.categoryType?.run {
                cates = this
                updatePages()
            }
            return
        }
        showLoading()
        val onResult: (Boolean, String?, CategoryInfo?) -> Unit = { success, msg, responseObj ->
            hideLoading()
            if (success) {
                // The result is cached for later screens. If the response or its categoryType is
                // null, the cache becomes null and no pages are built.
                CategoryDict.categoryType = responseObj?.categoryType
                CategoryDict.categoryType?.run {
                    cates = this
                    updatePages()
                }
            } else {
                showToast(msg ?: "加载失败，请检查网络设置")
            }
        }
        rxLifeScope.launch({
            val responseObj = RxHttp.get("/kddSubDict/getSubDictList?ddCode=categoryType")
                .addAll(mapOf<String, Any>())
                .toParser(CategoryInfoParser())
                .await()
            try {
                onResult(true, null, responseObj)
            } catch (e: Throwable) {
                e.printStackTrace()
                onResult(false, "数据处理异常", null)
            }
        }, {
            onResult(false, ApiHelper.getMsg(it), null)
        })
    }

    /**
     * Position 0 is "all", with id 0, an empty code and no dict item. Each category goes to index
     * + 1. For example, categories A and B give 0 all, 1 A (A.sdCode) and 2 B.
     */
    fun updatePages() {
        viewModel.fragmentModels.clear()
        // All category
        viewModel.fragmentModels.add(WholesaleCenterViewModel.FragmentModel(0,"全部", null))
        listFragments.clear()
        // Fragments.
        listFragments.add(WholesaleListFragment(0, ""))
        cates?.forEachIndexed { index, dictItem ->
            val fragId = dictItem.sdCode
            listFragments.add(WholesaleListFragment(index + 1, fragId))
            viewModel.fragmentModels.add(WholesaleCenterViewModel.FragmentModel(index + 1,dictItem.sdName?:"--", dictItem))
        }
        // A new adapter is built on every call, so the pager shows the rebuilt lists.
        binding?.pager?.adapter = PageAdapter(supportFragmentManager, listFragments, viewModel.fragmentModels)
        binding?.pager?.currentItem = 0

        // 默认显示第一页
        listFragments[0].apply {
            fragmentModel = this@WholesaleCenterActivity.viewModel.fragmentModels[0]
            reloadIfNot()
        }
    }
}
