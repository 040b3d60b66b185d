/*
 * Drives the customer-search screen under Robolectric. Each test opens the screen from the home
 * tile with its own phone number and fills in one search tab. It then runs a collection with the
 * bottom button and checks the rows, map counts, toasts and search records on the stub server. All
 * helpers read the activity held in a, so open must come first in every test. The number tab hands
 * its results to a separate list screen.
 */
package com.raltavel.kehuduo.search

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.baidu.location.BDLocation
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.BaseDialog
import com.raltavel.kehuduo.AppTestBase
import com.raltavel.kehuduo.R
import com.raltavel.kehuduo.basic.common.AccountManager
import com.raltavel.kehuduo.ui.customers.CustomersListActivity
import com.raltavel.kehuduo.ui.customers.SearchCustomersActivity
import com.raltavel.kehuduo.utils.PreferenceUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import kehuduo.stubserver.makeVip

/** The 精准获客 screen from the Home tile. */
class SearchCustomersTest : AppTestBase() {
    private lateinit var a: SearchCustomersActivity
    /**
     * A getter, so each use reads the binding of the current a; the !! fails the test if the
     * activity has none.
     */
    private val b get() = a.binding!!

    private fun open(phone: String, vip: Boolean = false) {
        // The VIP type is written straight onto the stub server's user with this phone, before the
        // main screen is opened.
        if (vip) { loginAs(phone); server.makeVip(phone, "vipType_001") }
        openMain(phone).tap("精准客源")
        // Clears DialogX's running-dialog list, so dialog(), which reads that list, sees only
        // dialogs raised on this screen.
        BaseDialog.cleanAll()
        a = startNext(SearchCustomersActivity::class.java)
        // The screen is ready once it has written a city name, which the first test shows to be
        // 北京市.
        idleUntil { b.tvCityName.text.isNotEmpty() }
    }

    private fun dialog() = BaseDialog.getRunningDialogList().filterIsInstance<MessageDialog>().lastOrNull()

    /** The bottom button takes no second tap within 600 ms. */
    private fun tap(v: View) = Thread.sleep(650).also { v.performClick() }

    private fun toastOnTap(view: View): String? {
        // Resetting first means the toast returned is one raised by this tap; 500 ms of looper
        // time lets a posted toast appear.
        ShadowToast.reset(); tap(view); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        return toast()
    }

    private fun search() {
        tap(b.btnBottom)
        idleUntil { dialog()?.message?.startsWith("本次采集已完成") == true }
        settle() // the batch's upload has landed
    }

    /**
     * The adapter's first item is left out, and each item after it must hold a result or the !!
     * fails.
     */
    private fun rows() = a.searchResultAdapter!!.items.drop(1).map { it.result!! }

    /** The user's search records as the server stored them. */
    private fun records() = call("/v1/customerSearchRecord/getAppPageList", token = AccountManager.token).data!!

    @Test
    fun countrySearchRunsThreeMapsPageByPageMasksAndUploads() {
        open("13900030001")
        assertEquals("北京市", b.tvCityName.text.toString())
        assertEquals(setOf<String>(), PreferenceUtils.getStringSet("kTodayFrePhoneSet")) // saved empty as the screen opened
        b.tvSearchKeyword.setText("店")
        search()
        // 32 Beijing shops over two pages: 4 without a phone, the chain's hotline 4 times; Baidu and Tencent add only their own.
        assertEquals("本次采集已完成，本次共采集28条记录", dialog()!!.message)
        assertEquals(28, rows().size)
        assertEquals("28", b.tvSearchResultCount.text.toString())
        assertEquals(listOf("高德地图(25)", "百度地图(2)", "腾讯地图(1)"), listOf(b.tvGaodeBtn, b.tvBaiduBtn, b.tvTencentBtn).map { it.text.toString() })
        assertEquals(listOf(25, 2, 1), listOf(b.gaodeMapView.map.markers.size, b.baiduMapView.map.overlays.size, b.tencentMapView.map.markers.size))
        // The recycler is measured and laid out here so that its row views exist and can be read;
        // phones is taken only from those views.
        b.recyclerView.measure(0, 0); b.recyclerView.layout(0, 0, 1000, 2000)
        val phones = b.recyclerView.all().filter { it.id == R.id.tv_phone }.map { (it as TextView).text.toString() }
        // Without VIP every shown phone is masked; isNotEmpty stops all() from passing on an empty
        // list.
        assertTrue(phones.isNotEmpty() && phones.all { it.contains("****") })
        assertTrue(records().contains("\"searchTitle\":\"北京市-店\""))
        assertTrue(records().contains("\"searchCount\":28"))
        a.viewModel.onReceiveLocation(BDLocation()) // a failed fix, without a city
        assertEquals(0 to 0, a.viewModel.selectedProvinceIndex to a.viewModel.selectedCityIndex)
    }

    @Test
    fun industryTabSearchesPickedAreaWithPhonesShownForVip() {
        open("13900030002", vip = true)
        b.tabBtnIndustry.performClick()
        assertEquals("请选择行业", toastOnTap(b.btnBottom))
        // pick takes one index per picker column: province 1, city 1 and district 3 give 广东省 广州市
        // 天河区.
        b.llSearchArea.performClick(); pick(1, 1, 3)
        assertEquals("广东省 广州市 天河区", b.tvCityName.text.toString())
        b.llSearchIndustry.performClick(); idleUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }; pick(0)
        assertEquals("食品饮料", b.tvIndustry.text.toString())
        search()
        assertEquals(setOf("400-810-6688", "020-60006074", "13810008169"), rows().map { it.phone }.toSet())
        assertTrue(rows().none { it.isHidePhone })
        // The record title joins the area parts and the industry with hyphens, as 北京市-店 joins city
        // and keyword.
        assertTrue(records().contains("广东省-广州市-天河区-食品饮料"))
    }

    @Test
    fun wholeProvinceSearchAsksEachCityOfTheProvince() {
        open("13900030006")
        b.llSearchArea.performClick(); pick(1, 0, 0)
        assertEquals("广东省 全省", b.tvCityName.text.toString())
        b.tvSearchKeyword.setText("麦香烘焙坊")
        search()
        // The three branches lie in three different cities, so all of them appear only if each
        // city is asked.
        assertEquals(setOf("麦香烘焙坊(天河店)", "麦香烘焙坊(南山店)", "麦香烘焙坊(顺德店)"), rows().map { it.name }.toSet())
    }

    @Test
    fun distanceTabChecksThenSearchesAroundMyLocation() {
        open("13900030003")
        b.tabBtnDistance.performClick()
        assertEquals("请输入搜索关键词", toastOnTap(b.btnBottom))
        b.tvSearchKeyword.setText("店")
        assertEquals("请选择搜索距离", toastOnTap(b.btnBottom))
        b.llSearchDistance.performClick(); pick(1)
        b.llSearchLocation.performClick(); idleUntil { b.tvMyLocation.text.startsWith("北京市东城区") }
        search()
        assertEquals(9, rows().size)
        assertTrue(records().contains("\"searchType\":\"searchType_003\""))
    }

    @Test
    fun pauseHoldsTheListResumeGoesOnStopUploadsWhatIsShown() {
        open("13900030004")
        b.tvSearchKeyword.setText("店")
        tap(b.btnBottom)
        idleUntil { rows().size >= 2 }
        tap(b.btnBottom)
        assertEquals("确定要停止本次采集吗？", dialog()!!.message)
        // Declining the stop leaves the collection paused, with the button offering to resume.
        dialog()!!.dialogImpl.btnSelectNegative.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("继续采集", b.btnBottom.text.toString())
        val paused = rows().size
        // Ten rounds advance the main looper 2 s in all and let 1 s of real time pass, time enough
        // for a running collection to add rows.
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); Thread.sleep(100) }
        assertEquals(paused, rows().size)
        tap(b.btnBottom)
        idleUntil { rows().size > paused }
        tap(b.btnBottom)
        dialog()!!.dialogImpl.btnSelectPositive.performClick()
        assertEquals("开始采集", b.btnBottom.text.toString())
        val n = rows().size
        idleUntil { records().contains("\"searchCount\":$n") }
        // Below 25 shows the stop cut the run short; the same search gives 28 rows when left to
        // finish in the first test.
        assertTrue(n < 25)
    }

    @Test
    fun cityTabGeneratesNumbersSavedAsRecord() {
        open("13900030005")
        b.tabBtnCity.performClick()
        assertEquals("请选择号码头", toastOnTap(b.btnBottom))
        assertEquals("请先选择号码头", toastOnTap(b.llNumberSegment))
        b.llNumberOperator.performClick(); pick(0)
        b.llNumberBegin.performClick(); idleUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }; pick(0)
        assertEquals("138", b.tvNumberBegin.text.toString())
        assertEquals("请选择号码段", toastOnTap(b.btnBottom))
        b.llNumberSegment.performClick(); idleUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }; pick(1)
        assertEquals("1380101", b.tvNumberSegment.text.toString())
        b.llNumberCount.performClick(); pick(0)
        b.llCheckboxOrder.performClick()
        tap(b.btnBottom)
        // The tap opens CustomersListActivity instead of showing rows here; building it from the
        // started intent gives it the same extras.
        val c = Robolectric.buildActivity(CustomersListActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val list = c.get()
        idleUntil { list.viewModel.allRecords.size == 20 }
        // Worked through: 1380101 followed by a four-digit counter from 0000 to 0019 gives
        // 13801010000 to 13801010019.
        assertEquals((0..19).map { "1380101%04d".format(it) }, list.viewModel.allRecords.map { it.mobilePhone })
        assertTrue(records().contains("\"searchType\":\"searchType_004\""))
        // Recreated, the screen generates the next 20 in order, saved as a record of their own.
        val again = c.recreate().get()
        // The recreated screen starts at counter 0020, just after the first batch's last number.
        idleUntil { again.viewModel.allRecords.firstOrNull()?.mobilePhone == "13801010020" }
        assertEquals(20, again.viewModel.searchCount)
    }
}
