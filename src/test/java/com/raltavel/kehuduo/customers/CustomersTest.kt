/*
 * Covers the customer-record screens reached from Home's 客源管理: the manager's list of saved
 * searches, the customer list of one search, and the edit screen. Records are seeded straight over
 * RxHttp with post; the UI is then driven by tapping texts, and the server is queried again to
 * confirm each change. FakeContacts is registered under the contacts authority so exports and
 * deletes can be checked against its in-memory map. The daily export count lives in preferences
 * and is preset with exportedToday.
 */
package com.raltavel.kehuduo.customers

import android.Manifest
import android.content.ClipboardManager
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.raltavel.kehuduo.AppTestBase
import com.raltavel.kehuduo.R
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.raltavel.kehuduo.repositories.datamodels.Customer
import com.raltavel.kehuduo.repositories.datamodels.ListPageInfo
import com.raltavel.kehuduo.repositories.datamodels.SearchHistorySectionInfo
import com.raltavel.kehuduo.ui.common.WebViewActivity
import com.raltavel.kehuduo.ui.common.kWebUrlString
import com.raltavel.kehuduo.ui.customers.CustomerInfoEditActivity
import com.raltavel.kehuduo.ui.customers.CustomersListActivity
import com.raltavel.kehuduo.ui.customers.CustomersManagerActivity
import com.raltavel.kehuduo.ui.mine.VIPIntroduceActivity
import com.raltavel.kehuduo.utils.DateTimeUtils
import com.raltavel.kehuduo.utils.PreferenceUtils
import com.kongzue.dialogx.dialogs.WaitDialog
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import rxhttp.toResponse
import rxhttp.wrapper.param.RxHttp
import java.io.File
import kehuduo.stubserver.makeVip

/** The contacts provider as the export and the delete use it: raw contacts with their name and phone rows. */
class FakeContacts : ContentProvider() {
    /**
     * Keys are raw contact ids and values map a mimetype to that contact's data row. The sorted
     * map keeps names() in id order, so it lists contacts in the order they were inserted.
     */
    val contacts = sortedMapOf<Long, MutableMap<String, ContentValues>>()
    override fun onCreate() = true
    override fun insert(uri: Uri, values: ContentValues?): Uri {
        // A raw contact gets id size + 1, so the first gets 1 and the second gets 2. A data row
        // must name an existing raw_contact_id, or !! throws; a second row with the same mimetype
        // replaces the first.
        if (uri == ContactsContract.RawContacts.CONTENT_URI) return ContentUris.withAppendedId(uri, (contacts.size + 1L).also { contacts[it] = mutableMapOf() })
        contacts[values!!.getAsLong("raw_contact_id")]!![values.getAsString("mimetype")] = values
        return uri
    }
    /**
     * data2 of the StructuredName row is the given name, which is where the export puts the
     * contact's name.
     */
    private fun name(c: Map<String, ContentValues>) = c[ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE]!!.getAsString("data2")
    fun names() = contacts.values.map(::name)
    override fun query(uri: Uri, p: Array<String>?, s: String?, args: Array<String>?, o: String?) =
        MatrixCursor(arrayOf("_id")).apply { contacts.filterValues { name(it) == args!![0] }.keys.forEach { addRow(arrayOf(it)) } }
    /**
     * The id is parsed from after "=" in the selection, so "_id=2" removes contact 2. The call
     * returns 1 if a contact was removed and 0 if none was.
     */
    override fun delete(uri: Uri, s: String?, args: Array<String>?) = if (contacts.remove(s!!.substringAfter("=").toLong()) != null) 1 else 0
    override fun update(uri: Uri, v: ContentValues?, s: String?, args: Array<String>?) = 0
    override fun getType(uri: Uri): String? = null
}

/** Saved records, their customer list, export and edit, from Home's 客源管理. */
class CustomersTest : AppTestBase() {
    /**
     * Sends params as a JSON body to path and blocks until the answer is parsed as T.
     */
    private inline fun <reified T> post(path: String, params: Map<String, Any?>): T = runBlocking { RxHttp.postJson(path).addAll(params).toResponse<T>().await() }

    /** Saves a record with one customer per shop, as the search does. */
    private fun addRecord(title: String, type: String, day: String, vararg shops: String): String = post("v1/customerSearchRecord/batchAdd", mapOf(
        "searchRecord" to mapOf("searchTime" to "$day 10:00:00", "searchType" to type, "searchTitle" to title),
        "searchInfoArr" to shops.mapIndexed { i, s -> mapOf("mobilePhone" to "1380000000$i", "shopName" to s, "phoneType" to true) }))

    /**
     * Returns only the records of the page the server sends for searchId; !! throws if records is
     * null.
     */
    private fun customers(searchId: String) = post<ListPageInfo<Customer>>("v1/customerSearchRecord/getAppSearchPageList", mapOf("searchId" to searchId)).records!!

    private fun RecyclerView.row(i: Int, id: Int): View {
        // Rows are laid out after the adapter updates, so the test waits for the holder before
        // reading its view.
        idleUntil { findViewHolderForAdapterPosition(i) != null }
        return findViewHolderForAdapterPosition(i)!!.itemView.findViewById(id)
    }

    /** Logs in as a VIP: the first login makes the user, the second gives the app its VIP fields. */
    private fun loginAsVip(phone: String) {
        loginAs(phone)
        // The first login creates the user, so the VIP grant can only come after it.
        server.makeVip(phone, "vipType_001")
        loginAs(phone)
    }

    /** The count the app has stored as exported today. */
    private fun exportedToday(count: Int) {
        // The date and the count are written together so the app treats the count as today's
        // total.
        PreferenceUtils.saveString("kTodayDateKey", DateTimeUtils.dateString("yyyy-MM-dd"))
        PreferenceUtils.saveInt("kTodayTotalNum", count)
    }

    private fun openManager(): CustomersManagerActivity {
        openMain(null).tap("客源管理")
        return startNext(CustomersManagerActivity::class.java)
    }

    private fun openList(mgr: CustomersManagerActivity, title: String): CustomersListActivity {
        mgr.tap(title)
        // The test waits until records have loaded and at least two child views are laid out
        // before tapping rows.
        return startNext(CustomersListActivity::class.java).also { l -> idleUntil { l.viewModel.allRecords.isNotEmpty() && l.binding!!.recyclerView.childCount > 1 } }
    }

    @Test
    fun managerFiltersBySourceDeletesOneAndClearsAll() {
        loginAs("13900040001")
        // Shops get phones 1380000000 plus their index, so 甲店 has 13800000000 and 乙店 has
        // 13800000001. "共采集2条" counts the two shops of this first record.
        addRecord("杭州-火锅", "searchType_001", "2024-05-02", "甲店", "乙店")
        addRecord("杭州[杭州]-1390", "searchType_004", "2024-05-01", "丙店")
        val mgr = openManager()
        idleUntil { "杭州[杭州]-1390" in mgr.texts() }
        assertTrue(mgr.texts().containsAll(listOf("2024-05-02", "杭州-火锅", "共采集2条", "2024-05-01")))
        mgr.tap("全部来源")
        // Option 4 keeps only the searchType_004 record, so 杭州-火锅 disappears; option 0 brings
        // every source back.
        pick(4)
        idleUntil { "杭州-火锅" !in mgr.texts() }
        mgr.tap("全部来源")
        pick(0)
        idleUntil { "杭州-火锅" in mgr.texts() }
        // "删除当前列表数据" removes only the record in row 0, and the other record stays.
        mgr.binding!!.recyclerView.row(0, R.id.iv_btn_delete).performClick()
        mgr.tap("删除当前列表数据")
        mgr.tap("确认")
        idleUntil { "杭州-火锅" !in mgr.texts() && "杭州[杭州]-1390" in mgr.texts() }
        mgr.tap("清空全部")
        mgr.tap("确认")
        idleUntil { mgr.adapter!!.itemCount == 0 }
        // "清空全部" must also empty the list on the server, whose total is checked as 0.
        assertEquals(0, post<ListPageInfo<SearchHistorySectionInfo>>("/v1/customerSearchRecord/getAppPageList", mapOf()).total)
    }

    @Test
    fun managerPagesRecordsByDayUntilTheLast() {
        loginAs("13900040002")
        // Twenty-one records on January 1 to 21. The first page holds 20, newest first, so loading
        // more adds 第1天 as item 20. After that no more data remains and autoLoadMore returns
        // false.
        for (d in 1..21) addRecord("第${d}天", "searchType_002", "2024-01-%02d".format(d), "店")
        val mgr = openManager()
        idleUntil { mgr.adapter!!.itemCount == 20 }
        assertTrue(mgr.binding!!.refreshLayout.autoLoadMore())
        idleUntil { mgr.adapter!!.itemCount == 21 }
        assertEquals("第1天", mgr.adapter!!.records[20].searchTitle)
        assertFalse(mgr.binding!!.refreshLayout.autoLoadMore())
    }

    @Test
    fun listFiltersByLevelAndCallDialsCopiesAndRemarks() {
        loginAs("13900040003")
        val sid = addRecord("杭州-茶", "searchType_001", "2024-05-03", "甲店", "乙店")
        // The second customer, 乙店, is set to customerType_003, which the list shows as 重点客户.
        post<String?>("v1/customerSearchRecord/update", mapOf("id" to customers(sid)[1].id, "customerType" to "customerType_003"))
        val list = openList(openManager(), "杭州-茶")
        val rv = list.binding!!.recyclerView
        assertTrue(list.texts().containsAll(listOf("甲店", "停机空号", "乙店", "重点客户")))
        list.tap("客户类型")
        // Option 3 keeps only 乙店 and the label reads 重点客户; option 0 restores both. childCount 3 is
        // the two rows plus the "没有更多了" line checked below.
        pick(3)
        idleUntil { list.viewModel.allRecords.map { it.shopName } == listOf("乙店") }
        assertEquals("重点客户", list.binding!!.tvSelectLevel.text)
        list.binding!!.tvSelectLevel.performClick()
        pick(0)
        idleUntil { list.viewModel.allRecords.size == 2 && rv.childCount == 3 }

        rv.row(0, R.id.iv_btn_phone).performClick()
        // The phone button dials, and the WeChat button copies the first shop's number,
        // 13800000000. The server then marks that customer as called and copied.
        assertEquals(Intent.ACTION_DIAL, shadowOf(app).nextStartedActivity.action)
        rv.row(0, R.id.iv_btn_wechat).performClick()
        assertEquals("13800000000", (app.getSystemService(ClipboardManager::class.java)).primaryClip!!.getItemAt(0).text)
        idleUntil { customers(sid)[0].isCall && customers(sid)[0].isCopyWechat && rv.childCount == 3 }
        assertTrue("没有更多了" in list.texts())
        list.tap("已拨打")
        // After 甲店 has been called, the 已拨打 filter leaves only 乙店.
        idleUntil { list.viewModel.allRecords.map { it.shopName } == listOf("乙店") }

        rv.row(0, R.id.ll_edit_remark).performClick()
        list.tap("确定")
        // An empty remark is refused with a toast and the dialog closes. The second try types into
        // the window's last EditText, the dialog's, and the server stores the remark on 乙店, which
        // is customers(sid)[1].
        idleUntil { toast() == "请填写备注" && "确定" !in list.texts() }
        rv.row(0, R.id.ll_edit_remark).performClick()
        idleUntil { list.window.decorView.all().any { it is EditText } }
        list.window.decorView.all().filterIsInstance<EditText>().last().setText("明天回电")
        list.tap("确定")
        idleUntil { toast() == "备注成功" && "明天回电" in list.texts() }
        assertEquals("明天回电", customers(sid)[1].remark)
    }

    @Test
    fun exportNeedsVip() {
        loginAs("13900040004")
        addRecord("杭州-花", "searchType_001", "2024-05-04", "甲店")
        val list = openList(openManager(), "杭州-花")
        list.tap("批量操作")
        // Without VIP, the batch menu offers 开通会员, which opens VIPIntroduceActivity.
        list.tap("开通会员")
        startNext(VIPIntroduceActivity::class.java)
    }

    @Test
    fun exportToContactsWithinTheDailyLimitThenDeleteThem() {
        loginAsVip("13900040005")
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
        val book = Robolectric.setupContentProvider(FakeContacts::class.java, ContactsContract.AUTHORITY)
        val sid = addRecord("杭州-酒", "searchType_001", "2024-05-05", "甲店", "乙店", "丙店")
        val list = openList(openManager(), "杭州-酒")
        val rv = list.binding!!.recyclerView
        rv.row(0, R.id.iv_checkbox).performClick()
        rv.row(1, R.id.iv_checkbox).performClick()
        // With 1499 already exported today, two checked rows exceed the day by one ("超出部分总共1条"),
        // consistent with a daily cap of 1500. Cancelling writes no contact.
        exportedToday(1499)
        list.tap("批量操作")
        list.tap("导出到通讯录")
        idleUntil { list.texts().any { it.contains("超出部分总共1条") } }
        list.tap("取消")
        idleUntil { WaitDialog.getInstance()?.isShow != true }
        assertTrue(book.contacts.isEmpty())
        exportedToday(0)
        list.tap("批量操作")
        list.tap("导出到通讯录")
        idleUntil { toast() == "成功导入通讯录" }
        // After the count is reset to 0, both rows export as "A-<shop>". Contact 2's phone row
        // carries the label "@客户多@", and the day's count goes from 0 to 2.
        assertEquals(listOf("A-甲店", "A-乙店"), book.names())
        assertEquals("@客户多@", book.contacts[2L]!![ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE]!!.getAsString("data3"))
        assertEquals(2, PreferenceUtils.getInt("kTodayTotalNum"))
        settle()
        list.tap("已存通讯录")
        // The 已存通讯录 filter then leaves only the unexported 丙店.
        idleUntil { list.viewModel.allRecords.map { it.shopName } == listOf("丙店") }

        val again = openManager()
        idleUntil { again.adapter!!.itemCount == 1 }
        again.binding!!.recyclerView.row(0, R.id.iv_btn_delete).performClick()
        // Deleting the contacts from the manager empties the address book but keeps all three
        // customers on the server.
        again.tap("删除通讯录数据")
        idleUntil { toast() == "删除成功" }
        assertTrue(book.contacts.isEmpty())
        assertEquals(3, customers(sid).size)
    }

    @Test
    fun exportToCsvMarksRowsAndCountsTheDay() {
        loginAsVip("13900040006")
        val sid = addRecord("杭州-面", "searchType_001", "2024-05-06", "甲店", "乙店")
        val list = openList(openManager(), "杭州-面")
        list.binding!!.tvSelectAll.performClick()
        // A preset count of 1400 plus two exported rows gives 1402. The CSV holds one "shop,phone"
        // line per row, with no header.
        exportedToday(1400)
        list.tap("批量操作")
        list.tap("导出到表格")
        idleUntil { toast()?.startsWith("导出成功") == true }
        assertEquals("甲店,13800000000\n乙店,13800000001", File(list.getExternalFilesDir(null), "customers.csv").readText())
        idleUntil { customers(sid).all { it.isExportExcel } }
        assertEquals(1402, PreferenceUtils.getInt("kTodayTotalNum"))
        settle() // the export's batch update answer finishes any refresh, the filter's too
        idleUntil { list.binding!!.refreshLayout.state == RefreshState.None }
        list.tap("已导出")
        idleUntil { list.viewModel.allRecords.isEmpty() }
    }

    @Test
    fun buyingCountsOverTheDailyLimitOpensAnUnpaidOrdersPayPage() {
        loginAsVip("13900040008")
        addRecord("杭州-米", "searchType_001", "2024-05-08", "甲店", "乙店")
        val list = openList(openManager(), "杭州-米")
        list.binding!!.tvSelectAll.performClick()
        // With 1499 exported, two rows exceed the day's count. "购买条数" opens a pay page, which is
        // fetched over HTTP and must show ¥5 and 待支付.
        exportedToday(1499)
        list.tap("批量操作")
        list.tap("导出到表格")
        list.tap("购买条数")
        idleUntil { shadowOf(app).peekNextStartedActivity()?.component?.className == WebViewActivity::class.java.name }
        val url = startNext(WebViewActivity::class.java).intent.getStringExtra(kWebUrlString)!!
        val page = OkHttpClient().newCall(Request.Builder().url(url).build()).execute().body()!!.string()
        assertTrue(page, "金额：¥5<" in page && "待支付" in page)
    }

    @Test
    fun editCustomerTypeAndRemarkUpdatesTheRow() {
        loginAs("13900040007")
        val sid = addRecord("杭州-鞋", "searchType_001", "2024-05-07", "甲店")
        val list = openList(openManager(), "杭州-鞋")
        // Tapping the row opens the edit screen. Option 1 under 新入客户 is 意向客户, stored as
        // customerType_002.
        list.binding!!.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val edit = startNext(CustomerInfoEditActivity::class.java)
        idleUntil { edit.viewModel.types != null && "甲店" in edit.texts() }
        edit.tap("新入客户")
        pick(1)
        edit.binding!!.tvRemark.setText("已加微信")
        edit.tap("保存")
        idleUntil { edit.isFinishing }
        assertEquals("保存成功", toast())
        // The list's own record shows the new type as soon as the edit screen finishes, before the
        // server is read back.
        assertEquals("意向客户", list.viewModel.allRecords[0].customerTypeName)
        idleUntil { "意向客户" in list.texts() }
        idleUntil { customers(sid)[0].remark != null }
        customers(sid)[0].let { assertEquals("customerType_002" to "已加微信", it.customerType to it.remark) }
    }
}
