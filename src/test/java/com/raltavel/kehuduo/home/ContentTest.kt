/*
 * Tests the five screens behind Home's second tile grid, which openTile reaches by index: tutorial
 * 0, visitors 1, posters 2, articles 3, videos 4. Each test opens the grid for its own account,
 * waits for all five tiles, clicks one and takes the activity it launched. Rows are looked up by
 * adapter position after idling the main looper, because binding happens later than the data
 * change. Sharing is checked by replacing a screen's wxApi with a dynamic proxy, which records the
 * webpage URL of each request instead of reaching WeChat.
 */
package com.raltavel.kehuduo.home

import android.app.Activity
import android.content.ClipboardManager
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.raltavel.kehuduo.AppTestBase
import com.raltavel.kehuduo.R
import com.raltavel.kehuduo.basic.common.AccountManager
import com.raltavel.kehuduo.databinding.VisitorsListItemBinding
import com.raltavel.kehuduo.repositories.Status
import com.raltavel.kehuduo.ui.common.WebViewActivity
import com.raltavel.kehuduo.ui.home.ArticleDetailActivity
import com.raltavel.kehuduo.ui.home.ArticleListActivity
import com.raltavel.kehuduo.ui.home.TutorialActivity
import com.raltavel.kehuduo.ui.home.VideoDetailActivity
import com.raltavel.kehuduo.ui.home.VideosListActivity
import com.raltavel.kehuduo.ui.home.VisitorDetailActivity
import com.raltavel.kehuduo.ui.home.VisitorsActivity
import com.raltavel.kehuduo.ui.poster.DailyPosterActivity
import com.raltavel.kehuduo.ui.poster.PosterDetailActivity
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy
import java.time.LocalDate
import java.time.YearMonth

/** The content screens behind Home's second tile grid. */
class ContentTest : AppTestBase() {
    private fun <T : Activity> openTile(phone: String, index: Int, cls: Class<T>): T {
        val grid = openMain(phone).homeFragment.requireView().findViewById<View>(R.id.normal_functions_view)
            .findViewById<RecyclerView>(R.id.recycler_view)
        // Waiting for exactly five tiles ensures that the index refers to a tile already bound.
        idleUntil { grid.childCount == 5 }
        grid.getChildAt(index).performClick()
        return startNext(cls)
    }

    /**
     * Counts what the adapter holds rather than the laid-out children, so items out of view count
     * too.
     */
    private val RecyclerView.items get() = adapter!!.itemCount

    /**
     * Idling first lets pending layout bind the holder. The !! fails the test if position i still
     * has no holder.
     */
    private fun RecyclerView.row(i: Int): View {
        shadowOf(Looper.getMainLooper()).idle()
        return findViewHolderForAdapterPosition(i)!!.itemView
    }

    /** Stands between the screen and the WeChat SDK, keeping the webpage URLs the screen sends. */
    private fun wxRecorder(sent: MutableList<String>) = Proxy.newProxyInstance(IWXAPI::class.java.classLoader, arrayOf(IWXAPI::class.java)) { _, _, a ->
        sent += ((a[0] as SendMessageToWX.Req).message.mediaObject as WXWebpageObject).webpageUrl
        // The handler ignores which method was called. It reads the first argument as a webpage
        // share request and always answers true.
        true
    } as IWXAPI

    @Test
    fun tutorialCardsOpenTheVideoOrThePage() {
        val cards = openTile("13900020011", 0, TutorialActivity::class.java).binding!!.llContent
        idleUntil { cards.childCount == 3 }
        cards.getChildAt(0).performClick()
        // Card 0 carries a video and card 1 a page, and the launched activity shows which is
        // which. Both URLs are built on the server's base URL.
        assertEquals(server.baseUrl() + "/oss-files/media/guide.mp4", startNext(VideoDetailActivity::class.java).binding!!.fullscreenVideoView.url)
        cards.getChildAt(1).performClick()
        assertEquals(server.baseUrl() + "/oss-files/pages/guide.html", startNext(WebViewActivity::class.java).intent.getStringExtra("webUrlString"))
    }

    @Test
    fun videosOfACategoryPlayAndShareToWeChat() {
        val b = openTile("13900020012", 4, VideosListActivity::class.java).binding!!
        // The default listing shows five categories and four videos. Choosing category 2 narrows
        // the list to one video.
        idleUntil { b.recyclerViewCategory.items == 5 && b.recyclerView.items == 4 }
        b.recyclerViewCategory.row(2).performClick()
        idleUntil { b.recyclerView.items == 1 }
        b.recyclerView.row(0).performClick()
        val player = startNext(VideoDetailActivity::class.java)
        assertTrue(player.binding!!.fullscreenVideoView.isPlaying)
        val sent = mutableListOf<String>()
        // The recorder must replace the player's API before the share click, or the request would
        // go to the real SDK.
        player.wxApi = wxRecorder(sent)
        player.toolbar!!.rightTextView.performClick()
        // The shared link carries the video id 2, its type and the current user's id.
        assertEquals(listOf("https://share.example/auth?id=2&type=video&userId=${AccountManager.user!!.id}"), sent)
    }

    @Test
    fun articlesOfACategoryOpenTheirPageAndShare() {
        val b = openTile("13900020013", 3, ArticleListActivity::class.java).binding!!
        idleUntil { b.recyclerViewCategory.items == 5 && b.recyclerView.items == 5 }
        b.recyclerViewCategory.row(2).performClick()
        idleUntil { b.recyclerView.items == 2 }
        // After filtering to category 2, which has two articles, a pull-to-refresh must keep the
        // filter: the count is still 2 once refreshing stops.
        b.refreshLayout.autoRefresh()
        idleUntil { b.recyclerView.items == 2 && !b.refreshLayout.isRefreshing }
        b.recyclerView.row(0).performClick()
        val page = startNext(ArticleDetailActivity::class.java)
        // articleInfo arrives from a request, so the title and body are checked only after it is
        // set.
        idleUntil { page.articleInfo != null }
        assertEquals("三招让陌生客户愿意听你说完第一句话", page.toolbar!!.centerTextView.text)
        // The shadow WebView keeps the last loadDataWithBaseURL call, which holds the article
        // body's HTML.
        assertTrue(shadowOf(page.binding!!.webview).lastLoadDataWithBaseURL.data.startsWith("<p>电话销售最难的是开场"))
        val sent = mutableListOf<String>()
        page.wxApi = wxRecorder(sent)
        page.toolbar!!.rightTextView.performClick()
        assertEquals(listOf("https://share.example/auth?id=1&type=article&userId=${AccountManager.user!!.id}"), sent)
    }

    @Test
    fun visitorsCountsMonthsDialWeChatAndDetailLog() {
        val a = openTile("13900020014", 1, VisitorsActivity::class.java)
        val b = a.binding!!
        // The expected counts are worked out from visits 0, 1, 3 and 40 days old, so the
        // assertions hold on any date. inMonth(back) counts those that fall back months before the
        // current month. For example, on the 20th, ages 0, 1 and 3 stay in the current month (3),
        // and age 40 lands in the previous month (1).
        fun inMonth(back: Long) = listOf(0L, 1, 3, 40).count { YearMonth.from(LocalDate.now().minusDays(it)) == YearMonth.now().minusMonths(back) }
        idleUntil { b.tvTotalVisitorsCount.text.isNotEmpty() && b.recyclerView.items == inMonth(0) }
        // Only the visit aged 0 counts as today, and all four count toward the total.
        assertEquals("1", b.tvTodayVisitorsCount.text)
        assertEquals("4", b.tvTotalVisitorsCount.text)
        val row = VisitorsListItemBinding.bind(b.recyclerView.row(0))
        row.ivBtnPhone.performClick()
        assertEquals("tel:13911112222", shadowOf(app).nextStartedActivity.dataString)
        // The WeChat button both launches the WeChat package and copies the visitor's number to
        // the clipboard.
        row.ivBtnWechat.performClick()
        assertEquals("com.tencent.mm", shadowOf(app).nextStartedActivity.component!!.packageName)
        assertEquals("13911112222", app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)
        row.root.performClick()
        val log = startNext(VisitorDetailActivity::class.java).binding!!.llContent
        idleUntil { log.childCount == 2 }

        var loads = 0
        a.viewModel.apiResult.observeForever { if (it.id == a.viewModel.APIIDLoadVisitors && it.status == Status.Success) loads++ }
        // observeForever can deliver the current value as soon as the observer attaches, so the
        // counter is reset to ignore that replay.
        loads = 0
        b.llSelectDate.performClick()
        pick(1)
        // Only a successful answer to the visitors request counts. After pick(1), the list must
        // match the month one before the current one.
        idleUntil { loads > 0 }
        assertEquals(inMonth(1), b.recyclerView.items)
    }

    @Test
    fun aPosterTabLeftBeforeItsAnswerShowsItsOwnPosters() {
        val a = openTile("13900020016", 2, DailyPosterActivity::class.java)
        idleUntil { a.fragments[0].binding!!.recyclerView.items == 2 }
        // Selecting tab 1 and then straight back starts tab 1's request while that tab is left.
        a.binding!!.tabs.getTabAt(1)!!.select(); a.binding!!.tabs.getTabAt(0)!!.select()
        // The late answer must still land in records for index 1 and fill tab 1's grid, not tab
        // 0's.
        idleUntil { a.viewModel.allRecords[1].isNotEmpty() }
        assertEquals(1, a.fragments[1].binding!!.recyclerView.items)
    }

    @Test
    fun postersByTabAndAPersonalPosterAfterTheQrCodeUpload() {
        val a = openTile("13900020015", 2, DailyPosterActivity::class.java)
        fun grid(i: Int) = a.fragments[i].binding!!.recyclerView
        idleUntil { grid(0).items == 2 }
        a.binding!!.tabs.getTabAt(3)!!.select()
        // Tab 3 holds one poster, whose detail first shows the shared poster image.
        idleUntil { grid(3).items == 1 }
        grid(3).row(0).performClick()
        val d = startNext(PosterDetailActivity::class.java)
        assertEquals(server.baseUrl() + "/oss-files/img/poster1.png", d.viewModel.posterImgUrl)
        // The right toolbar button leads to picking a QR code picture. Once it is uploaded, the
        // poster URL changes to a file named after the user's id.
        d.toolbar!!.rightTextView.performClick()
        pickPicture(d)
        idleUntil { d.viewModel.posterImgUrl!!.endsWith("/poster/${AccountManager.user!!.id}-4.png") }
        // The user's QR code image now points under the server's app files.
        assertTrue(AccountManager.user!!.qrCodeImg!!.startsWith(server.baseUrl() + "/oss-files/app/"))
    }
}
