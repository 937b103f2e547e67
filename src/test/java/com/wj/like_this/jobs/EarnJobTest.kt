/*
 * Tests coin earning on Home in the main UI: a follow task, reloading tasks without a network, a
 * refused task, the daily sign-in bonus and the gift box. Each test signs in with the same email
 * before it launches MainActivity, and each test's host is stopped afterwards. All waits go
 * through the local until. Before each check it makes every window root that is not yet
 * app-visible visible, through reflection on WindowManagerGlobal, and then evaluates the
 * condition. followAfterWebLogin takes the follow tab through its first tap and the Instagram web
 * login. dialogWith finds the most recent showing dialog that contains every given id.
 */
package com.wj.like_this.jobs

import android.app.Dialog
import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.widget.TextView
import com.wj.baselib.data.db.AppDatabase
import com.wj.baselib.utils.num2thousand
import com.wj.eventbus.WjEventBus
import com.wj.like_this.AppHost
import com.wj.like_this.MainActivity
import com.wj.like_this.R
import com.wj.like_this.ins.InsWebLoginActivity
import com.wj.like_this.views.fragment.HomeFragment
import com.wj.like_this.views.fragment.home.FollowFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/** Earning coins on Home (tasks, daily sign-in, gift box), main UI. */
@RunWith(RobolectricTestRunner::class)
class EarnJobTest {
    /**
     * JUnit creates a new instance for each test, so every test gets its own host and server.
     */
    private val host = AppHost(mix = false)
    private val email = "user@example.com"

    @After
    fun stop() = host.stop()

    /**
     * Windows here start with their ViewRootImpl not app-visible, so image drawables stay hidden and
     * Lottie waits for them; each wait makes the open windows visible, as a device shows them.
     */
    private fun until(done: () -> Boolean) = host.until {
        // mRoots holds the ViewRootImpl of each open window; mAppVisible and dispatchAppVisibility
        // are reached by reflection because they are framework internals.
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        (ReflectionHelpers.getField<List<Any>>(global, "mRoots")).toList().filter { !ReflectionHelpers.getField<Boolean>(it, "mAppVisible") }
            .forEach { ReflectionHelpers.callInstanceMethod<Any>(it, "dispatchAppVisibility", ClassParameter.from(Boolean::class.javaPrimitiveType, true)) }
        done()
    }

    private fun home(main: MainActivity) = main.fragments[0] as HomeFragment

    /**
     * lastOrNull picks the dialog shown most recently that is still showing. Called with no ids,
     * it matches any showing dialog, because all over an empty array is true.
     */
    private fun dialogWith(vararg ids: Int): Dialog? =
        ShadowDialog.getShownDialogs().lastOrNull { d -> d.isShowing && ids.all { d.findViewById<View>(it) != null } }

    /** The follow tab after a first task tap, with no Instagram session stored, passed the web login. */
    private fun followAfterWebLogin(main: MainActivity): FollowFragment {
        val follow = home(main).fragments[0] as FollowFragment
        // The first tap needs at least one task in the pager.
        assertTrue(until { (follow.binding?.recyclerView?.adapter?.itemCount ?: 0) > 0 })
        // With no Instagram session stored, this first tap opens the web login instead of doing
        // the task.
        follow.binding!!.getCoins.performClick()
        val web = host.next(InsWebLoginActivity::class.java)
        host.insLogin(web, "my.account")
        assertTrue(until { web.isFinishing && (follow.binding?.recyclerView?.adapter?.itemCount ?: 0) > 0 })
        // The login stores a header row keyed by the id of the user's first account and the email.
        assertTrue(host.db { AppDatabase.db.headersDao().header(host.server.accounts(email)[0].id, email) } != null)
        return follow
    }

    @Test
    fun followTaskPaysCoinsAndSpendsStrength() {
        host.signIn(email)
        val follow = followAfterWebLogin(host.launch(MainActivity::class.java))
        val main = follow.requireActivity() as MainActivity
        val coins = host.server.user(email)!!.coin
        val strength = host.server.accounts(email)[0].strength
        // The task to be done is the one on the pager page that is shown now.
        val target = follow.viewModel.taskList.value!![follow.binding!!.recyclerView.currentItem].account
        follow.binding!!.getCoins.performClick()
        // A follow pays 20 coins; for example 1000 coins become 1020.
        assertTrue(until { host.server.user(email)!!.coin == coins + 20 })
        // the follow went through the Instagram chain: the stand-in recorded it before paying
        assertEquals(target, synchronized(host.server.backend) { host.server.backend.done.single().first.target.name })
        // The same follow spends 10 strength on the user's first account.
        assertEquals(strength - 10, host.server.accounts(email)[0].strength)
        // num2thousand groups the digits as the coin view shows them, for example 1020 as "1,020".
        assertTrue(until { main.binding.coin.text == "${coins + 20}".num2thousand() && main.binding.energy.text == "${strength - 10}" })
        // The database keeps the coin as a string, while strength is compared as an Int.
        assertEquals("${coins + 20}", host.db { AppDatabase.db.userDao().getUserInfo()!!.coin })
        assertEquals(strength - 10, host.db { AppDatabase.db.insDao().getDefaultAccountInfo()!!.strength })
    }

    @Test
    fun tasksReloadedWithoutNetworkRetryThreeTimesThenStop() {
        host.signIn(email)
        val main = host.launch(MainActivity::class.java)
        val follow = home(main).fragments[0] as FollowFragment
        assertTrue(until { (follow.binding?.recyclerView?.adapter?.itemCount ?: 0) > 0 })
        // Clearing the active network makes the app see no connection when it reloads the tasks.
        shadowOf(main.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        // The assertions that follow have no wait, so the three retries and the end of loading
        // have already happened when post returns.
        WjEventBus.getInit().post("refresh_task", 0)
        assertEquals(3, follow.viewModel.count)
        assertFalse(follow.viewModel.isLoading)
    }

    @Test
    fun refusedTaskShowsTheFailDialog() {
        host.signIn(email)
        val follow = followAfterWebLogin(host.launch(MainActivity::class.java))
        val coins = host.server.user(email)!!.coin
        // the task's account can no longer be used, so the stand-in's status check refuses it
        val target = follow.viewModel.taskList.value!![follow.binding!!.recyclerView.currentItem].account
        // The backend is changed under its lock because it is also read from the server's threads.
        synchronized(host.server.backend) { host.server.backend.accounts.single { it.name == target }.state = 4 }
        follow.binding!!.getCoins.performClick()
        assertTrue(until { dialogWith(R.id.close, R.id.title, R.id.text1, R.id.ok) != null })
        // The refused task records no follow and pays no coins.
        assertTrue(host.server.backend.done.isEmpty())
        assertEquals(coins, host.server.user(email)!!.coin)
    }

    @Test
    fun signingInTwiceTheSameDayPaysOnce() {
        host.signIn(email)
        val main = host.launch(MainActivity::class.java)
        val coins = host.server.user(email)!!.coin
        // the daily bonus opens by itself for a user who has not signed in today
        assertTrue(until { dialogWith(R.id.line1) != null })
        dialogWith(R.id.line1)!!.findViewById<View>(R.id.ok)!!.performClick()
        // The daily bonus pays 10 coins, shown with grouping, for example "1,010".
        assertTrue(until { main.binding.coin.text == "${coins + 10}".num2thousand() })
        assertEquals(coins + 10, host.server.user(email)!!.coin)
        // again from the drawer's "sign" item: the claim button is off, and the server refuses a tap
        dialogWith(R.id.line1)?.cancel()
        main.supportFragmentManager.findFragmentById(R.id.accountFragment)!!.requireView().findViewById<View>(R.id.sign)!!.performClick()
        assertTrue(until { dialogWith(R.id.line1) != null })
        val ok = dialogWith(R.id.line1)!!.findViewById<View>(R.id.ok)!!
        assertTrue(until { !ok.isEnabled })
        // performClick calls the listener even on a disabled view, so the tap still reaches the
        // server, which answers with signed_in_tip.
        ok.performClick()
        assertTrue(until { host.lastToast() == main.getString(R.string.signed_in_tip) })
        assertEquals(coins + 10, host.server.user(email)!!.coin)
    }

    @Test
    fun giftBoxPaysThenCountsDown() {
        host.signIn(email)
        val main = host.launch(MainActivity::class.java)
        val home = home(main)
        val openIt = main.getString(R.string.open_it)
        // The box can be opened only once the gift view is visible and its description shows
        // open_it.
        assertTrue(until { home.binding?.gift?.visibility == View.VISIBLE && home.binding?.giftBox?.desc?.text == openIt })
        // The gift may pay coins or energy, so the total of both is compared, before and after.
        val before = host.server.user(email)!!.coin + host.server.accounts(email)[0].strength
        home.binding!!.gift.performClick()
        // the "+N coins/energy" dialog (dialog_show_gift) after the opening animation
        assertTrue(until { dialogWith(R.id.icon, R.id.text1) != null })
        // The dialog text has the form "+N"; removing the "+" leaves N as an Int, e.g. "+30" gives
        // 30.
        val got = dialogWith(R.id.icon, R.id.text1)!!.findViewById<TextView>(R.id.text)!!.text.toString().removePrefix("+").toInt()
        assertEquals(before + got, host.server.user(email)!!.coin + host.server.accounts(email)[0].strength)
        // the box shows its cooldown and can't be opened meanwhile
        assertTrue(until { home.binding!!.giftBox.desc.text.startsWith("03:59") })
        assertFalse(home.binding!!.gift.isEnabled)
    }
}
