/*
 * Tests the history tab, the screen that lists the accounts that delivered an order, and the
 * reward-message screen. start makes a new AppHost and signs in with 2000 coins. Under the
 * backend's lock it adds the requested messages and places two orders, then moves server time on
 * by 90 and launches MainActivity. rows waits until both the adapter's item count and the
 * RecyclerView's laid-out child count reach n, because the tests read child views directly.
 * Delivered accounts are checked against the actions that the backend recorded.
 */
package com.wj.like_this.jobs

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.wj.like_this.AppHost
import com.wj.like_this.MainActivity
import com.wj.like_this.R
import com.wj.like_this.views.activity.HistoryDetailActivity
import com.wj.like_this.views.activity.RewardHistoryActivity
import com.wj.like_this.views.fragment.HistoryFragment
import com.wj.like_this.views.fragment.HistoryLikeFollowFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Order history, the accounts that delivered an order, reward messages. */
@RunWith(RobolectricTestRunner::class)
class HistoryJobTest {
    /**
     * This is assigned only in start, so every test must call start before tearDown runs.
     */
    private lateinit var host: AppHost

    @After
    fun tearDown() = host.stop()

    /** Signs in with [notes] messages, then two orders placed on the stand-in (100 followers, then 20 likes), 90 s ago. */
    private fun start(notes: Int = 0): MainActivity {
        host = AppHost()
        host.signIn(coins = 2000)
        val b = host.server.backend
        synchronized(b) {
            val u = host.server.user("user@example.com")!!
            val a = host.server.accounts("user@example.com")[0]
            repeat(notes) { b.msg(u, 8, "Note $it") }
            // Goods 103 and 201 are the two orders described above; the second one targets the
            // first post of the same account.
            b.place(u, a, b.goods.first { it.id == 103 }, null)
            b.place(u, a, b.goods.first { it.id == 201 }, b.posts.first { it.account == a })
        }
        // Moving time on lets delivery progress, so the orders show partial counts.
        host.server.advance(90)
        return host.launch(MainActivity::class.java)
    }

    /**
     * list is a function so that each check reads the current RecyclerView, which stays null until
     * its page has been created.
     */
    private fun rows(list: () -> RecyclerView?, n: Int) = host.until { (list()?.adapter?.itemCount ?: 0) >= n && list()!!.childCount >= n }

    @Test
    fun historyListsOrdersWithProgressAndOpensDeliveringAccounts() {
        val main = start()
        // Child 4 of the tab bar pairs with fragments[4], the history page.
        main.binding.container.getChildAt(4).performClick()
        val history = main.fragments[4] as HistoryFragment
        val follows = { history.binding?.viewPagers?.findViewById<RecyclerView>(R.id.recyclerView) }
        assertTrue(rows(follows, 1))
        val row = follows()!!.getChildAt(0)
        assertEquals("my.account", host.text(row, R.id.user_name))
        // After the 90 moved on, 3 of the 100 followers have been delivered.
        assertEquals("3/100", host.text(row, R.id.progress_txt))

        row.performClick()
        val detail = host.next(HistoryDetailActivity::class.java)
        assertTrue(rows({ detail.binding.recyclerView }, 3))
        val names = (0 until 3).map { host.text(detail.binding.recyclerView.getChildAt(it), R.id.user_name) }
        // These are the doers of the actions whose task type is 1, reversed to match the list's
        // order, which puts the newest first.
        val delivered = synchronized(host.server.backend) { host.server.backend.actions.filter { it.task.type == 1 }.map { it.doer }.reversed() }
        assertEquals(delivered, names)
        // The header names the first listed account and the count of 3.
        assertEquals("${names[0]}, first of the 3 accounts listed", detail.binding.text.text.toString())
        // a row opens the same order's accounts again, not an empty list
        detail.binding.recyclerView.getChildAt(0).performClick()
        val again = host.next(HistoryDetailActivity::class.java)
        assertTrue(rows({ again.binding.recyclerView }, 3))

        // the like order's detail names a liker of the post and the likes delivered
        val likes = { history.childFragmentManager.fragments.filterIsInstance<HistoryLikeFollowFragment>().firstOrNull { it.type == 2 }?.binding?.recyclerView }
        assertTrue(rows(likes, 1))
        // The like row shows "delivered/ordered"; substringBefore('/') keeps the number delivered.
        val delivered2 = host.text(likes()!!.getChildAt(0), R.id.progress_txt).substringBefore('/')
        likes()!!.getChildAt(0).performClick()
        val likeDetail = host.next(HistoryDetailActivity::class.java)
        assertTrue(rows({ likeDetail.binding.recyclerView }, 1))
        val liker = host.text(likeDetail.binding.recyclerView.getChildAt(0), R.id.user_name)
        assertEquals("$liker liked your post, one of $delivered2 new likes", likeDetail.binding.text.text.toString())
    }

    @Test
    fun historyTabsKeepTheirListsWhenTheScreenIsMadeAgain() {
        start()
        // as a rotation does: the pages come back through their no-arg constructors
        val main = host.screens.last().recreate().get() as MainActivity
        main.binding.container.getChildAt(4).performClick()
        // Only the HistoryFragment that is added is used, and its two like/follow pages are read
        // from its child fragment manager.
        val pages = { main.supportFragmentManager.fragments.filterIsInstance<HistoryFragment>().single { it.isAdded }.childFragmentManager.fragments.filterIsInstance<HistoryLikeFollowFragment>() }
        // Both pages come back, with types 1 and 2.
        assertTrue(host.until { pages().map { it.type }.sorted() == listOf(1, 2) })
        val likes = { pages().single { it.type == 2 }.binding?.recyclerView }
        assertTrue(rows(likes, 1))
        // The like order's target of 20 survives the rebuild.
        assertEquals("20", host.text(likes()!!.getChildAt(0), R.id.progress_txt).substringAfter('/'))
    }

    @Test
    fun rewardHistoryListsMessagesAndClearsUnread() {
        val main = start(notes = 12)
        val unread = main.findViewById<View>(R.id.unRead1)!!
        // The badge shows while the server has unread messages for this user.
        assertTrue(host.until { unread.visibility == View.VISIBLE })
        main.findViewById<View>(R.id.reverse_history)!!.performClick()
        // The start is only recorded by the shadow application, so the test builds
        // RewardHistoryActivity from the recorded intent; nextStartedActivity also removes it from
        // the queue.
        assertTrue(host.until { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null })
        val screen = Robolectric.buildActivity(RewardHistoryActivity::class.java,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup()
        val messages = screen.get()
        assertTrue(rows({ messages.binding.recyclerView }, 2))
        assertTrue(host.text(messages.binding.recyclerView.getChildAt(0), R.id.text).startsWith("Order NO"))
        // the first scroll to the end brings page 2 (10 a page)
        messages.binding.recyclerView.scrollToPosition(9)
        // With 12 notes and more than 10 items a page, reaching the end loads a second page.
        assertTrue(host.until { messages.binding.recyclerView.adapter!!.itemCount > 10 })
        // leaving the screen has the drawer read the unread count again
        screen.pause().stop().destroy()
        assertTrue(host.until { unread.visibility != View.VISIBLE })
        // Every message for this user has been marked as read on the server.
        assertFalse(host.server.backend.messages.any { !it.read && it.user.email == "user@example.com" })
    }
}
