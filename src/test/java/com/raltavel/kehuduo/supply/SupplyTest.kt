package com.raltavel.kehuduo.supply

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.raltavel.kehuduo.AppTestBase
import com.raltavel.kehuduo.ui.main.MainActivity
import com.raltavel.kehuduo.ui.mine.SupplyDemandHistoryActivity
import com.raltavel.kehuduo.ui.supply.*
import com.raltavel.kehuduo.ui.wholesale.WholesaleCenterActivity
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration
import java.util.Calendar

fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: listOf())
fun View.has(text: String) = all().any { it is TextView && it.text.toString() == text }
fun View.tap(text: String) {
    repeat(150) { if (!has(text)) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
    var v = all().first { it is TextView && it.text.toString() == text }
    while (!v.hasOnClickListeners()) v = v.parent as View
    v.performClick()
    shadowOf(Looper.getMainLooper()).idle()
}
/** Waits with the clock running, so delayed posts and animations (refresh headers) go on. */
fun AppTestBase.waitFor(cond: () -> Boolean) = idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); cond() }
/** The latest toast's text, plain or in the custom view utilcode's ToastUtils gives it. */
fun toast(): String? {
    shadowOf(Looper.getMainLooper()).idle()
    val t = ShadowToast.getLatestToast() ?: return null
    return ShadowToast.getTextOfLatestToast()?.toString()?.takeIf { it.isNotEmpty() }
        ?: t.view?.all()?.filterIsInstance<TextView>()?.firstOrNull()?.text?.toString()
}
fun RecyclerView.count() = adapter?.itemCount ?: 0

/** Picks the given rows on the wheels of the last options picker and confirms. */
fun pick(vararg rows: Int) {
    val d = ShadowAlertDialog.getLatestAlertDialog()
    val wheels = d.window!!.decorView.all().filterIsInstance<NumberPicker>()
    rows.forEachIndexed { i, r -> wheels[i].value = r }
    d.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/** Answers the gallery request the last tap made with a picture. */
fun pickPicture(a: Activity) {
    val req = shadowOf(a).nextStartedActivityForResult
    assertEquals(Intent.ACTION_GET_CONTENT, req.intent.action)
    val f = File.createTempFile("pic", ".png").apply { writeBytes(File("stubs/server/data/files/img/logo2.png").readBytes()) }
    shadowOf(a).receiveResult(req.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(f)))
}

fun call(token: String, path: String, body: Map<String, Any?> = mapOf()): Map<*, *> {
    val r = Request.Builder().url(AppTestBase.server.apiUrl() + path).header("token", token)
        .post(RequestBody.create(MediaType.get("application/json"), Gson().toJson(body))).build()
    return Gson().fromJson(OkHttpClient().newCall(r).execute().body()!!.string(), Map::class.java)
}

fun AppTestBase.main(phone: String): MainActivity {
    loginAs(phone)
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    return Robolectric.buildActivity(MainActivity::class.java).setup().get()
}

/** J26-J30: supply and demand. */
class SupplyTest : AppTestBase() {
    private fun hub(phone: String): SupplyAndDemandActivity {
        main(phone).homeFragment.requireView().tap("供需平台")
        return startNext(SupplyAndDemandActivity::class.java)
    }

    private fun tabList(a: SupplyAndDemandActivity, i: Int) =
        (if (i == 0) a.ongoingFrgment else a.completionFrgment).binding!!.recyclerView

    @Test
    fun hubShowsIndustriesPagedTaskTabsAndIndustryResults() {
        val token = loginAs("13800138001").token!!
        repeat(18) { call(token, "/v1/supplyAndDemand/createTask", mapOf("taskName" to "批量需求$it", "industryType" to "industryType_003",
            "taskPrice" to 100, "closeTime" to "2099-01-01 00:00:00")) }
        val a = hub("13900060001")
        val strip = a.binding!!.recyclerView
        waitFor { strip.count() == 4 && strip.has("食品饮料") && tabList(a, 0).count() == 20 }
        a.binding!!.tabs.getTabAt(1)!!.select()
        waitFor { tabList(a, 1).count() == 1 && tabList(a, 1).has("剩余0天0小时") }
        a.binding!!.tabs.getTabAt(0)!!.select()
        a.ongoingFrgment.binding!!.refreshLayout.autoLoadMore()
        waitFor { tabList(a, 0).count() > 20 && a.ongoingFrgment.binding!!.refreshLayout.has("No More Data") }
        strip.tap("食品饮料")
        val r = startNext(SupplySearchResultActivity::class.java)
        waitFor { r.binding!!.recyclerView.count() == 1 && r.binding!!.recyclerView.has("长期采购门店用饮料") }
    }

    @Test
    fun approvedSupplierTakesATask() {
        val a = hub("13800138002")
        waitFor { tabList(a, 0).has("长期采购门店用饮料") }
        tabList(a, 0).tap("长期采购门店用饮料")
        val d = startNext(DemandDetailActivity::class.java)
        val b = d.binding!!
        waitFor { b.tvDemandTitle.text == "长期采购门店用饮料" }
        assertEquals("¥2000.00", b.tvDemandPrice.text.toString())
        assertEquals("食品饮料", b.tvIndustryType.text.toString())
        b.submitBtn.performClick()
        waitFor { !b.submitBtn.isEnabled }
        assertEquals("承接成功", toast())
        assertEquals("待审核", b.submitBtn.text.toString())
    }

    @Test
    fun takingNeedsASupplierRegistrationAndWaitsForTheAudit() {
        val a = hub("13900060002")
        waitFor { tabList(a, 0).has("新店装修地砖采购") }
        tabList(a, 0).tap("新店装修地砖采购")
        val d = startNext(DemandDetailActivity::class.java)
        waitFor { d.binding!!.tvDemandTitle.text == "新店装修地砖采购" }
        d.binding!!.submitBtn.performClick()
        waitFor { d.window.decorView.has("去填写") }
        d.window.decorView.tap("去填写")
        startNext(SupplierRegisterActivity::class.java)
        call(loginAs("13900060002").token!!, "/v1/supplyAndDemand/registerSupplier", mapOf("companyName" to "测试供应商"))
        d.binding!!.submitBtn.performClick()
        waitFor { toast() == "供应商资料正在审核中，请耐心等待..." }
    }

    @Test
    fun approvedDemanderPublishesADemand() {
        val a = hub("13800138001")
        waitFor { tabList(a, 0).count() > 0 }
        a.binding!!.ivPublish.performClick()
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        val p = startNext(DemandPublishActivity::class.java)
        val b = p.binding!!
        b.submitBtn.performClick()
        assertEquals("请输入任务名称", toast())
        b.tvTaskName.setText("采购冰柜")
        b.tvTaskAmount.setText("0")
        b.submitBtn.performClick()
        assertEquals("请输入正确的金额", toast())
        b.tvTaskAmount.setText("1500.5")
        b.submitBtn.performClick()
        assertEquals("请选择行业", toast())
        b.tvIndustry.performClick()
        pick(3)
        assertEquals("家用电器", b.tvIndustry.text.toString())
        b.submitBtn.performClick()
        assertEquals("请选择截止时间", toast())
        b.tvTaskEndTime.performClick()
        val date = ShadowDialog.getLatestDialog() as DatePickerDialog
        val next = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 3) }
        date.updateDate(next.get(Calendar.YEAR), next.get(Calendar.MONTH), next.get(Calendar.DAY_OF_MONTH))
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        b.submitBtn.performClick()
        waitFor { p.isFinishing }
        assertEquals("发布成功，请等待审核...", toast())
        val page = call(loginAs("13800138001").token!!, "/v1/supplyAndDemand/getTaskPageList", mapOf("industryType" to "industryType_004"))
        val task = Gson().fromJson(page["data"] as String, Map::class.java)["records"].let { it as List<Map<*, *>> }.single { it["taskName"] == "采购冰柜" }
        assertEquals(listOf(150050.0, "用户8001", "%tF 23:59:59".format(next)), listOf(task["taskPrice"], task["scName"], task["closeTime"]))
    }

    @Test
    fun unregisteredDemanderRegistersWithALogoAndThenWaitsForTheAudit() {
        val a = hub("13900060003")
        a.binding!!.ivPublish.performClick()
        waitFor { a.window.decorView.has("发布需求前需要先登记需求方信息") }
        a.window.decorView.tap("去填写")
        val r = startNext(DemanderRegisterActivity::class.java)
        val b = r.binding!!
        b.submitBtn.performClick()
        assertEquals("请输入企业名称", toast())
        b.tvCompanyName.setText("杭州测试商贸")
        b.tvName.setText("王五")
        b.tvCompanyAddress.setText("杭州市西湖区1号")
        b.submitBtn.performClick()
        assertEquals("请上传企业Logo", toast())
        b.ivAddImage.performClick()
        pickPicture(r)
        waitFor { r.viewModel.companyLogo != null }
        val logo = OkHttpClient().newCall(Request.Builder().url(r.viewModel.companyLogo!!).build()).execute().body()!!.bytes()
        assertTrue(logo.contentEquals(File("stubs/server/data/files/img/logo2.png").readBytes()))
        b.submitBtn.performClick()
        waitFor { r.isFinishing }
        a.binding!!.ivPublish.performClick()
        waitFor { toast() == "需求商资料正在审核中，请耐心等待..." }
    }

    @Test
    fun supplierRegistrationChecksItsFormAndSendsTheCompany() {
        main("13900060004").homeFragment.requireView().tap("批发商城")
        val w = startNext(WholesaleCenterActivity::class.java)
        w.binding!!.ivPublish.performClick()
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        val r = startNext(SupplierRegisterActivity::class.java)
        val b = r.binding!!
        b.tvSupplierName.setText("苏州供货厂")
        b.tvEgalName.setText("赵六")
        b.tvLegalIdNumber.setText("320500199001011234")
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
        waitFor { r.viewModel.companyLogo != null }
        b.submitBtn.performClick()
        waitFor { r.isFinishing }
        val token = loginAs("13900060004").token!!
        assertEquals("auditStatus_001", Gson().fromJson(call(token, "/v1/supplyAndDemand/checkRegister")["data"] as String, Map::class.java)["supplierStatus"])
    }

    @Test
    fun companyDetailShowsTheDemanderAndDials() {
        call(loginAs("13800138003").token!!, "/v1/supplyAndDemand/take/2")
        val m = main("13800138003")
        m.binding!!.bottomTabbar.getChildAt(2).performClick()
        m.mineFragment.requireView().tap("承接信息")
        val h = startNext(SupplyDemandHistoryActivity::class.java)
        waitFor { h.window.decorView.has("查看供应商") }
        h.window.decorView.tap("查看供应商")
        val c = startNext(SupplierDemanderDetailActivity::class.java)
        val b = c.binding!!
        waitFor { b.tvEmptyTip.visibility == View.GONE }
        assertTrue(b.tvCompanyName.text.contains("北京鲜丰餐饮管理有限公司"))
        b.tvCompanyPhone.performClick()
        val dial = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:13800138001", dial.dataString)
    }
}
