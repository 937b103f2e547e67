/*
 * Walks the mix build's main screen and its account sheet through one signed-in session: switching
 * default accounts, removing the default, adding an account, a refused default and logging out.
 * After each step the test compares the local database's accounts with the server's as lists of
 * name and default flag, so both sides must agree on flags. The sheet is a dialog, so its views
 * are found through the shown dialogs rather than through the activity.
 */
package com.wj.like_this.jobs

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.wj.baselib.data.db.AppDatabase
import com.wj.baselib.utils.DialogUtils
import com.wj.like_this.AppHost
import com.wj.like_this.R
import com.wj.like_this_mix.MainActivity
import com.wj.like_this_mix.views.activity.AddAccountActivity
import com.wj.like_this_mix.views.activity.login.LoginActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The mix shell, its account sheet and the mix add-account screen. */
@RunWith(RobolectricTestRunner::class)
class MixShellJobTest {
    /**
     * Every test must set this itself before tearDown runs, since the host is built inside the
     * test.
     */
    private lateinit var host: AppHost
    private val email = "user@example.com"

    @After
    fun tearDown() = host.stop()

    /**
     * Pairs each locally stored account with its is_default value, in the order the DAO returns
     * them; the query runs through host.db.
     */
    private fun stored() = host.db { AppDatabase.db.insDao().getAllInfo()!! }.map { it.account to it.is_default }
    /**
     * The server's accounts for the email as a name with 1 or 0, read under the backend's lock.
     */
    private fun server() = synchronized(host.server.backend) { host.server.accounts(email).map { it.name to if (it.isDefault) 1 else 0 } }
    /**
     * Searches the shown dialogs from newest to oldest for one still showing that holds id, and
     * returns null when none does, so callers can poll.
     */
    private fun <T : View> dialogView(id: Int): T? =
        ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(id) != null }?.findViewById(id)

    /** Opens the account sheet and returns its row of [name] once listed. */
    private fun sheetRow(main: MainActivity, name: String): View {
        // Each call reopens the sheet from the header.
        main.binding.account.performClick()
        var row: View? = null
        assertTrue(host.until {
            val list = dialogView<RecyclerView>(R.id.recyclerView)
            // Rows are matched by their user_name text among the children laid out so far.
            row = list?.let { l -> (0 until l.childCount).map { l.getChildAt(it) }.find { host.text(it, R.id.user_name) == name } }
            row != null
        })
        return row!!
    }

    @Test
    fun tabsAndAccountSheetSetDefaultRemoveAddAndLogOut() {
        host = AppHost(mix = true)
        host.signIn()
        // A second account is bound before launch, so the sheet lists two.
        synchronized(host.server.backend) { host.server.backend.bind(host.server.user(email)!!, "second.account") }
        val main = host.launch(MainActivity::class.java)
        // The header shows the default account once it is loaded.
        assertTrue(host.until { main.binding.account.text.toString() == "my.account" })
        main.binding.container.getChildAt(2).performClick()
        assertEquals(2, main.binding.viewPagers.currentItem)

        // Tapping a row makes that account the default.
        sheetRow(main, "second.account").performClick()
        assertTrue(host.until { main.binding.account.text.toString() == "second.account" })
        assertEquals(listOf("my.account" to 0, "second.account" to 1), server())
        // Locally the new default is listed first, while the server keeps bind order.
        assertEquals(listOf("second.account" to 1, "my.account" to 0), stored())

        // removing the default hands it to the other account, stored and in the header
        sheetRow(main, "second.account").findViewById<View>(R.id.edit)!!.performClick()
        // The row's edit opens a popup, and its remove asks for confirmation in a dialog.
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.remove)!!.performClick()
        dialogView<View>(R.id.ok)!!.performClick()
        // Both the stored flag and the header must follow, so the poll waits for both.
        assertTrue(host.until { stored() == listOf("my.account" to 1) && main.binding.account.text.toString() == "my.account" })
        assertEquals(listOf("my.account" to 1), server())

        // The sheet stays open and offers add_account.
        dialogView<View>(R.id.add_account)!!.performClick()
        val add = host.next(AddAccountActivity::class.java)
        add.binding.instagramUsername.setText("new.account")
        add.binding.ok.performClick()
        // The add screen finishes once the new account is saved, leaving two stored.
        assertTrue(host.until { add.isFinishing && stored().size == 2 })
        assertEquals(listOf("my.account" to 1, "new.account" to 0), stored())
        assertEquals(listOf("my.account" to 1, "new.account" to 0), server())

        // an account that the server refuses as the default: the spinner closes and the refusal shows
        synchronized(host.server.backend) { host.server.accounts(email)[1].state = 2 }
        // Index 1 is new.account, which was given state 2 just before being chosen.
        sheetRow(main, "new.account").performClick()
        assertTrue(host.until { host.lastToast() == "Something is wrong with your default account" })
        // The loading dialog must be cleared even though the request failed.
        assertNull(DialogUtils.loadingDialog)
        // A refused default leaves the stored flags as they were.
        assertEquals(listOf("my.account" to 1, "new.account" to 0), stored())

        dialogView<View>(R.id.log_out)!!.performClick()
        // Logging out lands on LoginActivity and finishes the main screen.
        host.next(LoginActivity::class.java)
        assertTrue(main.isFinishing)
    }
}
