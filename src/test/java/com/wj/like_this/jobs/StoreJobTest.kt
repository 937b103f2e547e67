/*
 * Robolectric tests of the coin store tab in both UI sets. openStore signs in a user with 1000
 * coins, launches the matching MainActivity, taps bottom item 3 and waits until the store's
 * RecyclerView has items and laid-out rows. Each test then taps a row's price button. The static
 * BillingClient.testPurchasesPaid flag decides whether that purchase completes. The balance is
 * read from the server's user record, the header text or the local user table.
 */
package com.wj.like_this.jobs

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import com.wj.baselib.data.db.AppDatabase
import com.wj.like_this.AppHost
import com.wj.like_this.MainActivity
import com.wj.like_this.R
import com.wj.like_this.views.fragment.StoreFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The coin store tab and buying a coin package through the billing stand-in. */
@RunWith(RobolectricTestRunner::class)
class StoreJobTest {
    private lateinit var host: AppHost
    /**
     * Set only by the non-mix branch of openStore, so the mix test must not read it.
     */
    private lateinit var main: MainActivity

    @After
    fun tearDown() {
        // The flag is static, so it is reset here; otherwise a paid setting from one test would
        // carry into the next.
        BillingClient.testPurchasesPaid = false
        host.stop()
    }

    /**
     * Reads the balance from the server record of the user that signIn created; the `!!` fails the
     * test if that user is missing.
     */
    private fun coins() = host.server.user("user@example.com")!!.coin

    /** Signs in, starts the app, opens tab 3 and waits for the packages; returns the store's list. */
    private fun openStore(mix: Boolean): RecyclerView {
        host = AppHost(mix)
        host.signIn(coins = 1000)
        // Child 3 of the bottom container and fragments[3] are the same tab, so the fragment taken
        // is the store that the tap opened.
        val store = if (mix) host.launch(com.wj.like_this_mix.MainActivity::class.java).run { binding.container.getChildAt(3).performClick(); fragments[3] }
            else host.launch(MainActivity::class.java).also { main = it }.run { binding.container.getChildAt(3).performClick(); fragments[3] }
        var list: RecyclerView? = null
        // Requires both adapter items and attached children, because row() needs bound views and
        // not just a count; the lambda also captures the list for the return below.
        assertTrue(host.until { list = store.view?.findViewById(R.id.recyclerView); (list?.adapter?.itemCount ?: 0) > 0 && list!!.childCount > 0 })
        return list!!
    }

    private fun row(list: RecyclerView, i: Int): View {
        // A row may be bound only after a layout pass, so this waits; the result is ignored, and
        // the `!!` below fails if the row never appears.
        host.until { list.findViewHolderForAdapterPosition(i) != null }
        return list.findViewHolderForAdapterPosition(i)!!.itemView
    }

    @Test
    fun storeListsCoinPackagesAndBanner() {
        val list = openStore(mix = false)
        // Matches the five type-3 goods in Backend; the first of them, id 301, has number 500,
        // which is the text of row 0.
        assertEquals(5, list.adapter!!.itemCount)
        assertEquals("500", host.text(row(list, 0), R.id.text))
        val store = (main.fragments[3] as StoreFragment).binding!!
        assertTrue(host.until { store.banner.visibility == View.VISIBLE })
        // the store banner is an activity: its countdown shows and counts down
        assertTrue(store.bannerTime.text.endsWith("MS left"))
        // Backend's store banner is the only banner with an end time, so it is the one sent as an
        // activity with a remaining-seconds timestamp.
        val banners = (main.fragments[3] as StoreFragment).viewModel.banners.value!!
        // Takes a snapshot of the total before waiting, so any countdown step lowers the sum below
        // it.
        val left = banners.sumOf { it.activity_end_time_timestamp }
        assertTrue(host.until(3000) { banners.sumOf { it.activity_end_time_timestamp } < left })
    }

    @Test
    fun unpaidPurchaseAddsNoCoins() {
        val list = openStore(mix = false)
        row(list, 0).findViewById<View>(R.id.coins)!!.performClick()
        val cancel = list.context.getString(R.string.cancel_payment)
        assertTrue(host.until { host.lastToast() == cancel })
        // Waits a further second so that any late credit would have landed before the balance is
        // checked.
        host.until(1000) { false }
        assertEquals(1000, coins())
    }

    @Test
    fun paidPurchaseCallsBackAndAddsThePackageCoins() {
        val list = openStore(mix = false)
        BillingClient.testPurchasesPaid = true
        row(list, 0).findViewById<View>(R.id.coins)!!.performClick()
        // Goods 301 credits 500 coins with no giveaway, so the balance goes from 1000 + 500 to
        // 1500.
        assertTrue(host.until { coins() == 1500 })
        // The header formats the balance with a thousands separator, so 1500 shows as 1,500.
        assertTrue(host.until { host.text(main.binding.root, R.id.coin) == "1,500" })
        assertTrue((main.fragments[3] as StoreFragment).payGo)
    }

    @Test
    fun mixStoreBuysCoinsOnlyWhenPaid() {
        val list = openStore(mix = true)
        // In the mix list the row itself is tapped before its price button.
        row(list, 0).performClick()
        row(list, 0).findViewById<View>(R.id.coins)!!.performClick()
        val cancel = list.context.getString(R.string.cancel_payment)
        assertTrue(host.until { host.lastToast() == cancel })
        assertEquals(1000, coins())
        BillingClient.testPurchasesPaid = true
        host.until(600) { false } // the price button ignores a second tap within 500 ms
        row(list, 0).findViewById<View>(R.id.coins)!!.performClick()
        assertTrue(host.until { coins() == 1500 })
        // Backend's userJson sends coin as a string, so the local row holds "1500" and not a
        // number.
        assertTrue(host.until { host.db { AppDatabase.db.userDao().getUserInfo()?.coin } == "1500" })
    }
}
