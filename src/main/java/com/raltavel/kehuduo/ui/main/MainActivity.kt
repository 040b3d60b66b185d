/*
 * Hosts three bottom tabs and switches between their fragments by showing one and hiding the rest.
 * onCreate registers the tabs, adds every fragment to one container, routes tab clicks to
 * selectFragmentAt and opens the home tab. Tab indices double as indices into fragments, so both
 * orders must match. mPosition holds the current index for saved state and onResume.
 */
package com.raltavel.kehuduo.ui.main

import android.os.Bundle

import com.raltavel.kehuduo.MainActivityViewModel
import com.raltavel.kehuduo.R
import com.raltavel.kehuduo.basic.base.BaseActivity
import com.raltavel.kehuduo.basic.base.BaseFragment
import com.raltavel.kehuduo.databinding.ActivityMainBinding
import com.raltavel.kehuduo.ui.common.BottomTabbar
import com.raltavel.kehuduo.ui.home.HomeFragment
import com.raltavel.kehuduo.ui.mine.MineFragment
import com.raltavel.kehuduo.ui.notifications.NotificationsFragment

/**
 * 主界面
 */
class MainActivity :
    BaseActivity<ActivityMainBinding, MainActivityViewModel>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tabs are added as home, messages, mine, matching the fragments list so that tab i shows
        // fragments[i].
        binding?.bottomTabbar?.addTab(
            BottomTabbar.Tab(
                R.drawable.bottom_tab_home,
                R.drawable.bottom_tab_home_sel,
                R.color.bottom_tab_normal,
                R.color.bottom_tab_selected,
                "首页"
            )
        )
        binding?.bottomTabbar?.addTab(
            BottomTabbar.Tab(
                R.drawable.bottom_tab_information,
                R.drawable.bottom_tab_information_sel,
                R.color.bottom_tab_normal,
                R.color.bottom_tab_selected,
                "消息"
            )
        )
        binding?.bottomTabbar?.addTab(
            BottomTabbar.Tab(
                R.drawable.bottom_tab_mine,
                R.drawable.bottom_tab_mine_sel,
                R.color.bottom_tab_normal,
                R.color.bottom_tab_selected,
                "我的"
            )
        )

        // Every fragment is added to fl_main_fragment up front and kept; switching tabs later only
        // toggles visibility instead of replacing fragments.
        fragments.forEach {
            supportFragmentManager.beginTransaction().add(R.id.fl_main_fragment, it).commit()
        }

        binding?.bottomTabbar?.onSelectTabbarListener = (object : BottomTabbar.OnSelectTabbarListener {
            override fun onSelectItem(at: Int) {
                selectFragmentAt(at)
                // Only this listener updates mPosition; selectTabAt does not set it itself.
                mPosition = at
            }
        })

        selectTabAt(kTabPositionHome)
    }

    var kTabPositionHome: Int = 0
        private set
    /**
     * Initializers run in declaration order, so with home at 0 these become 1 and 2, the list
     * positions of notificationFragment and mineFragment.
     */
    val kTabPositionNotifications: Int = kTabPositionHome + 1
    val kTabPositionMine: Int = kTabPositionNotifications + 1
    var mPosition = 0

    fun selectTabAt(at: Int) {
        selectFragmentAt(at)
        binding?.bottomTabbar?.selectTabAt(at)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt("position", mPosition)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // getInt returns 0 when the key is absent, which falls back to the home tab.
        mPosition = savedInstanceState.getInt("position")
        selectTabAt(mPosition)
    }

    data class BottomItemIcon(val iconNormal: Int, val iconSelected: Int)

    val homeFragment = HomeFragment()
    val notificationFragment = NotificationsFragment()
    val mineFragment = MineFragment()
    val fragments: List<BaseFragment<*, *>> = listOf(
        homeFragment,
        notificationFragment,
        mineFragment
    )

    /**
     * Uses one transaction per fragment: the one at index at is shown and gets onShown, all others
     * are hidden, so an index outside 0..2 hides every page.
     */
    fun selectFragmentAt(at: Int) {
        fragments.forEachIndexed { index, it ->
            if (index == at) {
                supportFragmentManager.beginTransaction().show(it).commit()
                it.onShown()
            } else {
                supportFragmentManager.beginTransaction().hide(it).commit()
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun getViewModelClass() = MainActivityViewModel::class.java

    override fun getTheBinding(): ActivityMainBinding {
        return ActivityMainBinding.inflate(layoutInflater)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // On every resume the fragment for the remembered tab gets onShown again, for example
        // after returning from another screen.
        if (mPosition == kTabPositionHome) {
            homeFragment.onShown()
        } else if (mPosition == kTabPositionNotifications) {
            notificationFragment.onShown()
        } else if (mPosition == kTabPositionMine) {
            mineFragment.onShown()
        }
    }
}
