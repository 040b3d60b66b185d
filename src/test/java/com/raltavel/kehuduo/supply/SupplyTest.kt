/*
 * Checks the supply-and-demand hub under Robolectric. It covers the industry strip and paged task
 * tabs, taking a task as an approved or unregistered supplier, and publishing a demand. It also
 * covers registering as demander or supplier and the company detail reached from the take history.
 * Tests enter through hub() from the home tile, or through the mall or the mine tab, and confirm
 * server state with call(). count() is also used by MallTest in the same package.
 */
package com.raltavel.kehuduo.supply

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.raltavel.kehuduo.AppTestBase
import com.raltavel.kehuduo.ui.mine.SupplyDemandHistoryActivity
import com.raltavel.kehuduo.ui.supply.*
import com.raltavel.kehuduo.ui.wholesale.WholesaleCenterActivity
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.util.Calendar

/**
 * Item count of the attached adapter, or 0 while no adapter is set.
 */
fun RecyclerView.count() = adapter?.itemCount ?: 0

/** Supply and demand. */
class SupplyTest : AppTestBase() {
    private fun hub(phone: String): SupplyAndDemandActivity {
        openMain(phone).homeFragment.requireView().tap("供需平台")
        return startNext(SupplyAndDemandActivity::class.java)
    }

    /**
     * Index 0 is the ongoing tab; every other index gives the completed tab.
     */
    private fun tabList(a: SupplyAndDemandActivity, i: Int) =
        (if (i == 0) a.ongoingFragment else a.completionFragment).binding!!.recyclerView

    @Test
    fun hubShowsIndustriesPagedTaskTabsAndIndustryResults() {
        val token = loginAs("13800138001").token!!
        // Eighteen more open tasks in industryType_003, closing far ahead, overflow the ongoing
        // tab's first page of 20.
        repeat(18) { call("/v1/supplyAndDemand/createTask", mapOf("taskName" to "批量需求$it", "industryType" to "industryType_003",
            "taskPrice" to 100, "closeTime" to "2099-01-01 00:00:00"), token) }
        val a = hub("13900060001")
        val strip = a.binding!!.recyclerView
        idleUntil { strip.count() == 4 && strip.has("食品饮料") && tabList(a, 0).count() == 20 }
        a.binding!!.tabs.getTabAt(1)!!.select()
        // The completed tab holds one task, whose remaining time shows as 剩余0天0小时.
        idleUntil { tabList(a, 1).count() == 1 && tabList(a, 1).has("剩余0天0小时") }
        a.binding!!.tabs.getTabAt(0)!!.select()
        a.ongoingFragment.binding!!.refreshLayout.autoLoadMore()
        idleUntil { tabList(a, 0).count() > 20 && a.ongoingFragment.binding!!.refreshLayout.has("No More Data") }
        strip.tap("食品饮料")
        val r = startNext(SupplySearchResultActivity::class.java)
        // Tapping 食品饮料 in the strip lists only that industry's one task.
        idleUntil { r.binding!!.recyclerView.count() == 1 && r.binding!!.recyclerView.has("长期采购门店用饮料") }
    }

    @Test
    fun approvedSupplierTakesATask() {
        val a = hub("13800138002")
        idleUntil { tabList(a, 0).has("长期采购门店用饮料") }
        tabList(a, 0).tap("长期采购门店用饮料")
        val d = startNext(DemandDetailActivity::class.java)
        val b = d.binding!!
        idleUntil { b.tvDemandTitle.text == "长期采购门店用饮料" }
        // The price shows with ¥ and two decimals.
        assertEquals("¥2000.00", b.tvDemandPrice.text.toString())
        assertEquals("食品饮料", b.tvIndustryType.text.toString())
        b.submitBtn.performClick()
        // The button turning disabled marks the take request as done.
        idleUntil { !b.submitBtn.isEnabled }
        assertEquals("承接成功", toast())
        assertEquals("待审核", b.submitBtn.text.toString())
    }

    @Test
    fun takingNeedsASupplierRegistrationAndWaitsForTheAudit() {
        val a = hub("13900060002")
        idleUntil { tabList(a, 0).has("新店装修地砖采购") }
        tabList(a, 0).tap("新店装修地砖采购")
        val d = startNext(DemandDetailActivity::class.java)
        idleUntil { d.binding!!.tvDemandTitle.text == "新店装修地砖采购" }
        d.binding!!.submitBtn.performClick()
        idleUntil { d.window.decorView.has("去填写") }
        d.tap("去填写")
        startNext(SupplierRegisterActivity::class.java)
        // Registration goes straight to the API rather than through the form, which is only
        // checked to open.
        call("/v1/supplyAndDemand/registerSupplier", mapOf("companyName" to "测试供应商"), loginAs("13900060002").token)
        d.binding!!.submitBtn.performClick()
        idleUntil { toast() == "供应商资料正在审核中，请耐心等待..." }
    }

    @Test
    fun approvedDemanderPublishesADemand() {
        val a = hub("13800138001")
        idleUntil { tabList(a, 0).count() > 0 }
        a.binding!!.ivPublish.performClick()
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val p = startNext(DemandPublishActivity::class.java)
        val b = p.binding!!
        b.submitBtn.performClick()
        assertEquals("请输入任务名称", toast())
        b.tvTaskName.setText("采购冰柜")
        // An amount of 0 is refused as not a proper amount.
        b.tvTaskAmount.setText("0")
        b.submitBtn.performClick()
        assertEquals("请输入正确的金额", toast())
        b.tvTaskAmount.setText("2.1")
        b.submitBtn.performClick()
        assertEquals("请选择行业", toast())
        b.tvIndustry.performClick()
        // Index 3 is 家用电器, stored as industryType_004, the filter used for the lookup below.
        pick(3)
        assertEquals("家用电器", b.tvIndustry.text.toString())
        b.submitBtn.performClick()
        assertEquals("请选择截止时间", toast())
        b.tvTaskEndTime.performClick()
        val date = ShadowDialog.getLatestDialog() as DatePickerDialog
        // Three days from today, so the close time lies in the future.
        val next = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 3) }
        date.updateDate(next.get(Calendar.YEAR), next.get(Calendar.MONTH), next.get(Calendar.DAY_OF_MONTH))
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        b.submitBtn.performClick()
        idleUntil { p.isFinishing }
        assertEquals("发布成功，请等待审核...", toast())
        val page = call("/v1/supplyAndDemand/getTaskPageList", mapOf("industryType" to "industryType_004"), loginAs("13800138001").token)
        val task = Gson().fromJson(page.data, Map::class.java)["records"].let { it as List<Map<*, *>> }.single { it["taskName"] == "采购冰柜" }
        // Worked through: 2.1 is stored as 210 in hundredths and read by Gson as 210.0. The close
        // time is the picked date, formatted by %tF as yyyy-MM-dd, with 23:59:59 added.
        assertEquals(listOf(210.0, "用户8001", "%tF 23:59:59".format(next)), listOf(task["taskPrice"], task["scName"], task["closeTime"]))
    }

    @Test
    fun unregisteredDemanderRegistersWithALogoAndThenWaitsForTheAudit() {
        val a = hub("13900060003")
        a.binding!!.ivPublish.performClick()
        idleUntil { a.window.decorView.has("发布需求前需要先登记需求方信息") }
        a.tap("去填写")
        val r = startNext(DemanderRegisterActivity::class.java)
        val b = r.binding!!
        b.submitBtn.performClick()
        assertEquals("请输入企业名称", toast())
        b.tvCompanyName.setText("杭州测试商贸")
        b.tvName.setText("王五")
        b.tvCompanyAddress.setText("杭州市西湖区1号")
        b.submitBtn.performClick()
        // With name, contact and address filled in, the logo is the next field checked.
        assertEquals("请上传企业Logo", toast())
        b.ivAddImage.performClick()
        pickPicture(r)
        idleUntil { r.viewModel.companyLogo != null }
        // The uploaded logo is fetched back from its URL and compared byte for byte with logo2.png
        // in the stub server's image files.
        val logo = OkHttpClient().newCall(Request.Builder().url(r.viewModel.companyLogo!!).build()).execute().body()!!.bytes()
        assertTrue(logo.contentEquals(File("stubs/server/data/files/img/logo2.png").readBytes()))
        b.submitBtn.performClick()
        idleUntil { r.isFinishing }
        a.binding!!.ivPublish.performClick()
        // Once registered, publishing is held back by a toast saying the demander's data awaits
        // audit.
        idleUntil { toast() == "需求商资料正在审核中，请耐心等待..." }
    }

    @Test
    fun supplierRegistrationChecksItsFormAndSendsTheCompany() {
        openMain("13900060004").homeFragment.requireView().tap("批发商城")
        val w = startNext(WholesaleCenterActivity::class.java)
        w.binding!!.ivPublish.performClick()
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val r = startNext(SupplierRegisterActivity::class.java)
        val b = r.binding!!
        b.tvSupplierName.setText("苏州供货厂")
        b.tvEgalName.setText("赵六")
        b.tvLegalIdNumber.setText("320500199001011234")
        // Seven digits are refused; the full 11-digit number below passes.
        b.tvPhone.setText("1390006")
        b.submitBtn.performClick()
        assertEquals("请输入正确的联系电话", toast())
        b.tvPhone.setText("13900060004")
        b.submitBtn.performClick()
        assertEquals("请选择省市", toast())
        b.tvProvinceCity.performClick()
        pick(0, 0)
        b.tvSupplierAddress.setText("工业园1号")
        b.tvSupplierRange.setText("五金")
        b.ivAddImage.performClick()
        pickPicture(r)
        idleUntil { r.viewModel.companyLogo != null }
        b.submitBtn.performClick()
        idleUntil { r.isFinishing }
        val token = loginAs("13900060004").token!!
        // A fresh supplier registration is stored with auditStatus_001.
        assertEquals("auditStatus_001", Gson().fromJson(call("/v1/supplyAndDemand/checkRegister", token = token).data, Map::class.java)["supplierStatus"])
    }

    @Test
    fun companyDetailShowsTheDemanderAndDials() {
        // Account 8003 takes task 2 through the API first, so its take history has an entry to
        // open.
        call("/v1/supplyAndDemand/take/2", token = loginAs("13800138003").token)
        openMain("13800138003", 2).mineFragment.requireView().tap("承接信息")
        val h = startNext(SupplyDemandHistoryActivity::class.java)
        idleUntil { h.window.decorView.has("查看供应商") }
        h.tap("查看供应商")
        val c = startNext(SupplierDemanderDetailActivity::class.java)
        val b = c.binding!!
        // The empty tip hides once the company has loaded.
        idleUntil { b.tvEmptyTip.visibility == View.GONE }
        assertTrue(b.tvCompanyName.text.contains("北京鲜丰餐饮管理有限公司"))
        b.tvCompanyPhone.performClick()
        val dial = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // The dial goes to the demander, 13800138001.
        assertEquals("tel:13800138001", dial.dataString)
    }
}
