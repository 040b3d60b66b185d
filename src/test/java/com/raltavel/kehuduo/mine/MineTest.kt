/*
 * Covers the Messages tab (index 1), the Mine tab (index 2) and the screens they lead to:
 * notifications, about us, balance with Alipay binding and withdrawal, shares, supply-and-demand
 * history and buying VIP. Tests first seed server state, such as credit, invitations and tasks,
 * through the server or call. They then drive the views and read results from toasts, recorded
 * activity starts and view models. The helpers tap a Mine entry by its text, build the next
 * started activity with a controller so its lifecycle can be stepped, wait for a row's holder, and
 * press the positive button of the newest message dialog.
 */
package com.raltavel.kehuduo.mine

import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import com.kongzue.dialogx.interfaces.BaseDialog
import com.raltavel.kehuduo.AppTestBase
import com.raltavel.kehuduo.R
import com.raltavel.kehuduo.basic.common.AccountManager
import com.raltavel.kehuduo.ui.account.LoginActivity
import com.raltavel.kehuduo.ui.common.kWebUrlString
import com.raltavel.kehuduo.ui.mine.*
import com.raltavel.kehuduo.ui.notifications.SupplyDemandNotificationActivity
import com.raltavel.kehuduo.ui.notifications.SystemNotificationActivity
import com.raltavel.kehuduo.utils.PreferenceUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The Messages and Mine tabs and the screens they lead to. */
class MineTest : AppTestBase() {
    /** Opens the Mine tab and taps the entry with the text. */
    private fun <T : Activity> mine(phone: String, text: String, cls: Class<T>): T = openMain(phone, 2).let { it.mineFragment.requireView().tap(text); startNext(cls) }

    /**
     * The controller is returned so a test can pause and resume the screen. Reading
     * nextStartedActivity consumes the recorded start.
     */
    private fun <T : Activity> next(cls: Class<T>): ActivityController<T> = Robolectric.buildActivity(cls, shadowOf(app).nextStartedActivity).setup()

    private fun row(rv: RecyclerView, i: Int): View {
        idleUntil { rv.findViewHolderForAdapterPosition(i) != null }
        return rv.findViewHolderForAdapterPosition(i)!!.itemView
    }

    /**
     * Idling lets the dialog appear. filterIsInstance picks the newest MessageDialog even when a
     * different dialog sits above it.
     */
    private fun confirm() {
        shadowOf(Looper.getMainLooper()).idle()
        BaseDialog.getRunningDialogList().filterIsInstance<MessageDialog>().last().dialogImpl.btnSelectPositive.performClick()
    }

    @Test
    fun messagesListAndBothDetails() {
        val f = openMain("13900070001", 1).notificationFragment
        val rv = f.binding!!.recyclerView
        // Three messages are listed: row 0 opens a system notice and row 1 a supply-and-demand
        // notice.
        idleUntil { rv.adapter!!.itemCount == 3 }
        row(rv, 0).performClick()
        assertEquals("功能更新", startNext(SystemNotificationActivity::class.java).binding!!.tvTypeName.text)
        row(rv, 1).performClick()
        val d = startNext(SupplyDemandNotificationActivity::class.java).binding!!
        // The contact line fills in after a request, so the wait is on it before the title is
        // checked.
        idleUntil { d.tvTaskCreatorPhone.text == "联系电话：13800138001" }
        assertEquals("长期采购门店用饮料", d.tvTaskTitle.text)
    }

    @Test
    fun mineTabShowsMyInfoAndItsEntriesOpenTheirScreens() {
        loginAs("13900070002")
        server.credit("13900070002", 150.5)
        val m = openMain("13900070002", 2)
        val b = m.mineFragment.binding!!
        // The credit of 150.5 appears with two decimals.
        idleUntil { b.tvBalance.text == "150.50" }
        assertEquals("用户0002", b.tvAccountName.text)
        assertEquals("普通用户", b.tvAccountLevel.text)
        // Each entry is tapped by its text, and only the class of the recorded start is compared.
        for ((text, cls) in listOf("余额" to BalanceActivity::class, "立即开通" to VIPIntroduceActivity::class, "我的分享" to ShareHistoryActivity::class,
                "承接信息" to SupplyDemandHistoryActivity::class, "关于我们" to AboutUsActivity::class)) {
            b.root.tap(text)
            assertEquals(cls.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun aboutUsLinksAndAccountCancellation() {
        val b = mine("13900070003", "关于我们", AboutUsActivity::class.java).binding!!
        b.tvWebsite.performClick()
        assertEquals("https://www.company.example/", shadowOf(app).nextStartedActivity.getStringExtra(kWebUrlString))
        b.tvPhone.performClick()
        assertEquals("tel:13800000000", shadowOf(app).nextStartedActivity.dataString)
        b.tvWechat.performClick()
        assertEquals("com.tencent.mm", shadowOf(app).nextStartedActivity.component!!.packageName)
        assertEquals("13800000000", app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text)
        // Confirming the cancellation must toast, send the user to login and leave no stored
        // token.
        b.tvRemoveAccount.performClick()
        confirm()
        idleUntil { toast() == "该账号已注销" }
        startNext(LoginActivity::class.java)
        assertNull(PreferenceUtils.getUserToken())
    }

    @Test
    fun balanceBindAlipayThenWithdraw() {
        loginAs("13900070004")
        server.credit("13900070004", 150.14)
        val c = mine("13900070004", "余额", BalanceActivity::class.java)
        val rv = c.binding!!.recyclerView
        // The header is the holder at position 0. The lambda looks it up again on each use, so
        // refreshed bindings are read.
        val header = { (rv.findViewHolderForAdapterPosition(0) as BalanceActivity.ListViewAdapter.ViewHolder).headerBinding!! }
        // Here row() only waits until the header has been bound.
        row(rv, 0)
        idleUntil { header().tvBalanceAvailable.text == "可提现余额 150.14" }
        // Without an Alipay binding, the withdraw button toasts and opens the bind screen.
        // Submitting the form finishes that screen.
        header().btnWithdraw.performClick()
        idleUntil { toast() == "请先绑定支付宝账号" }
        val bind = startNext(BindAliPayActivity::class.java)
        bind.binding!!.tvAlipayAccount.setText("pay@example.com")
        bind.binding!!.tvAlipayName.setText("张三")
        bind.binding!!.submitBtn.performClick()
        idleUntil { bind.isFinishing }
        // This time the start comes only after a request, hence the wait for a recorded start. The
        // bound account is shown on the withdraw screen.
        header().btnWithdraw.performClick()
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val w = startNext(WithdrawActivity::class.java)
        assertEquals("pay@example.com", w.binding!!.tvAlipayAccount.text.toString())
        // The record and header checked below show that the whole 150.14 was withdrawn.
        w.binding!!.tvBtnWithdraw.performClick()
        w.binding!!.submitBtn.performClick()
        idleUntil { w.isFinishing }
        assertEquals("提现成功，请等待到账", toast())
        c.binding!!.refreshLayout.autoRefresh()
        // After the refresh the list holds the header plus one withdrawal record.
        idleUntil { rv.adapter!!.itemCount == 2 }
        assertEquals("150.14", row(rv, 1).findViewById<TextView>(R.id.tv_withdraw_number)!!.text)
        idleUntil { header().tvBalanceAvailable.text == "可提现余额 0.00" }
    }

    @Test
    fun withdrawAndBindFormChecks() {
        loginAs("13900070005")
        server.credit("13900070005", 150.0)
        loginAs("13900070005")
        // Built directly with the Alipay info JSON in the extra, skipping the balance screen.
        val w = Robolectric.buildActivity(WithdrawActivity::class.java, Intent(app, WithdrawActivity::class.java)
            .putExtra(kAlipayInfoKey, "{\"alipayAccount\":\"a@b.c\"}")).setup().get().binding!!
        // Against a balance of 150.0, each amount must raise its toast: empty input, 99.99 just
        // under 100, and 150.01 just over the balance.
        for ((amount, msg) in listOf("" to "请输入提现金额", "99.99" to "提现金额要大于等于100元", "150.01" to "提现金额超过可提现余额")) {
            w.tvWithdrawAmount.setText(amount)
            w.submitBtn.performClick()
            assertEquals(msg, toast())
        }
        // An amount of 100 passes these form checks, so the toast awaited next comes after
        // submitting and asks for an Alipay binding.
        w.tvWithdrawAmount.setText("100")
        w.submitBtn.performClick()
        idleUntil { toast() == "请先绑定支付宝账号" }
        val b = Robolectric.buildActivity(BindAliPayActivity::class.java).setup().get().binding!!
        // The bind form checks the account first, then the real name.
        b.submitBtn.performClick()
        assertEquals("请输入支付宝账户", toast())
        b.tvAlipayAccount.setText("a@b.c")
        b.submitBtn.performClick()
        assertEquals("请输入真实姓名", toast())
    }

    @Test
    fun sharesArePaged() {
        loginAs("13900070006")
        // Twenty-one accounts, numbered 10 through 30, are each invited by this user. The first
        // page shows 20 and loading more adds the 21st.
        for (i in 10..30) loginAs("139000701$i").also { server.invite("139000701$i", "13900070006") }
        val a = mine("13900070006", "我的分享", ShareHistoryActivity::class.java)
        idleUntil { a.adapter.itemCount == 20 }
        a.binding!!.refreshLayout.autoLoadMore()
        idleUntil { a.adapter.itemCount == 21 }
    }

    @Test
    fun supplyDemandHistoryAgreeClosesLoaderAndReloads() {
        val publisher = loginAs("13800138001").token
        assertEquals(true, call("/v1/supplyAndDemand/createTask", mapOf("taskName" to "采购纸箱", "taskPrice" to 10000), publisher).success)
        val page = call("/v1/supplyAndDemand/getTaskPageList", mapOf("pageSize" to 100), publisher).data!!
        // Gson reads JSON numbers into a Map as Double, hence the conversion of the task id. The
        // task is found among up to 100 of the publisher's tasks.
        val id = ((Gson().fromJson(page, Map::class.java)["records"] as List<Map<*, *>>).first { it["taskName"] == "采购纸箱" }["id"] as Double).toInt()
        // A second account takes the task, so the publisher's history has one entry awaiting
        // review.
        assertEquals(true, call("/v1/supplyAndDemand/take/$id", token = loginAs("13800138002").token).success)
        val a = mine("13800138001", "承接信息", SupplyDemandHistoryActivity::class.java)
        val rv = a.binding!!.recyclerView
        idleUntil { rv.adapter!!.itemCount == 1 }
        assertEquals("待审核", a.viewModel.allRecords[0].takeStatusName)
        row(rv, 0).findViewById<View>(R.id.tv_agree)!!.performClick()
        confirm()
        // Agreeing and confirming must both change the status and close the wait dialog shown
        // during the request.
        idleUntil { a.viewModel.allRecords.getOrNull(0)?.takeStatusName == "已通过" && BaseDialog.getRunningDialogList().none { it is WaitDialog } }
    }

    @Test
    fun vipOrderOpensPayPageAndStaysUnpaidOnReturn() {
        // next() keeps the controller so the screen can be paused and resumed later.
        val c = openMain("13900070007", 2).let { it.mineFragment.requireView().tap("立即开通"); next(VIPIntroduceActivity::class.java) }
        val b = c.get().binding!!
        idleUntil { b.llVipTypes.childCount == 3 }
        b.llVipTypes.getChildAt(0).performClick()
        b.tvBuyBtn.performClick()
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val url = shadowOf(app).nextStartedActivity.getStringExtra(kWebUrlString)!!
        // Only the part before the last path segment is compared. The pay page must lie under the
        // server's /pay/ path, whatever its last segment.
        assertEquals(server.baseUrl() + "/pay/", url.substringBeforeLast('/') + "/")
        // Pausing and resuming stands for coming back from the pay page. With no payment made, the
        // screen reports the payment as unfinished and the user stays without VIP.
        c.pause().resume()
        idleUntil { toast() == "支付未完成" }
        assertFalse(AccountManager.user!!.isTrialOrVIP())
        assertEquals("未开通会员", b.tvAccountLevel.text)
    }
}
