package com.raltavel.kehuduo.search

import android.Manifest
import android.app.AlertDialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import com.google.gson.Gson
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.BaseDialog
import com.raltavel.kehuduo.AppTestBase
import com.raltavel.kehuduo.R
import com.raltavel.kehuduo.basic.common.AccountManager
import com.raltavel.kehuduo.repositories.datamodels.CommonResponse
import com.raltavel.kehuduo.ui.customers.CustomersListActivity
import com.raltavel.kehuduo.ui.customers.SearchCustomersActivity
import com.raltavel.kehuduo.ui.main.MainActivity
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import kehuduo.stubserver.makeVip

/** J17-J18: the 精准获客 screen from the Home tile. */
class SearchCustomersTest : AppTestBase() {
    private lateinit var a: SearchCustomersActivity
    private val b get() = a.binding!!

    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** Runs the main looper with its clock (map pages wait 1 s each) until the condition holds. */
    private fun until(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 60000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "condition not met in time" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(20)
        }
    }

    private fun open(phone: String, vip: Boolean = false) {
        loginAs(phone)
        if (vip) { server.makeVip(phone, "vipType_001"); loginAs(phone) }
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var tile: View? = null
        until { tile = views(main.window.decorView).firstOrNull { (it as? TextView)?.text == "精准客源" }; tile != null }
        generateSequence(tile) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        BaseDialog.cleanAll()
        a = startNext(SearchCustomersActivity::class.java)
        until { b.tvCityName.text.isNotEmpty() }
    }

    /** Turns the wheels of the open picker to the indexes and confirms. */
    private fun pick(vararg idx: Int) {
        shadowOf(Looper.getMainLooper()).idle()
        val d = ShadowAlertDialog.getLatestAlertDialog()
        val wheels = views(d.window!!.decorView).filterIsInstance<NumberPicker>()
        idx.forEachIndexed { i, v -> wheels[i].value = v; shadowOf(wheels[i]).onValueChangeListener?.onValueChange(wheels[i], 0, v) }
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun dialog() = BaseDialog.getRunningDialogList().filterIsInstance<MessageDialog>().lastOrNull()

    /** The bottom button takes no second tap within 600 ms. */
    private fun tap(v: View) = Thread.sleep(650).also { v.performClick() }

    private fun toast(view: View): String? {
        ShadowToast.reset(); tap(view); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        return ShadowToast.getLatestToast()?.view?.let { views(it) }?.filterIsInstance<TextView>()?.firstOrNull()?.text?.toString()
    }

    private fun search() {
        tap(b.btnBottom)
        until { dialog()?.message?.startsWith("本次采集已完成") == true }
    }

    private fun rows() = a.searchResultAdapter!!.items.drop(1).map { it.result!! }

    /** The user's search records as the server stored them. */
    private fun records(): String {
        val req = Request.Builder().url(server.apiUrl() + "/v1/customerSearchRecord/getAppPageList").header("token", AccountManager.token!!)
            .post(RequestBody.create(MediaType.get("application/json"), "{}")).build()
        return Gson().fromJson(OkHttpClient().newCall(req).execute().body()!!.string(), CommonResponse::class.java).data!!
    }

    @Test
    fun countrySearchRunsThreeMapsPageByPageMasksAndUploads() {
        open("13900030001")
        assertEquals("北京市", b.tvCityName.text.toString())
        b.tvSearchKeyword.setText("店")
        search()
        // 32 Beijing shops over two pages: 4 without a phone, the chain's hotline 4 times; Baidu and Tencent add only their own.
        assertEquals("本次采集已完成，本次共采集28条记录", dialog()!!.message)
        assertEquals(28, rows().size)
        assertEquals("28", b.tvSearchResultCount.text.toString())
        assertEquals(listOf("高德地图(25)", "百度地图(2)", "腾讯地图(1)"), listOf(b.tvGaodeBtn, b.tvBaiduBtn, b.tvTencentBtn).map { it.text.toString() })
        assertEquals(listOf(25, 2, 1), listOf(b.gaodeMapView.map.markers.size, b.baiduMapView.map.overlays.size, b.tencentMapView.map.markers.size))
        b.recyclerView.measure(0, 0); b.recyclerView.layout(0, 0, 1000, 2000)
        val phones = views(b.recyclerView).filter { it.id == R.id.tv_phone }.map { (it as TextView).text.toString() }
        assertTrue(phones.isNotEmpty() && phones.all { it.contains("****") })
        assertTrue(records().contains("\"searchTitle\":\"北京市-店\""))
        assertTrue(records().contains("\"searchCount\":28"))
    }

    @Test
    fun industryTabSearchesPickedAreaWithPhonesShownForVip() {
        open("13900030002", vip = true)
        b.tabBtnIndustry.performClick()
        assertEquals("请选择行业", toast(b.btnBottom))
        b.llSearchArea.performClick(); pick(1, 1, 3)
        assertEquals("广东省 广州市 天河区", b.tvCityName.text.toString())
        b.llSearchIndustry.performClick(); until { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }; pick(0)
        assertEquals("食品饮料", b.tvIndustry.text.toString())
        search()
        assertEquals(setOf("400-810-6688", "020-60006074", "13810008169"), rows().map { it.phone }.toSet())
        assertTrue(rows().none { it.isHidePhone })
        assertTrue(records().contains("广东省-广州市-天河区-食品饮料"))
    }

    @Test
    fun wholeProvinceSearchAsksEachCityOfTheProvince() {
        open("13900030006")
        b.llSearchArea.performClick(); pick(1, 0, 0)
        assertEquals("广东省 全省", b.tvCityName.text.toString())
        b.tvSearchKeyword.setText("麦香烘焙坊")
        search()
        assertEquals(setOf("麦香烘焙坊(天河店)", "麦香烘焙坊(南山店)", "麦香烘焙坊(顺德店)"), rows().map { it.name }.toSet())
    }

    @Test
    fun distanceTabChecksThenSearchesAroundMyLocation() {
        open("13900030003")
        b.tabBtnDistance.performClick()
        assertEquals("请输入搜索关键词", toast(b.btnBottom))
        b.tvSearchKeyword.setText("店")
        assertEquals("请选择搜索距离", toast(b.btnBottom))
        b.llSearchDistance.performClick(); pick(1)
        b.llSearchLocation.performClick(); until { b.tvMyLocation.text.startsWith("北京市东城区") }
        search()
        assertEquals(9, rows().size)
        assertTrue(records().contains("\"searchType\":\"searchType_003\""))
    }

    @Test
    fun pauseHoldsTheListResumeGoesOnStopUploadsWhatIsShown() {
        open("13900030004")
        b.tvSearchKeyword.setText("店")
        tap(b.btnBottom)
        until { rows().size >= 2 }
        tap(b.btnBottom)
        assertEquals("确定要停止本次采集吗？", dialog()!!.message)
        dialog()!!.dialogImpl.btnSelectNegative.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("继续采集", b.btnBottom.text.toString())
        val paused = rows().size
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); Thread.sleep(100) }
        assertEquals(paused, rows().size)
        tap(b.btnBottom)
        until { rows().size > paused }
        tap(b.btnBottom)
        dialog()!!.dialogImpl.btnSelectPositive.performClick()
        assertEquals("开始采集", b.btnBottom.text.toString())
        val n = rows().size
        until { records().contains("\"searchCount\":$n") }
        assertTrue(n < 25)
    }

    @Test
    fun cityTabGeneratesNumbersSavedAsRecord() {
        open("13900030005")
        b.tabBtnCity.performClick()
        assertEquals("请选择号码头", toast(b.btnBottom))
        assertEquals("请先选择号码头", toast(b.llNumberSegment))
        b.llNumberOperator.performClick(); pick(0)
        b.llNumberBegin.performClick(); until { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }; pick(0)
        assertEquals("138", b.tvNumberBegin.text.toString())
        assertEquals("请选择号码段", toast(b.btnBottom))
        b.llNumberSegment.performClick(); until { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }; pick(1)
        assertEquals("1380101", b.tvNumberSegment.text.toString())
        b.llNumberCount.performClick(); pick(0)
        b.llCheckboxOrder.performClick()
        tap(b.btnBottom)
        val list = startNext(CustomersListActivity::class.java)
        until { list.viewModel.allRecords.size == 20 }
        assertEquals((0..19).map { "1380101%04d".format(it) }, list.viewModel.allRecords.map { it.mobilePhone })
        assertTrue(records().contains("\"searchType\":\"searchType_004\""))
    }
}
