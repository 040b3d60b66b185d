/*
 * Checks the Home tab: banners and the scrolling showcase notice, the weather for the located
 * city, where each tile and banner leads, and how the VIP advert follows the user's membership.
 * Each test signs in through openMain with its own account, so server changes such as makeVip
 * affect only that test's user. Navigation is read back from the starts recorded on the shadow
 * application; none of the target screens is built.
 */
package com.raltavel.kehuduo.home

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.raltavel.kehuduo.AppTestBase
import com.raltavel.kehuduo.R
import com.raltavel.kehuduo.basic.common.AccountManager
import com.raltavel.kehuduo.basic.common.LocationManager
import com.raltavel.kehuduo.ui.home.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import kehuduo.stubserver.makeVip

/** The Home tab. */
class HomeTest : AppTestBase() {
    private fun HomeFragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()

    @Test
    fun bannersAndShowcasesShowAndABannerOpensItsLink() {
        val home = openMain("13900020001").homeFragment
        val root = home.requireView()
        // The banner view holds its ViewPager2 as its first child.
        val pager = root.findViewById<ViewGroup>(R.id.banner_view).getChildAt(0) as ViewPager2
        idleUntil { pager.adapter!!.itemCount == 3 }
        // Advancing the main looper by three seconds runs work the screen delayed before the
        // showcase checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(5, home.showCases.size)
        assertEquals("138****2361 开通了年度会员", home.showCases[0])
        // The notice's first child shows one of the showcase lines.
        assertTrue((root.findViewById<ViewGroup>(R.id.notice_scroll_view).getChildAt(0) as TextView).text in home.showCases)
        // setCurrentItem without smooth scrolling, followed by idling, binds the page. Its holder
        // is found through the RecyclerView that ViewPager2 keeps as its first child.
        fun tapPage(i: Int) {
            pager.setCurrentItem(i, false)
            shadowOf(Looper.getMainLooper()).idle()
            (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(i)!!.itemView.performClick()
        }
        tapPage(2)
        // Page 2 has no link, so tapping it starts nothing. Page 0 opens its URL with ACTION_VIEW.
        assertNull(shadowOf(app).nextStartedActivity)
        tapPage(0)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(server.baseUrl() + "/oss-files/pages/vip.html", intent.dataString)
    }

    @Test
    fun weatherOfTheLocatedCityShows() {
        val home = openMain("13900020002").homeFragment
        idleUntil { home.text(R.id.tv_city_name).isNotEmpty() }
        assertEquals("晴\n28℃", home.text(R.id.tv_weather))
        assertEquals("东城区", home.text(R.id.tv_city_name))
        val cities = mutableListOf<String?>()
        repeat(2) { LocationManager.getLocationOnce { cities += it?.city } } // the second asked before the first answers
        // Both callbacks must arrive, so a request that overlaps another still gets its own
        // answer.
        idleUntil { cities.size == 2 }
    }

    @Test
    fun tilesVipAdAndBottomBannerOpenTheirScreens() {
        val root = openMain("13900020003").homeFragment.requireView()
        val opened = mutableListOf<String>()
        fun tap(v: View) {
            v.performClick()
            val intent = shadowOf(app).nextStartedActivity
            // A non-null resolveActivity shows that each target is declared in the app.
            assertNotNull(app.packageManager.resolveActivity(intent, 0))
            opened += intent.component!!.shortClassName.substringAfterLast('.')
        }
        // The taps go through the business grid, then the functions grid, five tiles each, then
        // the VIP advert and the bottom banner: twelve starts, in the order the list below
        // expects.
        for (grid in listOf(R.id.develop_business_view, R.id.normal_functions_view)) {
            val list = root.findViewById<View>(grid).findViewById<RecyclerView>(R.id.recycler_view)
            idleUntil { list.childCount == 5 }
            for (i in 0 until 5) tap(list.getChildAt(i))
        }
        tap(root.findViewById(R.id.rl_vip_ad))
        tap(root.findViewById(R.id.bottom_banner))
        assertEquals(listOf("SearchCustomersActivity", "CustomersManagerActivity", "GroupListActivity", "SupplyAndDemandActivity",
            "WholesaleCenterActivity", "TutorialActivity", "VisitorsActivity", "DailyPosterActivity", "ArticleListActivity",
            "VideosListActivity", "VIPIntroduceActivity", "VideosListActivity"), opened)
    }

    @Test
    fun showingHomeRefreshesTheUserAndHidesTheVipAdForVip() {
        val main = openMain("13900020004")
        val ad = main.homeFragment.requireView().findViewById<View>(R.id.rl_vip_ad)
        // The advert is checked only once the signed-in user has loaded, and it is visible while
        // that user is not a VIP.
        idleUntil { AccountManager.user?.phone == "13900020004" }
        assertEquals(View.VISIBLE, ad.visibility)
        server.makeVip("13900020004", "vipType_002")
        // Selecting Home again refreshes the user from the server, which picks up the membership
        // set just above and hides the advert.
        main.selectTabAt(main.kTabPositionHome)
        idleUntil { AccountManager.user?.vipType == "vipType_002" }
        assertEquals(View.GONE, ad.visibility)
    }
}
