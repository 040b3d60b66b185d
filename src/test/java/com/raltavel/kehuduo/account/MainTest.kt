/*
 * Checks MainActivity's three tabs, that four paged screens rebuild their pages after recreation,
 * and that an HTTP 401 logs the user out. recreate() destroys the activity and rebuilds it from
 * saved state, so the tests compare what is shown before and after. For the 401 case a bad token
 * is saved; every open screen must then finish and LoginActivity must start.
 */
package com.raltavel.kehuduo.account

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.raltavel.kehuduo.AppTestBase
import com.raltavel.kehuduo.basic.base.BROADCAST_ACTION_LOGOUT
import com.raltavel.kehuduo.ui.account.LoginActivity
import com.raltavel.kehuduo.ui.common.WebViewActivity
import com.raltavel.kehuduo.ui.groups.GroupListActivity
import com.raltavel.kehuduo.ui.groups.GroupListFragment
import com.raltavel.kehuduo.ui.main.MainActivity
import com.raltavel.kehuduo.ui.poster.DailyPosterActivity
import com.raltavel.kehuduo.ui.poster.DailyPosterFragment
import com.raltavel.kehuduo.ui.supply.SupplyAndDemandActivity
import com.raltavel.kehuduo.ui.supply.SupplyAndDemandFragment
import com.raltavel.kehuduo.ui.wholesale.WholesaleCenterActivity
import com.raltavel.kehuduo.ui.wholesale.WholesaleListFragment
import com.raltavel.kehuduo.utils.PreferenceUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Logout on HTTP 401, and the main screen's tabs; paged tab screens (daily posters, groups, supply and demand, wholesale) recreated. */
class MainTest : AppTestBase() {
    @Test
    fun tabsSwitchFragmentsAndSurviveRecreation() {
        loginAs("13900010011")
        val c = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = c.get()
        // Each fragment maps to whether it is visible; for example [false, false, true] means only
        // the third tab shows.
        fun shown(m: MainActivity) = m.fragments.map { !it.isHidden }
        assertEquals(listOf(true, false, false), shown(main))
        main.binding!!.bottomTabbar.getChildAt(2).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(false, false, true), shown(main))
        main.binding!!.bottomTabbar.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(false, true, false), shown(main))
        // After recreation, tab 1 must still be selected and the only one shown.
        val again = c.recreate().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(false, true, false), shown(again))
        assertEquals(1, again.binding!!.bottomTabbar.selectedTabIndex)
        // The destroyed screen no longer listens for the logout broadcast.
        assertEquals(1, shadowOf(app).registeredReceivers.count { it.intentFilter.hasAction(BROADCAST_ACTION_LOGOUT) })
    }

    @Test
    fun pagedTabsComeBackWithTheirPagesWhenTheirScreensAreRecreated() {
        loginAs("13900010013")
        // restored builds the activity, waits until ready holds, recreates it and keeps only
        // fragments whose classes are under com.raltavel, which leaves out library fragments. The
        // expected list [0, 1] means each page came back in its position.
        fun <T : FragmentActivity> restored(cls: Class<T>, ready: (T) -> Boolean = { true }): List<Fragment> {
            val c = Robolectric.buildActivity(cls).setup()
            idleUntil { ready(c.get()) }
            return c.recreate().get().supportFragmentManager.fragments.filter { it.javaClass.name.startsWith("com.raltavel") }
        }
        assertEquals(listOf(0, 1), restored(DailyPosterActivity::class.java).map { (it as DailyPosterFragment).index })
        assertEquals(listOf(0, 1), restored(GroupListActivity::class.java).map { (it as GroupListFragment).typeIndex })
        assertEquals(listOf(0, 1), restored(SupplyAndDemandActivity::class.java).map { (it as SupplyAndDemandFragment).position })
        // The wholesale center adds its pages after loading, so the test waits for more than one
        // list fragment. Page 0 has the empty category and page 1 has categoryType_001.
        assertEquals(listOf(0 to "", 1 to "categoryType_001"), restored(WholesaleCenterActivity::class.java) { it.listFragments.size > 1 }
            .map { (it as WholesaleListFragment).let { f -> f.index to f.cate } })
    }

    @Test
    fun http401LogsOutAndClosesEveryScreen() {
        loginAs("13900010012")
        // The web screen opens while the token is still valid. The token is then replaced with
        // "expired", so the requests MainActivity makes on setup get a 401.
        val web = Robolectric.buildActivity(WebViewActivity::class.java).setup().get()
        PreferenceUtils.setUserToken("expired")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The token is cleared first, and one more idle lets the close-down reach both open
        // activities before they are checked.
        idleUntil { PreferenceUtils.getUserToken() == null }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(main.isFinishing && web.isFinishing)
        startNext(LoginActivity::class.java)
        assertNull(PreferenceUtils.getUserToken())
    }
}
