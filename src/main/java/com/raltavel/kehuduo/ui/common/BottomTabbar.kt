/*
 * Lays out tabs inflated from BottomTabItemBinding, each an icon and a label, and draws the one at
 * selectedTabIndex with its selected icon and color. tabItems and tabItemViews are parallel lists
 * filled together by addTab, so one index reaches both a tab and its view. A tap restyles the row
 * through selectTabAt, then passes the tapped index to onSelectTabbarListener.
 */
package com.raltavel.kehuduo.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.raltavel.kehuduo.databinding.BottomTabItemBinding

class BottomTabbar : LinearLayout {
    /**
     * Read by addTab as each tab is added, so setting it before adding tabs chooses which one
     * starts highlighted; 0 means the first.
     */
    var selectedTabIndex = 0
    val tabItems: MutableList<Tab> = mutableListOf()
    val tabItemViews: MutableList<View> = mutableListOf()
    var onSelectTabbarListener: OnSelectTabbarListener? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    fun addTab(tab: Tab) {
        tabItems.add(tab)
        // Index captured by the click listener below; e.g. the third addTab call gives 2, and that
        // tab is drawn selected only if selectedTabIndex is 2.
        val at = tabItems.size - 1
        val selected: Boolean = (at == selectedTabIndex)
        val itemBinding = BottomTabItemBinding.inflate(LayoutInflater.from(context), this, false)
        itemBinding.tabItemIcon.setImageResource(if (selected) tab.iconSelectedResId else tab.iconNormalResId)
        itemBinding.tabItemText.text = tab.text
        itemBinding.tabItemText.setTextColor(ContextCompat.getColor(context, if (selected) tab.selectedColor else tab.normalColor))
        itemBinding.root.setOnClickListener {
            this.selectTabAt(at)
            // Fires even when the tapped tab was already selected, since the early return in
            // selectTabAt skips only the restyling.
            onSelectTabbarListener?.onSelectItem(at)
        }
        addView(itemBinding.root)
        tabItemViews.add(itemBinding.root)
    }

    fun selectTabAt(at: Int) {
        if (selectedTabIndex == at) return

        // Indexes past either list are ignored; the current selectedTabIndex must point at an
        // added tab, because its view is reset to the normal look before the new one is
        // highlighted.
        if (at < tabItems.size && at < tabItemViews.size) {
            val curTab = tabItems[selectedTabIndex]
            val curItemView = tabItemViews[selectedTabIndex]
            // Rebinding the stored view finds its icon and text children again, so no binding
            // objects need to be kept per tab.
            val curItemBinding = BottomTabItemBinding.bind(curItemView)
            curItemBinding.tabItemIcon.setImageResource(curTab.iconNormalResId)
            curItemBinding.tabItemText.setTextColor(ContextCompat.getColor(context, curTab.normalColor))

            val tab = tabItems[at]
            val tabItemView = tabItemViews[at]
            val itemBinding: BottomTabItemBinding = BottomTabItemBinding.bind(tabItemView)
            itemBinding.tabItemIcon.setImageResource(tab.iconSelectedResId)
            itemBinding.tabItemText.setTextColor(ContextCompat.getColor(context, tab.selectedColor))
            selectedTabIndex = at
        }
    }

    data class Tab(@DrawableRes val iconNormalResId: Int,
                   @DrawableRes val iconSelectedResId: Int,
                   @ColorRes val normalColor: Int,
                   @ColorRes val selectedColor: Int,
                   val text: String)

    interface OnSelectTabbarListener {
        fun onSelectItem(at: Int)
    }
}
