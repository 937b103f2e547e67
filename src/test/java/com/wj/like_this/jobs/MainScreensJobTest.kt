/*
 * Tests the main shell: the first-run guide and promotional popup, the account error tip, tab
 * switching, the double-back exit, the coin and energy counters, and the drawer's add, switch,
 * remove and invitation-code actions. start makes a new host and signs in. Under the backend's
 * lock it sets the newcomer flag and the state of the first account, and binds an optional second
 * account, before it launches MainActivity. drawn draws the decor view on each poll so that drawer
 * animations move on. stored reads accounts and default flags from Room, serverDefault reads them
 * from the server, and dialogView finds a view inside the newest showing dialog that has it.
 */
package com.wj.like_this.jobs

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.wj.baselib.data.db.AppDatabase
import com.wj.baselib.utils.DialogUtils
import com.wj.like_this.AppHost
import com.wj.like_this.MainActivity
import com.wj.like_this.R
import com.wj.like_this.views.activity.AddAccountActivity
import com.wj.like_this.views.activity.WebActivity
import com.wj.like_this.views.fragment.home.AccountFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The main shell, its top bar and the account drawer. */
@RunWith(RobolectricTestRunner::class)
class MainScreensJobTest {
    /**
     * Every test assigns this, through start or directly, before tearDown stops it.
     */
    private lateinit var host: AppHost
    private val email = "user@example.com"

    @After
    fun tearDown() = host.stop()

    /** Signs in with "my.account" (default) and, unless null, a second bound account. */
    private fun start(second: String? = "second.account", newcomer: Boolean = false, state: Int = 1): MainActivity {
        host = AppHost()
        host.signIn()
        synchronized(host.server.backend) {
            val u = host.server.user(email)!!
            u.newcomer = newcomer
            host.server.accounts(email)[0].state = state
            second?.let { host.server.backend.bind(u, it) }
        }
        return host.launch(MainActivity::class.java)
    }

    /**
     * A 1x1 bitmap is enough, because drawing only has to run; the picture itself is never used.
     * The canvas is reused on every poll.
     */
    private val canvas = Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
    /** Lets the looper run while drawing the screen each step, as a device does, so the drawer slides. */
    private fun drawn(main: MainActivity, done: () -> Boolean) = host.until { main.window.decorView.draw(canvas); done() }
    private fun drawer(main: MainActivity) = main.supportFragmentManager.findFragmentById(R.id.accountFragment) as AccountFragment
    private fun list(main: MainActivity) = drawer(main).binding!!.recyclerView
    private fun names(list: RecyclerView) = (0 until list.childCount).map { host.text(list.getChildAt(it), R.id.user_name) }
    /**
     * Each account is paired with is_default, 1 for the default account and 0 otherwise, in the
     * order Room returns.
     */
    private fun stored() = host.db { AppDatabase.db.insDao().getAllInfo()!! }.map { it.account to it.is_default }
    private fun serverDefault() = synchronized(host.server.backend) { host.server.accounts(email).filter { it.isDefault }.map { it.name } }
    private fun <T : View> dialogView(id: Int): T? =
        ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(id) != null }?.findViewById(id)

    @Test
    fun shellGuideAdErrorTipTabsAndDoubleBackExit() {
        // newcomer = true brings up the guide, and no second account is bound.
        val main = start(null, newcomer = true, state = 2)
        val b = main.binding
        assertTrue(host.until { b.guideContent.visibility == View.VISIBLE })
        // Three next taps followed by ready take the guide to its end.
        repeat(3) { b.next.performClick() }
        b.ready.performClick()
        assertEquals(View.GONE, b.guideContent.visibility)
        // the promotional popup (banners type 3) follows the guide
        assertTrue(host.until { dialogView<View>(R.id.ad_img) != null })
        // the default account cannot be used: the error icon explains it
        assertEquals(View.VISIBLE, b.error.visibility)
        b.error.performClick()
        // The tip opens in a popup window, so its text is read from the latest popup's content
        // view.
        assertEquals(main.getString(R.string.ins_error1), host.text(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView, R.id.text))
        b.container.getChildAt(3).performClick()
        // Tapping tab 3 moves the pager to page 3 and moves the selection from tab 0 to tab 3.
        assertEquals(3, b.viewPagers.currentItem)
        assertTrue(b.container.getChildAt(3).isSelected && !b.container.getChildAt(0).isSelected)
        // The first back press does not close the shell; only the second one finishes it.
        main.onBackPressed()
        assertFalse(main.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun coinCounterFollowsUserCoinsAndOpensInvitePage() {
        val main = start(null)
        // The signed-in user starts with 1000 coins, shown as "1,000".
        assertTrue(host.until { main.binding.coin.text.toString() == "1,000" })
        // Only the server's value changes; the app learns of it only when it reloads the user.
        synchronized(host.server.backend) { host.server.user(email)!!.coin = 2500 }
        main.binding.account.performClick()  // opening the drawer refreshes the user
        assertTrue(drawn(main) { main.binding.coin.text.toString() == "2,500" })
        main.binding.coin.performClick()
        val web = host.next(WebActivity::class.java)
        assertTrue(web.intent.getStringExtra("url")!!.contains("/pages/invite"))
        // the browser's history: the page and two links followed on it; Back goes one page back
        assertTrue(host.until { web.binding.container.getChildAt(0) is WebView })
        val page = shadowOf(web.binding.container.getChildAt(0) as WebView)
        // Three history entries give Back a page to return to, so onBackPressed calls goBack once
        // and the screen stays open.
        listOf("invite", "guide", "welcome").forEach { page.pushEntryToHistory(host.server.rootUrl() + "/pages/" + it) }
        web.onBackPressed()
        assertEquals(1, page.goBackInvocations)
        assertFalse(web.isFinishing)
    }

    @Test
    fun energyMeterTakesTheServerStrengthWhenTheCountdownEnds() {
        host = AppHost()
        host.signIn()
        synchronized(host.server.backend) {
            val a = host.server.accounts(email)[0]
            a.strength = 40
            // A point is due every 300 here, so 297 already spent leaves a countdown of 3.
            a.strengthAt = host.server.backend.now() - 297  // +1 due in 3 s
        }
        val main = host.launch(MainActivity::class.java)
        assertTrue(host.until { main.binding.energy.text.toString() == "40" && main.binding.time.text.endsWith("+1") })
        synchronized(host.server.backend) { host.server.accounts(email)[0].strength = 70 }  // e.g. a gift box on another device
        // 71 and not 41 shows that when the countdown ended the meter took the server's 70 plus
        // the point now due, not its own 40 plus one.
        assertTrue(host.until(20000) { main.binding.energy.text.toString() == "71" })
        assertEquals(71, main.binding.progress.progress)
    }

    @Test
    fun addAccountChecksTheNameAndBecomesDefault() {
        val main = start(null)
        assertTrue(host.until { list(main).childCount == 1 })
        drawer(main).binding!!.addAccount.performClick()
        val add = host.next(AddAccountActivity::class.java)
        add.binding.ok.performClick()
        // An empty name is rejected on the screen with instagram_tip.
        assertEquals(add.getString(R.string.instagram_tip), add.binding.instagramInput.error)
        add.binding.instagramUsername.setText("new.account")
        add.binding.ok.performClick()
        assertTrue(host.until { add.isFinishing })
        // The new account is stored first as the default (1), and my.account drops to 0; the
        // server keeps the accounts in the order they were bound.
        assertEquals(listOf("new.account" to 1, "my.account" to 0), stored())
        assertTrue(host.until { names(list(main)) == listOf("new.account", "my.account") })
        assertEquals(listOf("my.account", "new.account"), synchronized(host.server.backend) { host.server.accounts(email).map { it.name } })
    }

    @Test
    fun switchDefaultAccountTellsTheServerWhenTheDrawerCloses() {
        val main = start()
        main.binding.account.performClick()
        // The drawer must be fully open, with both accounts listed in the server's order, before a
        // row is tapped.
        assertTrue(drawn(main) { names(list(main)) == listOf("my.account", "second.account") && main.binding.drawerLayout.isDrawerOpen(Gravity.LEFT) })
        list(main).getChildAt(1).performClick()
        main.closeMenu()
        // The server learns of the new default only after closeMenu, which is why the poll comes
        // after it.
        assertTrue(drawn(main) { serverDefault() == listOf("second.account") })
        // Locally the new default moves to the front with flag 1.
        assertTrue(host.until { stored() == listOf("second.account" to 1, "my.account" to 0) })
        assertEquals(listOf("second.account", "my.account"), names(list(main)))
    }

    @Test
    fun removeDefaultAccountUnbindsItAndPromotesTheNext() {
        val main = start()
        assertTrue(host.until { list(main).childCount == 2 })
        // The edit icon on row 0 removes the current default, and the ok in the dialog confirms
        // it.
        list(main).getChildAt(0).findViewById<View>(R.id.edit)!!.performClick()
        dialogView<View>(R.id.ok)!!.performClick()
        // The remaining account becomes the default both in Room and on the server.
        assertTrue(host.until { stored() == listOf("second.account" to 1) })
        assertEquals(listOf("second.account"), serverDefault())
        assertTrue(host.until { names(list(main)) == listOf("second.account") })
    }

    @Test
    fun removeAccountWithARunningOrderAsksFirst() {
        val main = start()
        assertTrue(host.until { list(main).childCount == 2 })
        // An order placed on the second account with goods 105 makes the server refuse to unbind
        // it.
        synchronized(host.server.backend) { host.server.backend.run { place(host.server.user(email)!!, host.server.accounts(email)[1], goods.first { it.id == 105 }, null) } }
        list(main).getChildAt(1).findViewById<View>(R.id.edit)!!.performClick()
        dialogView<View>(R.id.ok)!!.performClick()
        // the server refuses (24002): the spinner closes and the user is asked to confirm
        assertTrue(host.until { dialogView<View>(R.id.text1) != null })
        // The loading dialog was dismissed and reset to null before the question was shown.
        assertNull(DialogUtils.loadingDialog)
        // Nothing has been removed before the user confirms.
        assertEquals(2, stored().size)
        // Confirming the second dialog removes the account after all.
        dialogView<View>(R.id.ok)!!.performClick()
        assertTrue(host.until { stored() == listOf("my.account" to 1) })
        assertEquals(listOf("my.account"), synchronized(host.server.backend) { host.server.accounts(email).map { it.name } })
    }

    @Test
    fun redeemInvitationCodeAndOpenTheEarnGuide() {
        val main = start(null)
        // The new user's invite code is the one that gets redeemed.
        val inviter = synchronized(host.server.backend) { host.server.backend.newUser("friend@example.com", "secret1") }
        val entry = drawer(main).binding!!.invitationCode1
        // The entry shows only after the drawer has loaded the user, who has not been invited yet.
        assertTrue(host.until { entry.visibility == View.VISIBLE && drawer(main).binding!!.email.text.toString() == email })
        entry.performClick()
        val code = dialogView<EditText>(R.id.code)!!
        val ok = dialogView<TextView>(R.id.ok)!!
        code.setText("WRONG1")
        ok.performClick()
        // An unknown code shows the server's message as a toast, and the dialog stays open.
        assertTrue(host.until { host.lastToast() == "The invitation code does not exist." })
        code.setText(inviter.inviteCode)
        ok.performClick()
        assertTrue(host.until { dialogView<View>(R.id.code) == null })
        // the award is told and the user reloaded, so the coins and the entry change at once
        assertTrue(host.until { host.lastToast() == main.getString(R.string.invitation_successfully, "100") })
        // 1000 plus the award of 100 gives "1,100"; the entry hides because the user is now
        // invited.
        assertTrue(host.until { main.binding.coin.text.toString() == "1,100" && entry.visibility == View.GONE })
        synchronized(host.server.backend) {
            assertTrue(host.server.user(email)!!.invited)
            assertEquals(1100, host.server.user(email)!!.coin)
        }
        drawer(main).binding!!.guideGetCoins.performClick()
        // The guide opens through an intent whose data path is /pages/guide; peeking leaves that
        // intent in the queue.
        assertTrue(host.until { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()?.data?.path == "/pages/guide" })
    }

}
