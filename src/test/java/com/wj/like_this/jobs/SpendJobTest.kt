/*
 * Spends coins on the main build's follower and like pages and checks the coin balance and the
 * server's orders after each tap. start signs in with a given balance and opens a tab. The dialog
 * helpers read the newest shown dialog, and orders filters the server's orders by user and goods
 * type, using 1 for followers and 2 for likes. Prices follow from the balances: 1000 − 850 = 150
 * for 100 followers and 1000 − 400 = 600 for likes.
 */
package com.wj.like_this.jobs

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.wj.baselib.utils.DialogUtils
import com.wj.like_this.AppHost
import com.wj.like_this.MainActivity
import com.wj.like_this.R
import com.wj.like_this.views.activity.MorePostActivity
import com.wj.like_this.views.adapter.PosAdapter
import com.wj.like_this.views.fragment.GetFollowerFragment
import com.wj.like_this.views.fragment.GetLikeFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Spending coins on followers and likes, the post picker, the coin prompts, sharing. */
@RunWith(RobolectricTestRunner::class)
class SpendJobTest {
    private lateinit var host: AppHost

    @After
    fun tearDown() = host.stop()

    /**
     * Fails at once if the user is missing from the server.
     */
    private fun user() = host.server.user("user@example.com")!!
    /**
     * Read under the backend's lock.
     */
    private fun orders(type: Int) = synchronized(host.server.backend) { host.server.backend.orders.filter { it.user == user() && it.goods.type == type } }

    /** The text of [id] in the dialog shown last, once a dialog holding it is up. */
    private fun dialogText(id: Int): String? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(id)?.text?.toString()

    /**
     * Each test builds its own host here, so start must run before tearDown.
     */
    private fun start(coins: Int, tab: Int): MainActivity {
        host = AppHost()
        host.signIn(coins = coins)
        // Set on the class before launch, so the follower page reads it when first shown.
        GetFollowerFragment.isShowTip = false
        return host.launch(MainActivity::class.java).also { it.binding.container.getChildAt(tab).performClick() }
    }

    /**
     * root is re-read on each poll, since the page's contentView may still be null; this passes
     * once the package list has items.
     */
    private fun packagesShown(root: () -> View?) =
        host.until { (root()?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount ?: 0) > 0 }

    @Test
    fun buyFollowersLowersCoinsAndPlacesOrder() {
        val main = start(1000, 1)
        val page = main.fragments[1] as GetFollowerFragment
        // Waits for the package list before tapping ok, which buys the default package.
        assertTrue(packagesShown { page.contentView })
        page.contentView!!.findViewById<View>(R.id.ok)!!.performClick()
        // the default package: 100 followers for 850 coins
        assertTrue(host.until { dialogText(R.id.text1) == "Order placed! 100 followers are on the way." })
        // the order's end closes the loading dialog
        assertEquals(null, DialogUtils.loadingDialog)
        // 1000 − 850 leaves 150.
        assertEquals(150, user().coin)
        // One order, for goods 103.
        assertEquals(listOf(103), orders(1).map { it.goods.id })
        // The order targets the default account.
        assertEquals("my.account", orders(1)[0].task!!.target.name)
    }

    @Test
    fun notEnoughCoinsPromptsLeadToStoreAndChangeNothing() {
        val main = start(50, 1)
        // the buy-coins tip on showing the page: 50 more coins for the cheapest package
        assertTrue(host.until { dialogText(R.id.text1) == "50 more coins are needed for this order." })
        // The tip's ok switches the pager to page 3, the store.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ok)!!.performClick()
        assertEquals(3, main.binding.viewPagers.currentItem)

        main.binding.container.getChildAt(1).performClick()
        val page = main.fragments[1] as GetFollowerFragment
        assertTrue(packagesShown { page.contentView })
        page.contentView!!.findViewById<View>(R.id.ok)!!.performClick()
        // 850 − 50 leaves the user 800 short.
        assertTrue(host.until { dialogText(R.id.text1) == "You need 800 more coins." })
        // Nothing is charged or ordered when coins fall short.
        assertEquals(50, user().coin)
        assertTrue(orders(1).isEmpty())
        // "buy now" goes to the store
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.container)!!.performClick()
        assertEquals(3, main.binding.viewPagers.currentItem)
    }

    @Test
    fun postPickedInMorePostsIsOrderedThenShared() {
        val main = start(1000, 2)
        val page = main.fragments[2] as GetLikeFragment
        // Both the post list and the packages must load before morePost is tapped.
        assertTrue(host.until { (page.binding?.posList?.adapter?.itemCount ?: 0) > 0 } && packagesShown { page.contentView })
        page.binding!!.morePost.performClick()
        val more = host.next(MorePostActivity::class.java)
        val grid = { more.binding?.recyclerView }
        // Waits until position 4 is bound, so the first page of posts is in.
        assertTrue(host.until { grid()?.findViewHolderForAdapterPosition(4) != null })
        // scrolling to the end pages in the account's other 6 posts
        grid()!!.scrollToPosition(12)
        val posts = { (grid()!!.adapter as PosAdapter).list.map { it.media_id } }
        // 12 posts on the first page plus 6 paged in gives 18.
        assertTrue(host.until { posts().size == 18 })
        // No post repeats across the pages.
        assertEquals(18, posts().distinct().size)
        grid()!!.scrollToPosition(15)
        assertTrue(host.until { grid()!!.findViewHolderForAdapterPosition(15) != null })
        val picked = posts()[15]
        // Picking a post finishes the screen at once and hands the post back to the likes page.
        grid()!!.findViewHolderForAdapterPosition(15)!!.itemView.performClick()
        assertTrue(more.isFinishing)

        page.binding!!.ok.performClick()
        assertTrue(host.until { orders(2).isNotEmpty() })
        // The like order is for the picked post.
        assertEquals(picked, orders(2).single().task!!.post!!.mediaId)
        // Likes cost 400, leaving 600.
        assertEquals(1000 - 400, user().coin)
        // a like order earns a share: its dialog, then the share sheet with the server's text
        assertTrue(host.until { dialogText(R.id.count) != null })
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ok)!!.performClick()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // The share starts a chooser.
        assertTrue(host.until { app.peekNextStartedActivity()?.action == Intent.ACTION_CHOOSER })
        val sent = app.nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The wrapped intent's text holds the user's invite code.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.contains(user().inviteCode))
    }
}
