// Stand-in for UnderlinePageIndicator (danielecampogiani): ties the tabs to the pager and draws a
// bar in the theme's colorAccent under the current tab, following the pager's scroll.
package com.danielecampogiani.underlinepageindicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout

class UnderlinePageIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs), ViewPager.OnPageChangeListener {
    private val paint = Paint()
    private var tabLayout: TabLayout? = null
    private var position = 0
    private var offset = 0f

    init {
        val value = TypedValue()
        if (context.theme.resolveAttribute(android.R.attr.colorAccent, value, true)) paint.color = value.data
    }

    fun setTabLayoutAndViewPager(tabLayout: TabLayout, viewPager: ViewPager) {
        this.tabLayout = tabLayout
        tabLayout.setupWithViewPager(viewPager)
        viewPager.addOnPageChangeListener(this)
        position = viewPager.currentItem
        invalidate()
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        this.position = position
        offset = positionOffset
        invalidate()
    }

    override fun onPageSelected(position: Int) = onPageScrolled(position, 0f, 0)

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onDraw(canvas: Canvas) {
        val tabs = tabLayout ?: return
        val current = tabs.getTabAt(position)?.view ?: return
        val next = tabs.getTabAt(position + 1)?.view ?: current
        val left = current.left + (next.left - current.left) * offset - tabs.scrollX
        val right = current.right + (next.right - current.right) * offset - tabs.scrollX
        canvas.drawRect(left, 0f, right, height.toFloat(), paint)
    }
}
