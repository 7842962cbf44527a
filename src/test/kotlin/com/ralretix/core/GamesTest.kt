/*
 * Robolectric tests of the game screens and of the parts they use: the home fragment's tabs and
 * header, the category list's paging and refresh, a game's gift codes, the gift and server-opening
 * lists, calendar reminders, several adapters and pagers, and the data-binding mapper. Most tests
 * take MainActivity's first fragment as home, switch its ViewPager2 with page(), then wait for
 * rows from the per-test ApiServer. Calendar is a small ContentProvider registered under the
 * calendar authority, so reminder inserts can be counted or refused. Adapter tests bind rows
 * inside a plain RecyclerView set as a host activity's content.
 */
package com.ralretix.core

import android.Manifest
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.app.AlertDialog
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.provider.CalendarContract
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import cn.jzvd.JzvdStd
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.google.android.material.tabs.TabLayout
import com.gushenge.atools.util.ViewSizeUtils
import com.gushenge.core.beans.Game
import com.gushenge.core.beans.GameDetail
import com.gushenge.core.beans.Gift
import com.gushenge.core.beans.Server
import com.gushenge.core.beans.Task
import com.gushenge.core.beans.Video
import com.gushenge.core.dao.GlobalConsts
import com.ralretix.core.activities.DealCollectionActivity
import com.ralretix.core.activities.GameDetailActivity
import com.ralretix.core.activities.LoginActivity
import com.ralretix.core.activities.MainActivity
import com.ralretix.core.activities.OtherSortActivity
import com.ralretix.core.activities.SearchActivity
import com.ralretix.core.adapters.GameAdapter
import com.ralretix.core.adapters.GiftAdapter
import com.ralretix.core.adapters.ImageAdapter
import com.ralretix.core.adapters.ImageListAdapter
import com.ralretix.core.adapters.ServerAdapter
import com.ralretix.core.adapters.TabPagerAdapter
import com.ralretix.core.adapters.TaskAdapter
import com.ralretix.core.adapters.VideoAdapter
import com.ralretix.core.adapters.VideoPagerAdapter
import com.ralretix.core.databinding.ItemGiftBinding
import com.ralretix.core.download.DownloadAllActivity
import com.ralretix.core.http.bean.Huifu
import com.ralretix.core.http.bean.Img
import com.ralretix.core.utils.calendar.CalendarEvent
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ralretix.core.utils.calendar.CalendarUtils
import com.store.core.fragments.GiftListFragment
import com.store.core.fragments.LikeFragment
import com.store.core.fragments.ReplyAdapter
import com.store.core.fragments.ServiceListFragment
import com.store.core.fragments.VideoLikeFragment
import com.store.core.fragments.VideoPageFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

class GamesTest : AppTest() {
    private fun home(): Fragment = start<MainActivity>().supportFragmentManager.fragments[0]

    /**
     * For index 0 the first child fragment is taken as is, and for other pages the first resumed
     * one after the pager has switched and idled.
     */
    private fun <T : Fragment> page(home: Fragment, index: Int): T {
        home.requireView().findViewById<ViewPager2>(R.id.viewpager).currentItem = index
        idle()
        // The cast is unchecked, so a wrong T fails only where the caller uses the result.
        @Suppress("UNCHECKED_CAST")
        return home.childFragmentManager.fragments.first { it.isResumed || index == 0 } as T
    }

    @Test
    fun homeTabsFollowTheIndexTopSettingAndTheHeaderOpensPages() {
        val view = home().requireView()
        val tabs = view.findViewById<TabLayout>(R.id.tabLayout)
        // With no index_top_json setting, home shows two tabs and hides download.
        assertEquals(listOf("开服表", "礼包"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text })
        assertEquals(View.GONE, view.findViewById<View>(R.id.download).visibility)
        click(view.findViewById(R.id.search))
        assertEquals(SearchActivity::class.java.name, started().component!!.className)
        click(view.findViewById(R.id.message))
        assertEquals(LoginActivity::class.java.name, started().component!!.className)
        // A newly started home reads the three-entry setting, shows three tabs, and its download
        // button opens the download manager.
        setting("index_top_json", """[{"name":"开服表","status":true},{"name":"礼包","status":true},{"name":"活动","status":true}]""")
        val three = home().requireView()
        assertEquals(3, three.findViewById<TabLayout>(R.id.tabLayout).tabCount)
        click(three.findViewById(R.id.download))
        assertEquals(DownloadAllActivity::class.java.name, started().component!!.className)
        assertEquals("下载管理", start<DownloadAllActivity>().title)
    }

    @Test
    fun sortListLoadsPagesUntilTheLastAndRefreshReloads() {
        // The type and name extras choose the category and title, and without them the title falls
        // back to the default name, as the last line checks.
        val sort = start<OtherSortActivity>(Intent().putExtra("type", "1").putExtra("name", "角色扮演"))
        assertTrue(texts(sort.findViewById(R.id.titleView)).contains("角色扮演"))
        val list = sort.findViewById<RecyclerView>(R.id.rvList)
        val more = (list.adapter as BaseQuickAdapter<*, *>).loadMoreModule
        // a short screen that one page fills; with no rows kept aside, each scroll to the end binds the load-more row anew
        ViewSizeUtils.setHeight(list, 100)
        list.setItemViewCacheSize(0)
        // Scrolling to the top and then to the last position binds the load-more row again, which
        // asks for the next page.
        fun scrollToEnd() {
            idle()
            list.scrollToPosition(0)
            idle()
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            idle()
        }
        // The first page holds 4 games and the second 1 more.
        waitFor { data(list).size == 4 }
        scrollToEnd()
        waitFor { data(list).size == 5 }
        scrollToEnd()
        // After the second page, paging is at End and the server has seen exactly two game/sort
        // requests.
        assertEquals(LoadMoreStatus.End, more.loadMoreStatus)
        assertEquals(2, server.requests.count { it == "game/sort" })
        // The root's refresh listener is read from a private field by reflection and called
        // directly, which runs a refresh without a swipe.
        val refresh = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (refresh.get(sort.findViewById(R.id.root)) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        waitFor { data(list).size == 4 }
        scrollToEnd()
        waitFor { data(list).size == 5 }
        // Refresh starts again from page one, so the counts repeat and requests reach 4.
        assertEquals(4, server.requests.count { it == "game/sort" })
        assertEquals("默认分类", texts(start<OtherSortActivity>().findViewById(R.id.titleView))[0])
    }

    @Test
    fun gameGiftsNeedLoginThenIssueACodeToCopy() {
        val game = start<GameDetailActivity>(Intent().putExtra("gid", "101"))
        // The title becomes the game's name once the detail has loaded.
        waitFor { game.title == "星海传说" }
        // Loading the detail also stores the game id globally and the icon URL on the activity.
        assertEquals(listOf("101", "https://img.store.example/game/101.png"), listOf(GlobalConsts.gameId(), game.getGameIcon()))
        val list = game.supportFragmentManager.fragments[0].requireView().findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { data(list).size == 2 }
        click(rows(list)[0].findViewById<Button>(R.id.btnGet))
        // Logged out, a claim only shows a toast.
        waitForToast("请先登录后领取")
        login()
        click(rows(list)[0].findViewById<Button>(R.id.btnGet))
        waitFor { ShadowDialog.getLatestDialog() != null }
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        // The dialog shows the issued code, and the server's remaining count drops to 39.
        assertEquals("G501-1-61", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertEquals(39, server.gifts[0]["remain"])
        // The positive button copies the code to the clipboard and shows a toast.
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE))
        assertEquals("G501-1-61", (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text)
        assertEquals("礼包码已复制,请进入游戏使用", toast())
    }

    @Test
    fun giftListShowsTheGiftsOfEveryGameWithTheirIcons() {
        val gifts = page<GiftListFragment>(home(), 1)
        val list = gifts.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { data(list).size == 3 }
        // Each gift's game comes from its icon file name, cut between the last slash and the dot.
        assertEquals(listOf("101", "101", "102"), data(list).map { (it as Gift).icon.substringAfterLast('/').substringBefore('.') })
    }

    @Test
    fun serverOpeningsRemindThroughTheCalendarWhenAllowed() {
        val openings = page<ServiceListFragment>(home(), 0).requireView()
        val list = openings.findViewById<RecyclerView>(R.id.serview_recycler)
        waitFor { list.adapter?.itemCount == 3 }
        val later = rows(list)[1]
        // Row 1 opens later today: its first text is the today label and its openService marker is
        // hidden.
        assertEquals(listOf("今日", View.GONE), listOf(texts(later)[0], later.findViewById<View>(R.id.openService).visibility))
        click(later.findViewById(R.id.call_me))
        waitForToast("请开启日历权限")
        // Without the calendar permission the tap asks for it with a toast, yet the button still
        // shows the reminded text.
        assertEquals("已提醒", later.findViewById<TextView>(R.id.call_me).text)
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_CALENDAR)
        // Registered under CalendarContract.AUTHORITY, so the app's calendar calls reach this
        // provider.
        val calendar = Robolectric.setupContentProvider(Calendar::class.java, CalendarContract.AUTHORITY)
        click(later.findViewById(R.id.call_me))
        waitForToast("已添加提醒")
        // The event is picked out by its TITLE key, since first{} skips any other inserted rows.
        val event = calendar.inserted.first { it.containsKey(CalendarContract.Events.TITLE) }
        // CALENDAR_ID 7 is the id the provider's query returns.
        assertEquals(listOf("剑影江湖开服提醒", 7L), listOf(event.getAsString(CalendarContract.Events.TITLE), event.getAsLong(CalendarContract.Events.CALENDAR_ID)))
        // The start lies between 3,500,000 and 3,600,000 ms ahead, just under one hour, leaving
        // room for time spent in the test.
        assertTrue(event.getAsLong(CalendarContract.Events.DTSTART) - System.currentTimeMillis() in 3_500_000L..3_600_000L)
    }

    /** A calendar with one calendar (id 7) that takes inserts while accept is set. */
    class Calendar : ContentProvider() {
        /**
         * A test sets it to false to make insert return null, a refused insert.
         */
        var accept = true
        val inserted = mutableListOf<ContentValues>()

        override fun onCreate() = true

        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) =
            MatrixCursor(arrayOf("_id")).apply { addRow(arrayOf(7L)) }

        override fun insert(uri: Uri, values: ContentValues?): Uri? =
            if (accept) ContentUris.withAppendedId(uri, inserted.size.toLong().also { inserted.add(values!!) }) else null

        override fun getType(uri: Uri): String? = null

        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0

        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    @Test
    fun emptyOpeningListRefreshAndCalendarRefusals() {
        // The seeded openings are copied before clearing, so they can be put back after the empty
        // case.
        val all = server.servers.toList()
        server.servers.clear()
        val openings = page<ServiceListFragment>(home(), 0).requireView()
        // With no openings the page shows its no-data view and its tips.
        waitFor { openings.findViewById<View>(R.id.no_data).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, openings.findViewById<View>(R.id.tips_txt).visibility)
        server.servers.addAll(all)
        // autoRefresh loads the restored openings, and no_data hides again.
        openings.findViewById<SmartRefreshLayout>(R.id.srlRoots).autoRefresh()
        waitFor { openings.findViewById<RecyclerView>(R.id.serview_recycler).adapter?.itemCount == 3 }
        assertEquals(View.GONE, openings.findViewById<View>(R.id.no_data).visibility)
        val event = CalendarEvent("t", "d", "l", 0, 1, 0, null)
        // addEvent returns -2 without the permission, -1 while no provider answers for the
        // authority, and -1 again when the provider refuses the insert.
        assertEquals(-2, CalendarUtils.addEvent(app, event))
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_CALENDAR)
        assertEquals(-1, CalendarUtils.addEvent(app, event))
        Robolectric.setupContentProvider(Calendar::class.java, CalendarContract.AUTHORITY).accept = false
        assertEquals(-1, CalendarUtils.addEvent(app, event))
    }

    @Test
    fun adaptersBindTheirRowsInTheProjectLayouts() {
        val host = start<DealCollectionActivity>()
        // Each call sets a new list as the activity's content, so rows() lays out only the newest
        // list.
        fun row(adapter: RecyclerView.Adapter<*>, index: Int = 0): View {
            val list = RecyclerView(host)
            list.layoutManager = LinearLayoutManager(host)
            list.adapter = adapter
            host.setContentView(list)
            return rows(list)[index]
        }
        assertEquals(listOf("星海"), texts(row(GameAdapter(R.layout.item_game_border, arrayListOf(Game("1", "星海", ""))))))
        assertEquals(
            listOf("新手礼包", "礼包内容: 金币", "有效期: 2027-01-01     剩余: 40", "领取"),
            texts(row(GiftAdapter(R.layout.item_gift, arrayListOf(GameDetail.Lb("501", "新手礼包", "金币", "2027-01-01", "40")))))
        )
        // Date and time are joined with two spaces and the server name is shown trimmed.
        assertEquals(listOf("12-16  10:00", "星海1服", "已开服"), texts(row(ServerAdapter(R.layout.item_server_v3, arrayListOf(Server("12-16", "10:00", " 星海1服 ", "已开服"))))))
        assertEquals(listOf("签到", "每日签到"), texts(row(TaskAdapter(R.layout.item_task, arrayListOf(Task("签到", "每日签到", ""))))))
        val replies = ReplyAdapter(R.layout.item_video_discuss, arrayListOf(Huifu(0, "甲", "", "好"), Huifu(1, "乙", "甲", "同意")))
        // The second reply names a target, so the reply word and the target's name come between
        // the author and the colon.
        assertEquals(listOf("甲:好", "乙回复甲:同意"), (0..1).flatMap { texts(row(replies, it)) })
        assertTrue(row(ImageAdapter(R.layout.simple_image_item_1, arrayListOf("u"))) is ImageView)
        assertTrue(row(ImageListAdapter(listOf(Img("u")))) is ImageView)
        val videos = VideoAdapter(R.layout.item_video_attention, arrayListOf(Video("1", "攻略", "u", arrayListOf("热门"))))
        var tapped = 0
        // Records the id of the tapped child view.
        videos.setOnItemChildClickListener { _, view, _ -> tapped = view.id }
        val video = row(videos)
        // Idles before reading, so any work posted by the row has run.
        idle()
        assertEquals(listOf("攻略", "取消关注", "热门", "查看详情"), texts(video))
        click(video.findViewById(R.id.tvDetail))
        assertEquals(R.id.tvDetail, tapped)
    }

    @Test
    fun giftButtonSendsLoggedOutUsersToLoginAndCopiesTheCode() {
        val host = start<DealCollectionActivity>()
        val list = RecyclerView(host)
        list.layoutManager = LinearLayoutManager(host)
        // Gift 502 is claimed twice: first by the default user, then by the seller account, whose
        // claim is refused.
        list.adapter = GiftAdapter(R.layout.item_gift, arrayListOf(GameDetail.Lb("502", "至尊礼包", "", "", "1")))
        click(rows(list)[0].findViewById(R.id.start))
        assertEquals(LoginActivity::class.java.name, started().component!!.className)
        login()
        click(rows(list)[0].findViewById(R.id.start))
        waitFor { ShadowAlertDialog.getLatestAlertDialog() != null }
        // This dialog copies the code with its negative button, unlike the game page dialog, which
        // uses its positive one.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE))
        assertEquals("G502-1-10", (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text)
        login("seller", "654321")
        click(rows(list)[0].findViewById(R.id.start))
        waitForToast("礼包已领完")
    }

    @Test
    fun pagersMakeTheirPages() {
        val home = home()
        val tabs = TabPagerAdapter(home, arrayListOf("喜欢", "视频", "更多"))
        assertEquals(3, tabs.itemCount)
        // Page 0 is LikeFragment and page 2 VideoLikeFragment.
        assertTrue(tabs.createFragment(0) is LikeFragment && tabs.createFragment(2) is VideoLikeFragment)
        val videos = VideoPagerAdapter(home, listOf(Video("1", "攻略一", "https://v.store.example/1.mp4")))
        val page = videos.createFragment(0) as VideoPageFragment
        // Added into home's titleBar container so the page's view is created and the player's
        // title can be read.
        home.childFragmentManager.beginTransaction().add(R.id.titleBar, page).commitNow()
        assertEquals("攻略一", page.requireView().findViewById<JzvdStd>(R.id.player).titleTextView.text)
    }

    @Test
    fun mapperGivesBindingsOnlyForItsLayoutsAndTags() {
        val mapper = DataBinderMapperImpl()
        // Each inflation gets its own tag, since the mapper chooses the binding by the root view's
        // tag.
        fun gift(tag: Any?) = LayoutInflater.from(app).inflate(R.layout.item_gift, null).apply { this.tag = tag }
        // The right layout and tag give ItemGiftBinding, another layout's tag throws
        // IllegalArgumentException, no tag throws, and an unknown layout id gives null.
        assertTrue(mapper.getDataBinder(null, gift("layout/item_gift_0"), R.layout.item_gift) is ItemGiftBinding)
        assertThrows(IllegalArgumentException::class.java) { mapper.getDataBinder(null, gift("layout/item_notice_0"), R.layout.item_gift) }
        assertThrows(RuntimeException::class.java) { mapper.getDataBinder(null, gift(null), R.layout.item_gift) }
        assertNull(mapper.getDataBinder(null, gift(null), R.layout.empty))
        // Only known tags map to a layout, and unknown or null tags give 0.
        assertEquals(listOf(R.layout.item_gift, 0, 0), listOf("layout/item_gift_0", "layout/gift_0", null).map { mapper.getLayoutId(it) })
        // Ids 0 and 11 have names, while 12 has none.
        assertEquals(listOf("_all", "vm", null), listOf(0, 11, 12).map { mapper.convertBrIdToString(it) })
    }
}
