/*
 * Drives the mix build's main screen tabs through a signed-in session and checks each screen
 * against what the host's server routes return for the same request. Every test calls start, which
 * signs in, keeps the bare access token, runs an optional setup step and then opens a tab. server
 * replays a route directly with that token under the backend's lock, so expected values come from
 * the same data the app fetched. Waits go through host.until and new screens are taken with
 * host.next, so each check follows the screen's asynchronous loading.
 */
package com.wj.like_this.jobs

import android.graphics.drawable.BitmapDrawable
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.Req
import com.github.mikephil.charting.data.LineDataSet
import com.wj.like_this.AppHost
import com.wj.ktutils.WjSP
import com.wj.like_this.R
import com.wj.like_this.views.adapter.PosAdapter
import com.wj.like_this_mix.MainActivity
import com.wj.like_this_mix.views.activity.ChartListActivity
import com.wj.like_this_mix.views.activity.FollowChangeActivity
import com.wj.like_this_mix.views.activity.MorePostActivity
import com.wj.like_this_mix.views.activity.ReportListActivity
import com.wj.like_this_mix.views.fragment.GetFollowerFragment
import com.wj.like_this_mix.views.fragment.GetLikeFragment
import com.wj.like_this_mix.views.fragment.HistoryFragment
import com.wj.like_this_mix.views.fragment.HomeFragment
import com.wj.like_this_mix.views.fragment.home.LikeFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The mix UI's image browser, follower report, follower chart, post analysis, post choice and insights. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MixScreensJobTest {
    /**
     * Built with mix = true for every test; tearDown stops it after each one.
     */
    private val host = AppHost(mix = true)
    /**
     * Filled by start and sent as the access of every direct request, so server must only be
     * called after start.
     */
    private lateinit var token: String

    @After
    fun tearDown() = host.stop()

    /**
     * before runs after sign-in but before the activity launches, so server-side changes it makes
     * are already in place when the tab first loads.
     */
    private fun start(tab: Int, before: () -> Unit = {}): MainActivity {
        // The signed-in token reads as a scheme, a space and the access value; only the part after
        // the first space is kept.
        token = host.signIn().token.substringAfter(' ')
        before()
        // tab is a child index of the bottom bar container, and clicking that child is how the
        // pager changes page.
        return host.launch(MainActivity::class.java).also { it.binding.container.getChildAt(tab).performClick() }
    }

    /** What the stand-in answers the app's call on [path]. */
    @Suppress("UNCHECKED_CAST")
    private fun server(path: String, vararg p: Pair<String, String>) =
        synchronized(host.server.backend) { host.server.backend.routes.getValue(path)(Req(path, mapOf(*p), access = token)) } as Map<String, Any?>

    /**
     * Reads only the rows the list has laid out as children, so callers first wait until
     * childCount matches the expected row count.
     */
    private fun names(list: RecyclerView) = (0 until list.childCount).map { host.text(list.getChildAt(it), R.id.user_name) }

    @Test
    fun imageBrowserShowsTheServersImagesAndSavesOne() {
        val main = start(0)
        // A lambda rather than a value, because the page may not exist yet; the LikeFragment with
        // type 1 is the page under test.
        val page = { (main.fragments[0] as HomeFragment).childFragmentManager.fragments.filterIsInstance<LikeFragment>().firstOrNull { it.type == 1 } }
        // Waits until the image view holds a decoded bitmap rather than some other drawable.
        assertTrue(host.until { (page()?.binding?.showImage?.drawable as? BitmapDrawable) != null })
        // The same list request the page made, with type 1 and app_majia 1, so likes[0] is the
        // picture shown first.
        val likes = server("tasks/list", "type" to "1", "app_majia" to "1")["likes"] as List<*>
        // the stand-in's pictures have a plain ground whose colour follows their name
        val key = (likes[0] as String).substringAfterLast('/')
        // Hue comes from the low byte of the key's hash, with saturation 0.45 and brightness 0.85;
        // for example, a low byte of 128 gives hue 128/255 ≈ 0.50.
        val ground = java.awt.Color.HSBtoRGB((key.hashCode() and 0xff) / 255f, 0.45f, 0.85f)
        // The alpha bits are forced to full, so the value matches the opaque ARGB that getPixel
        // returns for the corner pixel.
        assertEquals(ground or 0xff000000.toInt(), (page()!!.binding.showImage.drawable as BitmapDrawable).bitmap.getPixel(0, 0))
        assertEquals("Buy for 20 coins", page()!!.binding.coins.text.toString())

        // Buying the image saves it, and the toast confirms that the save finished.
        page()!!.binding.getCoins.performClick()
        assertTrue(host.until { host.lastToast() == "Saved to your gallery" })
        // Exactly one sign_-prefixed file must be in images under external storage, so both a
        // second save and a missing one fail.
        assertEquals(1, File(Environment.getExternalStorageDirectory(), "images").list()!!.count { it.startsWith("sign_") })
    }

    @Test
    fun homeTabsKeepTheirTypesWhenTheScreenIsMadeAgain() {
        // Tab 0 holds the HomeFragment whose pager shows the LikeFragment pages.
        val home = start(0).fragments[0] as HomeFragment
        // Moving to page 1 makes the pager create the second page, so both pages exist before
        // recreation.
        home.binding.viewPagers.currentItem = 1
        assertTrue(host.until { home.childFragmentManager.fragments.size == 2 })
        // as a rotation does: the pages come back through their no-arg constructors
        val main = host.screens.last().recreate().get() as MainActivity
        // Looked up again after recreation, since the old instances belong to the finished
        // activity; only the added HomeFragment counts.
        val pages = { main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single { it.isAdded }.childFragmentManager.fragments.filterIsInstance<LikeFragment>() }
        // Types 1 and 2 must both come back, in any order; a page restored without its type would
        // break this.
        assertTrue(host.until { pages().map { it.type }.sorted() == listOf(1, 2) })
    }

    @Test
    fun followerReportPurchaseOpensTheReportRows() {
        val main = start(1)
        val f = main.fragments[1] as GetFollowerFragment
        // The binding is only usable once the view exists.
        assertTrue(host.until { f.view != null })
        // Container child 4 picks the report whose title is checked below.
        f.binding.container.getChildAt(4).performClick()
        f.binding.ok.performClick()

        // The purchase opens a ReportListActivity, and next takes that new screen.
        val report = host.next(ReportListActivity::class.java)
        // Expected names come from the same statistics route, read with the same token.
        val rows = (server("maj/statistics")["blockedMeAccountList"] as List<*>).map { (it as Map<*, *>)["name"] }
        assertTrue(rows.isNotEmpty())
        assertEquals("Who blocked me", report.title_content.text.toString())
        // Rows are bound asynchronously, so this waits until every one is laid out before names
        // are read.
        assertTrue(host.until { report.binding.recyclerView.childCount == rows.size })
        assertEquals(rows, names(report.binding.recyclerView))
        // The summary names the first row and the total; for example, three rows give "<first>,
        // first of the 3 accounts listed".
        assertEquals("${rows[0]}, first of the ${rows.size} accounts listed", report.binding.text.text.toString())

        // "New likes" with no likes yet opens an empty list of likers
        f.binding.container.getChildAt(2).performClick()
        // This is the same page with a second choice; a new ReportListActivity is started on top.
        f.binding.ok.performClick()
        val likes = host.next(ReportListActivity::class.java)
        // Confirms that the server really has no likers, so the empty list on screen follows from
        // the data.
        assertEquals(emptyList<Any>(), server("maj/statistics")["newLikesAccountList"])
        assertEquals("Likes", likes.title_content.text.toString())
        // Checks the adapter count rather than children, because an empty list never lays out rows
        // to wait for.
        assertEquals(0, likes.binding.recyclerView.adapter!!.itemCount)
    }

    @Test
    fun followersChangeChartDrawsTheServersSeries() {
        val main = start(1)
        val f = main.fragments[1] as GetFollowerFragment
        assertTrue(host.until { f.view != null })
        // followChange opens the follower chart screen.
        f.binding.followChange.performClick()

        val change = host.next(FollowChangeActivity::class.java)
        // The chart has no data until the reply is bound.
        assertTrue(host.until { change.binding.chart.data != null })
        val reply = server("maj/charts/followers")
        // The header shows followers.counts through toString, so an Int 42 must show as "42".
        assertEquals(((reply["followers"] as Map<*, *>)["counts"]).toString(), change.binding.follow.text.toString())
        val week = (reply["list"] as Map<*, *>)["week"] as List<*>
        val set = change.binding.chart.data.getDataSetByIndex(0) as LineDataSet
        // Each weekly Int becomes the y of one point, in order, so [3, 5] must plot as 3.0 then
        // 5.0.
        assertEquals(week.map { (it as Int).toFloat() }, set.values.map { it.y })
    }

    @Test
    fun postAnalysisOpensTheChartOfTheChosenRange() {
        val main = start(2)
        val f = main.fragments[2] as GetLikeFragment
        val posts = { f.binding?.posList }
        // More than one post must be listed before the first one can be chosen.
        assertTrue(host.until { (posts()?.childCount ?: 0) > 1 })
        posts()!!.getChildAt(0).performClick()
        // Container child 1 picks the range, which the chart below must match to the week series.
        f.binding!!.container.getChildAt(1).performClick()
        f.binding!!.ok.performClick()

        val chart = host.next(ChartListActivity::class.java)
        // Each entry's v becomes a float y value, from the route asked with days_type week.
        val week = ((server("maj/analyze", "days_type" to "week")["week"] as Map<*, *>)["data"] as List<*>).map { ((it as Map<*, *>)["v"] as Int).toFloat() }
        val set = chart.binding.chart.data.getDataSetByIndex(0) as LineDataSet
        assertEquals(week, set.values.map { it.y })
    }

    @Test
    fun morePostsPicksAPostForTheAnalysis() {
        val main = start(2)
        val f = main.fragments[2] as GetLikeFragment
        // At least four posts are needed, so the pick at index 2 exists.
        assertTrue(host.until { (f.binding?.posList?.childCount ?: 0) > 3 })
        f.binding!!.morePost.performClick()

        val more = host.next(MorePostActivity::class.java)
        val grid = more.binding!!.recyclerView
        assertTrue(host.until { grid.childCount > 3 })
        // Tapping select before picking anything shows a toast and keeps the screen open.
        more.binding!!.select.performClick()
        assertTrue(host.until { host.lastToast() == "Please select at least one post" })
        grid.getChildAt(2).performClick()
        more.binding!!.select.performClick()
        // The confirmation dialog's ok finishes the screen.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ok)!!.performClick()
        assertTrue(more.isFinishing)
        // Looks up the post at the same index 2 in the likes page's own list, so the test expects
        // both lists in the same order.
        val post = (f.binding!!.posList.adapter as PosAdapter).list[2].media_id
        // Stored under "post id" as the media id, a comma and the index, for example "abc,2".
        assertEquals("$post,2", WjSP.getInstance().getValues("post id", ""))
    }

    @Test
    fun insightsShowTheBoughtCountsAndLockTheRest() {
        // a report bought earlier
        // reports bought earlier, and a likes order that the crowd has begun to fill
        val main = start(4) {
            // All setup runs under the backend's lock, as server does.
            val b = host.server.backend
            synchronized(b) {
                // Marks the unFollowers and newLikes reports as already bought.
                host.server.user("user@example.com")!!.unlocked += listOf("unFollowers", "newLikes")
                val a = host.server.accounts("user@example.com")[0]
                // Places an order for goods 201 on a post of the user's first account.
                b.place(host.server.user("user@example.com")!!, a, b.goods.first { it.id == 201 }, b.posts.first { it.account == a })
            }
            // Moves the server clock on by 90 so that the order has begun to collect likers, which
            // newLikesAccountList shows below.
            host.server.advance(90)
        }
        val f = main.fragments[4] as HistoryFragment
        assertTrue(host.until { f.view != null })
        // The unFollowers count as text, the same string the row should show.
        val unfollowers = server("maj/statistics")["unFollowers"].toString()
        val row = { i: Int -> f.binding.container.getChildAt(i) as ViewGroup }
        // Child 2 of row 1 shows the count once it is loaded.
        assertTrue(host.until { (row(1).getChildAt(2) as TextView).text.toString() == unfollowers })
        // Child 3 of a row is its lock; row 1 was bought, so its lock is hidden.
        assertEquals(View.GONE, row(1).getChildAt(3).visibility)
        // Row 0 was not bought, so its lock stays visible.
        assertEquals(View.VISIBLE, row(0).getChildAt(3).visibility)

        // A bought row opens its report directly.
        row(1).performClick()
        val report = host.next(ReportListActivity::class.java)
        assertEquals("Who unfollowed me", report.title_content.text.toString())

        // Row 2 is newLikes, bought above, with likers coming from the placed order.
        row(2).performClick()
        val likes = host.next(ReportListActivity::class.java)
        val likers = (server("maj/statistics")["newLikesAccountList"] as List<*>).map { (it as Map<*, *>)["name"] }
        // This fails if the clock advance has not yet produced any liker.
        assertTrue(likers.isNotEmpty())
        assertEquals("Likes", likes.title_content.text.toString())
        assertTrue(host.until { likes.binding.recyclerView.childCount == likers.size })
        assertEquals(likers, names(likes.binding.recyclerView))
    }
}
