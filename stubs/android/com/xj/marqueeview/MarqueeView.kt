// Stand-in for MarqueeView (com.xj.marqueeview): shows its adapter's items one at a time, moving to
// the next every 3 s; the adapter's list is read again at each step.
package com.xj.marqueeview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.xj.marqueeview.base.CommonAdapter

class MarqueeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private var adapter: CommonAdapter<*>? = null
    private var position = 0
    private val next = Runnable { position++; showCurrent() }

    fun setAdapter(adapter: CommonAdapter<*>) {
        this.adapter = adapter
        position = 0
        showCurrent()
    }

    private fun showCurrent() {
        removeCallbacks(next)
        removeAllViews()
        val count = adapter?.getItemCount() ?: 0
        if (count > 0) {
            position %= count
            addView(adapter!!.getView(this, position))
        }
        if (isAttachedToWindow) postDelayed(next, 3000)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        showCurrent()
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(next)
        super.onDetachedFromWindow()
    }
}
