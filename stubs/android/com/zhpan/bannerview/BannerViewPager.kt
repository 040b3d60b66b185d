// Stand-in for BannerViewPager (com.zhpan): a ViewPager2 showing the pages of the app's adapter.
// No auto-play and no indicator dots.
package com.zhpan.bannerview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.widget.ViewPager2

class BannerViewPager<T> @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val pager = ViewPager2(context)
    private var adapter: BaseBannerAdapter<T>? = null

    init {
        addView(pager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setAdapter(adapter: BaseBannerAdapter<T>) = apply { this.adapter = adapter }

    fun setLifecycleRegistry(lifecycle: Lifecycle) = this

    fun setIndicatorMargin(left: Int, top: Int, right: Int, bottom: Int) = this

    fun create() {
        pager.adapter = adapter
    }

    fun refreshData(list: List<T>?) {
        adapter?.setData(list)
    }
}
