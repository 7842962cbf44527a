/*
 * Robolectric tests of the account-trading screens against the per-test ApiServer: the deal centre
 * list with paging, pickers and filter popup, the deal detail page, collections, the selling
 * screen, the real-name form and the small-accounts page. Each test starts a screen, waits for
 * server answers, then checks row ids, shown texts, toasts, dialogs and the intents the screen
 * starts. The helpers find the deal centre as the main activity's second fragment, open detail
 * pages through BaseFragmentActivity with type 9, and read the latest popup or dialog from
 * Robolectric shadows. Many checks depend on the ids and fields of the server's seeded deals,
 * collections and users.
 */
package com.ralretix.core

import android.app.Activity
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.fastjson.JSONArray
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gushenge.core.beans.Collection
import com.gushenge.core.beans.Deal
import com.ralretix.core.activities.BaseFragmentActivity
import com.ralretix.core.activities.BrowserActivity
import com.ralretix.core.activities.DealCollectionActivity
import com.ralretix.core.activities.GameDetailActivity
import com.ralretix.core.activities.LoginActivity
import com.ralretix.core.activities.MainActivity
import com.ralretix.core.shanyun.activity.ShellShanYunActivity
import com.ralretix.core.shanyun.activity.ShiMingWanActivity
import com.ralretix.core.shanyun.activity.SmallAccountManagerAiWanActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class DealTest : AppTest() {
    /**
     * The second fragment of the main activity holds the deal centre, and setup() has already
     * created its view.
     */
    private fun dealCentre(): View = start<MainActivity>().supportFragmentManager.fragments[1].requireView()

    /**
     * Ids in adapter order, so one assertion checks both which deals arrived and their order.
     */
    private fun ids(list: RecyclerView) = data(list).map { (it as Deal).id }

    /** Waits for the list's refresh layout to finish its animation: it starts no new load before. */
    private fun settled(view: View) = waitFor { view.findViewById<SmartRefreshLayout>(R.id.refresh).state == RefreshState.None }

    /**
     * With type 9 and an id, BaseFragmentActivity shows that deal's detail.
     */
    private fun detail(id: String): View = start<BaseFragmentActivity>(Intent().putExtra("type", 9).putExtra("id", id)).window.decorView

    /** Opens the page and makes it again, as a rotation does. */
    private fun rotated(intent: Intent): View =
        Robolectric.buildActivity(BaseFragmentActivity::class.java, intent.setClass(app, BaseFragmentActivity::class.java)).setup().recreate().get().window.decorView

    /**
     * The !! fails the test when the started intent carries no component.
     */
    private fun opened(): String = started().component!!.className

    /**
     * Cast to the appcompat AlertDialog so its buttons and message can be read.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    /** The images the preview holds, and the index of the one it shows. */
    private fun preview(): Pair<List<*>, Int> {
        // The preview dialog's content holds the ViewPager2 as its first child: its adapter data
        // is the image list and currentItem the shown index.
        val pager = ShadowDialog.getLatestDialog().findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewPager2
        return (pager.adapter as BaseQuickAdapter<*, *>).data to pager.currentItem
    }

    private fun openFilter(view: View): View {
        click(view.findViewById(R.id.sbFilter))
        // The filter opens as a popup window, not a dialog, so it is read from the application's
        // latest popup.
        return shadowOf(app).latestPopupWindow.contentView
    }

    /** Picks the option at index in the open popup and submits it. */
    private fun choose(index: Int) {
        // Read again on each call, so it acts on whichever picker was opened last.
        val popup = shadowOf(app).latestPopupWindow.contentView
        // rows() lays the option list out first, so the option view exists to be clicked.
        click(rows(popup.findViewById(R.id.rvPlatform))[index])
        click(popup.findViewById(R.id.btSubmit))
    }

    @Test
    fun dealListLoadsPagesUntilTheLast() {
        val view = dealCentre()
        val list = view.findViewById<RecyclerView>(R.id.rvList)
        // The first page holds three deals, in this order.
        waitFor { ids(list) == listOf("9004", "9005", "9002") }
        // close stays hidden in the deal centre, while a BaseFragmentActivity started without a
        // type shows it.
        assertEquals(View.GONE, view.findViewById<View>(R.id.close).visibility)
        val refresh = view.findViewById<SmartRefreshLayout>(R.id.refresh)
        // Waiting until the refresh layout settles keeps autoLoadMore from being ignored
        // mid-animation.
        settled(view)
        refresh.autoLoadMore()
        // The second page adds two deals: 3 + 2 = 5.
        waitFor { ids(list).size == 5 }
        settled(view)
        refresh.autoLoadMore()
        // A third load brings nothing, shows the no-more toast and leaves the count at 5.
        waitForToast("没有更多了")
        assertEquals(5, ids(list).size)
    }

    @Test
    fun platformSortAndFilterPopupsRefreshTheList() {
        val view = dealCentre()
        val list = view.findViewById<RecyclerView>(R.id.rvList)
        waitFor { ids(list).size == 3 }
        settled(view)
        click(view.findViewById(R.id.sbPlatform))
        // Platform option 1 narrows the list to 9004, 9001, 9003 and puts the chosen label on the
        // button.
        choose(1)
        waitFor { ids(list) == listOf("9004", "9001", "9003") }
        assertEquals("安卓端", texts(view.findViewById(R.id.sbPlatform))[0])
        settled(view)
        click(view.findViewById(R.id.sbSort))
        choose(1)
        // Sort option 1 gives the same three deals in reverse order.
        waitFor { ids(list) == listOf("9003", "9001", "9004") }
        settled(view)
        val filter = openFilter(view)
        // A key word plus a value in the first price field leave only 9001, on top of the platform
        // and sort already chosen.
        filter.findViewById<EditText>(R.id.etKey).setText("星海")
        filter.findViewById<EditText>(R.id.etsMoney).setText("100")
        click(filter.findViewById(R.id.btSubmit))
        waitFor { ids(list) == listOf("9001") }
    }

    @Test
    fun aFailingFirstPageEmptiesTheListAndShowsWhy() {
        val view = dealCentre()
        val list = view.findViewById<RecyclerView>(R.id.rvList)
        waitFor { ids(list).size == 3 }
        settled(view)
        val filter = openFilter(view)
        // Letters in the second price field make the first page fail with a price-format toast.
        filter.findViewById<EditText>(R.id.eteMoney).setText("abc")
        click(filter.findViewById(R.id.btSubmit))
        waitForToast("价格格式不正确")
        // A failed first page empties the list rather than keeping the earlier rows, and its only
        // row is the empty view.
        assertEquals(0, ids(list).size)
        assertEquals(listOf("暂无数据"), texts(rows(list)[0]))
    }

    @Test
    fun dealTabsAndNoticeOpenTheirPagesBehindLogin() {
        val view = dealCentre()
        // Tiles 0 and 2 open page types 5 and 6, tile 1 needs a login before the selling screen,
        // and tile 3 opens collections.
        val tabs = rows(view.findViewById(R.id.rvFun))
        click(tabs[0])
        assertEquals(5, started().getIntExtra("type", 0))
        click(tabs[1])
        assertEquals(LoginActivity::class.java.name, opened())
        login()
        click(tabs[1])
        assertEquals(ShellShanYunActivity::class.java.name, opened())
        click(tabs[2])
        assertEquals(6, started().getIntExtra("type", 0))
        click(tabs[3])
        assertEquals(DealCollectionActivity::class.java.name, opened())
        click(view.findViewById(R.id.titleMore))
        assertEquals(7, started().getIntExtra("type", 0))
        // Each page type shows its own title text.
        val pages = mapOf(5 to "成交动态", 6 to "我的订单", 7 to "交易须知")
        pages.forEach { (type, title) ->
            assertTrue(texts(start<BaseFragmentActivity>(Intent().putExtra("type", type)).window.decorView).contains(title))
        }
        // Without a type extra the page shows close, unlike the deal centre.
        assertEquals(View.VISIBLE, start<BaseFragmentActivity>().findViewById<View>(R.id.close).visibility)
    }

    @Test
    fun dealDetailFillsEveryFieldAndMarksSoldAccounts() {
        // Built through rotated, so the fields are checked on a recreated activity.
        val page = rotated(Intent().putExtra("type", 9).putExtra("id", "9001"))
        waitFor { texts(page).contains("账号名称: 星辰 ") }
        // A dialog was created, but it must not be showing once the page has loaded.
        assertFalse(dialog().isShowing)
        assertTrue(
            texts(page).containsAll(
                listOf(
                    "星海满级号", "全图鉴", "¥300", "上架时间: 2026-12-01", "操作系统: Android", "账号区服: 星海1服",
                    "此账号已创建120天,累计充值2000元", "已注册400天", "2\n 出售中", "5\n 已卖出", "立即购买"
                )
            )
        )
        // Tapping the second image previews all of the deal's images, opened at index 1.
        click(rows(page.findViewById(R.id.rvImages))[1])
        assertEquals(listOf("https://img.store.example/deal/9001a.png", "https://img.store.example/deal/9001b.png") to 1, preview())
        // For 9001 the other-deals list holds only 9002.
        assertEquals(listOf("9002"), ids(page.findViewById(R.id.rvOthers)))
        val sold = detail("9003")
        // Deal 9003 is sold: the page shows the sold text and hides ivDealReview.
        waitFor { texts(sold).contains("角色已出售") }
        assertEquals(View.GONE, sold.findViewById<View>(R.id.ivDealReview).visibility)
        login()
        // Even logged in, buying a sold deal only gives the sold toast.
        click(sold.findViewById(R.id.start))
        assertEquals("角色已出售", toast())
    }

    @Test
    fun aDetailThatFailsToLoadOffersToReload() {
        val page = detail("9100")
        // The ?. chain keeps the check false until a dialog with a message exists.
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<android.widget.TextView>(android.R.id.message)?.text == "商品不存在" }
        // Renaming the first seeded deal to 9100 lets the retry load the same id.
        server.deals[0]["id"] = "9100"
        click(dialog().getButton(AlertDialog.BUTTON_POSITIVE))
        waitFor { texts(page).contains("账号名称: 星辰 ") }
    }

    @Test
    fun dealDetailCollectsSharesAndBuys() {
        val page = detail("9002")
        waitFor { texts(page).contains("立即购买") }
        // Logged out, buy opens login while collect only shows a toast.
        click(page.findViewById(R.id.start))
        assertEquals(LoginActivity::class.java.name, opened())
        click(page.findViewById(R.id.collect))
        waitForToast("请先登录")
        login()
        click(page.findViewById(R.id.collect))
        waitForToast("收藏成功")
        // Collecting switches the icon to its filled drawable and the server records user 1 with
        // deal 9002.
        assertEquals(R.drawable.game_xq_collect_true, shadowOf(page.findViewById<android.widget.ImageView>(R.id.collect).drawable).createdFromResId)
        assertTrue(server.collections.any { it["uid"] == "1" && it["id"] == "9002" })
        click(page.findViewById(R.id.collect))
        waitForToast("已取消收藏")
        // base_url is read back to build the expected share and contact URLs.
        val base = app.getSharedPreferences("settings", 0).getString("base_url", "")
        click(page.findViewById(R.id.share))
        // Share starts a chooser whose EXTRA_INTENT text is title, description, first image and
        // the deal's info link, one per line.
        val shared = started().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)
        assertEquals("星海新手号\n送坐骑\nhttps://img.store.example/deal/9002.png\n$base/?ct=trade&ac=info&id=9002", shared)
        // The title bar's third child opens the browser on the help page.
        click((page.findViewById<ViewGroup>(R.id.titleView)).getChildAt(2))
        val contact = started()
        assertEquals(listOf(BrowserActivity::class.java.name, "联系客服", "$base/?ct=app&ac=problem"), listOf(contact.component!!.className, contact.getStringExtra("title"), contact.getStringExtra("url")))
        click(page.findViewById(R.id.btGameDetail))
        assertEquals("101", started().getStringExtra("gid"))
        click(page.findViewById(R.id.start))
        val buy = started()
        // Logged in, buy opens page type 8, and its recreated page shows the deal's title and
        // price.
        assertEquals(8, buy.getIntExtra("type", 0))
        assertTrue(texts(rotated(buy)).contains("星海新手号\n¥50"))
        // With deal 9004's images emptied, the share text keeps an empty line where the image URL
        // would be.
        server.deals.first { it["id"] == "9004" }["images"] = JSONArray()
        val bare = detail("9004")
        waitFor { texts(bare).contains("立即购买") }
        click(bare.findViewById(R.id.share))
        assertTrue(started().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("王城城主号\n满级城池\n\n"))
        click(bare.findViewById(R.id.start))
        // Buying still works for a deal with no images.
        assertEquals(8, started().getIntExtra("type", 0))
    }

    @Test
    fun collectionsListCancelsWhenTheServerAgreesAndOpensRows() {
        // Logged out, the page only shows a toast, so it is started again after login.
        start<DealCollectionActivity>()
        waitForToast("请先登录")
        login()
        val page = start<DealCollectionActivity>()
        // The page's content view is the list itself.
        val list = page.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as RecyclerView
        waitFor { data(list).size == 3 }
        val rows = rows(list)
        assertTrue(texts(rows[0]).containsAll(listOf("星海传说", "320M | 角色扮演 ", "取消收藏")))
        assertEquals(listOf("月卡兑换券", "500积分", "取消收藏"), texts(rows[1]))
        // Row 2 is a deal and opens its detail, while the game row's root opens the game page.
        click(rows[2])
        assertEquals("9001", started().getStringExtra("id"))
        click(rows[0].findViewById(R.id.root))
        assertEquals(GameDetailActivity::class.java.name, opened())
        // The first answer is in before the second tap, and both are handled after it.
        rows[0].findViewById<View>(R.id.start).performClick()
        // Real time, not looper time, so the server thread can answer while the main looper runs
        // nothing.
        Thread.sleep(300)
        rows[1].findViewById<View>(R.id.btGet).performClick()
        // Both cancels succeed, leaving only the row for deal 9001.
        waitFor { data(list).size == 1 }
        assertEquals("取消成功", toast())
        assertEquals("9001", (data(list)[0] as Collection).goods_id)
        // With the server's collections cleared, the cancel is refused with a toast and the row
        // stays.
        server.collections.clear()
        click(rows(list)[0].findViewById(R.id.start))
        waitForToast("未收藏")
        assertEquals(1, data(list).size)
    }

    @Test
    fun sellingScreenNoticePickersAndImageGrid() {
        val sell = start<ShellShanYunActivity>()
        // Starting the selling screen shows its notice dialog at once.
        val notice = dialog()
        click(notice.getButton(AlertDialog.BUTTON_NEGATIVE))
        // Declining the notice leaves get_cdk unclickable with the grey background.
        assertFalse(sell.findViewById<View>(R.id.get_cdk).isClickable)
        assertEquals(R.drawable.button_bj_grey, shadowOf(sell.findViewById<View>(R.id.get_cdk).background).createdFromResId)
        // Logged out, the game picker shows the no-games toast and sends the user to login.
        click(sell.findViewById(R.id.pop_choose))
        assertEquals("暂无游戏", toast())
        assertEquals(LoginActivity::class.java.name, opened())
        click(sell.findViewById(R.id.choose_admin))
        assertEquals("该账户下没有游戏小号", toast())
        val grid = sell.findViewById<RecyclerView>(R.id.rvImages)
        // The image grid begins with only its add tile.
        assertEquals(1, grid.adapter!!.itemCount)
        pick(sell, grid, 3)
        // Three picked images plus the add tile make 4 rows.
        assertEquals(4, grid.adapter!!.itemCount)
        click(rows(grid).last())
        // A cancelled picker leaves the grid as it was.
        shadowOf(sell).receiveResult(shadowOf(sell).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        idle()
        assertEquals(4, grid.adapter!!.itemCount)
        click(rows(grid)[1])
        // Tapping image 1 previews the three picked images at index 1.
        assertEquals((0..2).map { "content://photos/$it" } to 1, preview())
        pick(sell, grid, 7)
        // Picking 7 more leaves 6 rows, so the grid does not grow with every image picked.
        assertEquals(6, grid.adapter!!.itemCount)
        // A second selling screen is started only so its notice can be accepted, which leads to
        // the real-name page.
        click(start<ShellShanYunActivity>().let { dialog().getButton(AlertDialog.BUTTON_POSITIVE) })
        assertEquals(ShiMingWanActivity::class.java.name, opened())
        login()
        click(sell.findViewById(R.id.pop_choose))
        // Logged in, the game picker starts type 2 and finishes the selling screen.
        assertEquals(2, started().getIntExtra("type", 0))
        assertTrue(sell.isFinishing)
    }

    /** Taps the grid's add tile and answers the system picker with count images. */
    private fun pick(sell: ShellShanYunActivity, grid: RecyclerView, count: Int) {
        // The last grid row is the add tile.
        click(rows(grid).last())
        val pick = shadowOf(sell).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        // The first Uri goes in through newRawUri with an empty label, and the others are added
        // after it, giving count Uris numbered from 0.
        val photos = ClipData.newRawUri("", Uri.parse("content://photos/0"))
        (1 until count).forEach { photos.addItem(ClipData.Item(Uri.parse("content://photos/$it"))) }
        // The result carries the images in clipData, the multi-select form, not in the intent's
        // data.
        shadowOf(sell).receiveResult(pick.intent, Activity.RESULT_OK, Intent().apply { clipData = photos })
        idle()
    }

    @Test
    fun realNameIsCheckedRecordedAndLeadsOn() {
        val loggedOut = start<ShiMingWanActivity>()
        loggedOut.findViewById<EditText>(R.id.true_num).setText("11010519491231002X")
        click(loggedOut.findViewById(R.id.submit_btn))
        // With only the number filled, the empty-field check fails before any login check.
        assertEquals("请检查未填写项", toast())
        loggedOut.findViewById<EditText>(R.id.true_name).setText("张三")
        click(loggedOut.findViewById(R.id.submit_btn))
        // With both fields filled, a logged-out submit gets the login toast.
        waitForToast("请先登录")
        login()
        // Type 1 with a gid: after success the page finishes and opens that game.
        val intent = Intent().putExtra("type", 1).putExtra("gid", "101")
        val page = start<ShiMingWanActivity>(intent)
        click(page.findViewById(R.id.submit_btn))
        assertEquals("请检查未填写项", toast())
        page.findViewById<EditText>(R.id.true_name).setText("张三")
        page.findViewById<EditText>(R.id.true_num).setText("1234")
        click(page.findViewById(R.id.submit_btn))
        // A four-digit number is turned away with the format toast.
        waitForToast("身份证号格式不正确")
        page.findViewById<EditText>(R.id.true_num).setText("11010519491231002X")
        click(page.findViewById(R.id.submit_btn))
        waitFor { page.isFinishing }
        assertEquals("101", started().getStringExtra("gid"))
        // Success is stored both in the users_info preferences and on the server's first user.
        assertEquals("1", app.getSharedPreferences("users_info", Context.MODE_PRIVATE).getString("shiming", null))
        assertEquals("1", server.users[0]["shiming"])
        // Type 2 goes on to the selling screen instead.
        val sell = start<ShiMingWanActivity>(Intent().putExtra("type", 2))
        sell.findViewById<EditText>(R.id.true_name).setText("张三")
        sell.findViewById<EditText>(R.id.true_num).setText("11010519491231002X")
        click(sell.findViewById(R.id.submit_btn))
        waitFor { sell.isFinishing }
        assertEquals(ShellShanYunActivity::class.java.name, opened())
    }

    @Test
    fun smallAccountsPageTellsThereAreNone() {
        start<SmallAccountManagerAiWanActivity>()
        // Asserted without waitFor, so the toast appears while the page starts up.
        assertEquals("该账户下没有游戏小号", toast())
    }
}
