/*
 * Hosts five poster pages in a ViewPager, one DailyPosterFragment for each index from 0 to 4,
 * titled by viewModel.keywords and linked to the tab layout through the indicator. Loading is
 * started from here: each page selection stores the position in currentIndex and calls
 * reloadIfNot, and initViews calls reloadIfNot once for the page shown first.
 */
package com.raltavel.kehuduo.ui.poster

import android.graphics.Paint
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.raltavel.kehuduo.R
import com.raltavel.kehuduo.basic.base.BaseActivity
import com.raltavel.kehuduo.databinding.ActivityDailyPosterBinding
import splitties.resources.color

class DailyPosterActivity : BaseActivity<ActivityDailyPosterBinding, DailyPosterViewModel>() {
    /**
     * Pairs fragments and titles by position, so titles needs at least as many entries as
     * fragments, since getCount counts only fragments and getPageTitle indexes titles directly.
     */
    class PageAdapter(fm: FragmentManager, val fragments: List<DailyPosterFragment>, val titles: List<String>) : FragmentPagerAdapter(fm,
            BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getCount(): Int {
            return fragments.size
        }

        override fun getPageTitle(position: Int): String {
            return titles[position]
        }
    }

    /**
     * The position of each fragment in this list equals the index it is given, so pager position
     * and fragment index match.
     */
    val fragments = listOf(
            DailyPosterFragment(0),
            DailyPosterFragment(1),
            DailyPosterFragment(2),
            DailyPosterFragment(3),
            DailyPosterFragment(4),
    )

    override fun getViewModelClass(): Class<DailyPosterViewModel> = DailyPosterViewModel::class.java
    override fun getTheBinding(): ActivityDailyPosterBinding {
        return ActivityDailyPosterBinding.inflate(layoutInflater)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        setupToolbar("每日海报")
        binding?.pager?.let {
            it.adapter = PageAdapter(supportFragmentManager, fragments, viewModel.keywords)
        }
        binding?.pager?.let { pager ->
            binding?.tabs?.let { tabs ->
                binding?.indicator?.setTabLayoutAndViewPager(tabs, pager)
            }

            pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                // currentIndex is updated first, then reloadIfNot is called for the page now
                // shown.
                override fun onPageSelected(position: Int) {
                    // 切换加载数据
                    viewModel.currentIndex = position
                    viewModel.reloadIfNot()
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })
        }
        // The indicator is drawn with a paint set to the main_brand colour.
        val p = Paint()
        p.color = color(R.color.main_brand)
        binding?.indicator?.setLayerPaint(p)
        // 首次加载数据
        viewModel.reloadIfNot()
    }
}
