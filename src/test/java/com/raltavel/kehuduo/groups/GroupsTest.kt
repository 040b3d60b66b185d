/*
 * Drives the business-group screens under Robolectric: each test signs in with its own phone
 * number through openMain, reaches the group list from Home's business grid, and clicks on to the
 * intro, chat, info and member screens. The helpers below wrap the steps that recur: selecting a
 * pager tab and waiting for its rows, reading row titles, waiting for the newest DialogX message
 * dialog and pressing its positive button. Tests change server state partway through with
 * server.makeVip and direct call requests. The steps must therefore run in the order written,
 * because each join click acts on whatever the server holds at that moment.
 */
package com.raltavel.kehuduo.groups

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.BaseDialog
import com.raltavel.kehuduo.AppTestBase
import com.raltavel.kehuduo.R
import com.raltavel.kehuduo.basic.common.AccountManager
import com.raltavel.kehuduo.basic.common.RongIMManager
import com.raltavel.kehuduo.ui.groups.ConversationActivity
import com.raltavel.kehuduo.ui.groups.GroupInfoActivity
import com.raltavel.kehuduo.ui.groups.GroupIntroduceActivity
import com.raltavel.kehuduo.ui.groups.GroupListActivity
import com.raltavel.kehuduo.ui.groups.GroupMembersListActivity
import com.raltavel.kehuduo.ui.groups.kGroupIdKey
import com.raltavel.kehuduo.ui.mine.VIPIntroduceActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import kehuduo.stubserver.makeVip

/** Business groups. */
class GroupsTest : AppTestBase() {
    /**
     * Child 2 is the third tile of the business grid. The click only records a start, and
     * startNext is then asked for the GroupListActivity it launched.
     */
    private fun groups(phone: String): GroupListActivity {
        val home = openMain(phone).homeFragment.requireView()
        home.findViewById<View>(R.id.develop_business_view).findViewById<RecyclerView>(R.id.recycler_view).getChildAt(2).performClick()
        return startNext(GroupListActivity::class.java)
    }

    /**
     * The page fragment is taken from the PageAdapter at the same index as the selected tab. The
     * wait means callers always receive a list with at least one row laid out.
     */
    private fun GroupListActivity.rows(tab: Int): RecyclerView {
        binding!!.pager.currentItem = tab
        val rows = (binding!!.pager.adapter as GroupListActivity.PageAdapter).fragments[tab].binding!!.recyclerView
        idleUntil { rows.childCount > 0 }
        return rows
    }

    /**
     * Only attached children are read, in screen order, so rows scrolled out of view are not part
     * of the result.
     */
    private fun names(rows: RecyclerView) = (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.tv_group_name).text.toString() }

    /**
     * The check is made on the last running dialog, because the click that was just made raises
     * the newest one. Any other dialog type on top keeps the wait going.
     */
    private fun dialog(): MessageDialog {
        idleUntil { BaseDialog.getRunningDialogList().lastOrNull() is MessageDialog }
        return BaseDialog.getRunningDialogList().last() as MessageDialog
    }

    private fun MessageDialog.ok() = dialogView.findViewById<View>(com.kongzue.dialogx.R.id.btn_selectPositive).performClick()

    /**
     * Both tab and row are zero-based: tab indexes the pager and row indexes the visible children
     * of that tab's list.
     */
    private fun intro(phone: String, tab: Int, row: Int): GroupIntroduceActivity {
        groups(phone).rows(tab).getChildAt(row).performClick()
        return startNext(GroupIntroduceActivity::class.java)
    }

    /**
     * Used where the next screen starts only after a network answer. It waits until a start has
     * been recorded, whereas startNext is called directly after clicks that start a screen at
     * once.
     */
    private fun <T : Activity> awaitNext(cls: Class<T>): T {
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        return startNext(cls)
    }

    @Test
    fun tabsListTheirGroupsRowsOpenTheIntroAndTheCheckResultShows() {
        val list = groups("13900050001")
        val first = list.rows(0)
        assertEquals(listOf("食品饮料经销商交流群", "家装建材老板圈"), names(first))
        // On this fresh account no licence is on file, so the first row's join button raises the
        // prompt dialog instead of opening a screen.
        first.getChildAt(0).findViewById<View>(R.id.tv_btn).performClick()
        assertEquals("请先提交营业执照", dialog().message)
        assertEquals(listOf("北京朝阳商家联盟"), names(list.rows(1)))
        // Tab 2's first row opens the intro of the paid group straight from the list.
        list.rows(2).getChildAt(0).performClick()
        assertEquals("优质货源对接VIP群", startNext(GroupIntroduceActivity::class.java).binding!!.tvGroupName.text.toString())
    }

    @Test
    fun licenceIsAskedForAndUploadedThenJoiningOpensTheChat() {
        // Tab 0, row 0 is the group that asks for a business licence before joining.
        val intro = intro("13900050002", 0, 0)
        intro.binding!!.tvBtn.performClick()
        // Confirming leads into picking a picture. The upload toast is awaited before the second
        // click, and only that second click opens the chat.
        dialog().ok()
        pickPicture(intro)
        idleUntil { toast() == "上传成功，等待审核" }
        intro.binding!!.tvBtn.performClick()
        assertEquals("食品饮料经销商交流群", awaitNext(ConversationActivity::class.java).toolbar!!.centerTextView.text.toString())
    }

    @Test
    fun aPaidGroupLeadsToVipAndAVipJoins() {
        val intro = intro("13900050003", 2, 0)
        intro.binding!!.tvBtn.performClick()
        dialog().apply { assertEquals("请先支付入群费用", message) }.ok()
        // Reading nextStartedActivity consumes the recorded VIP screen start, so the later
        // awaitNext waits for the chat start instead.
        assertEquals(VIPIntroduceActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // The membership is granted on the server while the intro stays open, and the next click
        // picks it up.
        server.makeVip("13900050003", "vipType_001")
        intro.binding!!.tvBtn.performClick()
        awaitNext(ConversationActivity::class.java)
    }

    @Test
    fun aMemberReentersTheChatFromTheIntro() {
        val intro = intro("13900050008", 0, 1)
        intro.binding!!.tvBtn.performClick()
        awaitNext(ConversationActivity::class.java)
        // The first click joined the group. The second click on the same intro must open the chat
        // again for someone who is already a member.
        intro.binding!!.tvBtn.performClick()
        assertEquals("家装建材老板圈", awaitNext(ConversationActivity::class.java).toolbar!!.centerTextView.text.toString())
    }

    @Test
    fun chatConnectsAndShowsTheGroupInfoAndMembers() {
        // Forcing the flag false opens the chat while disconnected, and the wait below checks that
        // the connection comes back after the chat opens.
        RongIMManager.isConnected = false
        intro("13900050004", 0, 1).binding!!.tvBtn.performClick()
        val chat = awaitNext(ConversationActivity::class.java)
        idleUntil { RongIMManager.isConnected }
        chat.toolbar!!.rightTextView.performClick()
        val info = startNext(GroupInfoActivity::class.java)
        // This group has three members, so both the info screen and the full member list wait for
        // three rows.
        idleUntil { info.binding!!.recyclerView.childCount == 3 }
        assertEquals("家装建材老板圈", info.binding!!.tvGroupName.text.toString())
        info.binding!!.tvTapToMore.performClick()
        val members = startNext(GroupMembersListActivity::class.java).binding!!
        idleUntil { members.recyclerView.childCount == 3 }
    }

    @Test
    fun quitLeavesTheGroupClosesTheInfoAndTheIntroJoinsAgain() {
        val intro = intro("13900050006", 2, 0)
        // The VIP status is set after the intro has opened but before the click, so joining the
        // paid group succeeds.
        server.makeVip("13900050006", "vipType_001")
        intro.binding!!.tvBtn.performClick()
        awaitNext(ConversationActivity::class.java).toolbar!!.rightTextView.performClick()
        val info = startNext(GroupInfoActivity::class.java)
        info.binding!!.tvQuitGroupBtn.performClick()
        dialog().apply { assertEquals("确定要退出该群组吗？", message) }.ok()
        // The info screen finishing marks the end of the quit. The member list is then fetched
        // directly, and the phone must not appear anywhere in its raw data string.
        idleUntil { info.isFinishing }
        assertFalse("13900050006" in call("/v1/group/getMemberPageList", mapOf("groupId" to 4), AccountManager.token).data!!)
        intro.binding!!.tvBtn.performClick()
        awaitNext(ConversationActivity::class.java)
    }

    @Test
    fun memberListPagesToTheEnd() {
        // Twenty accounts, numbered 10 through 29, join group 3, bringing it to 21 members: one
        // page of 20 and a second page holding one.
        for (i in 10..29) call("/v1/group/add", mapOf("groupId" to 3), loginAs("139000500$i").token)
        loginAs("13900050005")
        // The screen is built directly with the group id in the extra instead of being reached by
        // navigation.
        val members = Robolectric.buildActivity(GroupMembersListActivity::class.java, Intent().putExtra(kGroupIdKey, 3)).setup().get()
        idleUntil { members.viewModel.allMembers.size == 20 }
        idleUntil { members.binding!!.refreshLayout.autoLoadMore() } // once the first page's refresh has closed
        idleUntil { members.viewModel.allMembers.size == 21 }
        // Turning the nicknames into a set checks that the second page repeated no member of the
        // first.
        assertEquals(21, members.viewModel.allMembers.map { it.nickname }.toSet().size)
        assertTrue(members.viewModel.apiResult.value!!.isNoMore())
    }
}
