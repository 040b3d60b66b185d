/*
 * Hosts a tab pager of group lists, with one GroupListFragment for each entry in viewModel.types
 * and an indicator drawn in the brand color. Switching pages records the selected type and asks
 * the view model to load it. The join flow reuses GroupIntroduceActivity.observeJoin with this
 * activity's view model and uploads licence images through it.
 */
package com.raltavel.kehuduo.ui.groups

import android.graphics.Paint
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.raltavel.kehuduo.R
import com.raltavel.kehuduo.basic.base.BaseActivity
import com.raltavel.kehuduo.databinding.ActivityGroupListBinding
import splitties.resources.color

class GroupListActivity : BaseActivity<ActivityGroupListBinding, GroupListViewModel>() {

    override fun getViewModelClass(): Class<GroupListViewModel> = GroupListViewModel::class.java

    override fun getTheBinding(): ActivityGroupListBinding = ActivityGroupListBinding.inflate(layoutInflater)

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        setupToolbar("共享商圈")
        // One page per entry of viewModel.types; page i shows allRecords[i].
        binding?.pager?.adapter = PageAdapter(supportFragmentManager, viewModel.types.indices.map { GroupListFragment(it) })
        binding?.pager?.also { pager ->
            binding?.tabs?.also { tab ->
                binding?.indicator?.setTabLayoutAndViewPager(tab, pager)
            }
            // The view model tracks one current type for all pages, so each page change sets it
            // before calling reloadIfNot.
            pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    viewModel.currentTypeIdx = position
                    viewModel.reloadIfNot()
                }
            })
        }
        val p = Paint()
        p.color = color(R.color.main_brand)
        binding?.indicator?.setLayerPaint(p)

        // The rows' join button checks the group through this view model.
        GroupIntroduceActivity.observeJoin(this, viewModel) { path, name, size ->
            viewModel.uploadImage(path, name, size)
        }
    }

    /**
     * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the current page reaches RESUMED, and the
     * others stay STARTED.
     */
    class PageAdapter(fm: FragmentManager, val fragments: List<GroupListFragment>) :
        FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        /**
         * Titles are matched to pages by position, so page 1 is titled "同城群".
         */
        private val titles = listOf("行业群", "同城群", "资源群")

        override fun getItem(position: Int): Fragment = fragments[position]

        override fun getCount(): Int = fragments.size

        override fun getPageTitle(position: Int): CharSequence = titles[position]
    }
}
