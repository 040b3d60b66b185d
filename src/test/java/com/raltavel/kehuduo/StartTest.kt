/*
 * Starts SplashActivity with no saved login and with one, and checks which activity it starts
 * next. After setup, the main looper is advanced by 1000 ms so that work the splash posts within
 * that window runs before the checks.
 */
package com.raltavel.kehuduo

import android.os.Looper
import com.raltavel.kehuduo.ui.account.LoginActivity
import com.raltavel.kehuduo.ui.home.HomeFragment
import com.raltavel.kehuduo.ui.main.MainActivity
import com.raltavel.kehuduo.ui.mine.MineFragment
import com.raltavel.kehuduo.ui.notifications.NotificationsFragment
import com.raltavel.kehuduo.ui.main.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The splash leads to Login without a token and to Main with one. */
class StartTest : AppTestBase() {
    @Test
    fun splashWithoutTokenOpensLogin() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Without a token the splash finishes itself, and the next started activity must be
        // LoginActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        assertTrue(splash.isFinishing)
        startNext(LoginActivity::class.java)
    }

    @Test
    fun splashWithTokenOpensMainWithThreeTabs() {
        // loginAs runs first so a token exists before the splash reads it; that is what sends it
        // to MainActivity instead.
        loginAs("13900000001")
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        val main = startNext(MainActivity::class.java)
        // Three children in bottomTabbar match the three fragment classes checked next;
        // containsAll still passes when the manager holds other fragments as well.
        assertEquals(3, main.binding!!.bottomTabbar.childCount)
        val shown: List<Class<*>> = main.supportFragmentManager.fragments.map { it.javaClass }
        assertTrue(shown.containsAll(listOf(HomeFragment::class.java, NotificationsFragment::class.java, MineFragment::class.java)))
    }
}
