/*
 * Runs the settings and drawer jobs of the main build against the host's server, each from a fresh
 * sign-in made in setUp. Helpers open a drawer entry or a row of SetActivity, click inside the
 * latest dialog, advance the main looper's clock and read the locally stored user. Each test then
 * checks the screen's result and the server's record, and where the app caches data, the local
 * database too.
 */
package com.wj.like_this.jobs

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import com.wj.baselib.data.db.AppDatabase
import com.wj.baselib.statics.Statics
import com.wj.like_this.AppHost
import com.wj.like_this.MainActivity
import com.wj.like_this.R
import com.wj.like_this.views.activity.AboutActivity
import com.wj.like_this.views.activity.ChangeEmailActivity
import com.wj.like_this.views.activity.ChangePasswordActivity
import com.wj.like_this.views.activity.FeedbackActivity
import com.wj.like_this.views.activity.SetActivity
import com.wj.like_this.views.activity.VerifyEmailActivity
import com.wj.like_this.views.activity.VerifyInsAccountActivity
import com.wj.like_this.views.activity.login.LoginActivity
import backend.BackendServer
import org.junit.After
import org.junit.Before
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
import java.io.File
import java.time.Duration

/** The settings jobs, from the drawer of a signed-in user. */
@RunWith(RobolectricTestRunner::class)
class SettingsJobTest {
    private lateinit var host: AppHost
    /**
     * The seed returned by signIn; its token is matched against the server's tokens on log out.
     */
    private lateinit var seed: BackendServer.Seed

    @Before
    fun setUp() {
        host = AppHost()
        seed = host.signIn()
    }

    @After
    fun tearDown() = host.stop()

    /**
     * Launches MainActivity and clicks the drawer entry with the given id.
     */
    private fun drawer(id: Int): MainActivity = host.launch(MainActivity::class.java).also { it.findViewById<View>(id)!!.performClick() }

    /**
     * row is a view id inside SetActivity, clicked once next has the screen.
     */
    private fun settings(row: Int): SetActivity {
        drawer(R.id.setting)
        return host.next(SetActivity::class.java).also { it.findViewById<View>(row)!!.performClick() }
    }

    /**
     * Only the newest dialog is searched, so it must be the one just opened.
     */
    private fun dialogClick(id: Int) = ShadowDialog.getLatestDialog().findViewById<View>(id)!!.performClick()

    /**
     * Moves the main looper's clock on by n seconds and runs whatever was posted for that span,
     * which is what drives the countdowns.
     */
    private fun seconds(n: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(n))

    /**
     * Null once the user has been cleared from the device.
     */
    private fun localUser() = host.db { AppDatabase.db.userDao().getUserInfo() }

    @Test
    fun logOutTellsTheServerAndClearsTheDevice() {
        settings(R.id.login_out)
        dialogClick(R.id.ok)
        host.next(LoginActivity::class.java)
        // The in-memory token is cleared at once, while the database is cleared asynchronously.
        assertNull(Statics.token)
        assertTrue(host.until { localUser() == null })
        // The server token whose "Bearer " plus access equals the seed token must be revoked;
        // single fails if no token or several tokens match.
        assertTrue(synchronized(host.server.backend) { host.server.backend.tokens.single { "Bearer " + it.access == seed.token }.revoked })
        // Logging out keeps the user on the server.
        assertTrue(host.server.user("user@example.com") != null)
    }

    @Test
    fun deleteUserRemovesItOnTheServer() {
        settings(R.id.cancel_user)
        dialogClick(R.id.ok)
        host.next(LoginActivity::class.java)
        assertNull(Statics.token)
        // Deleting also clears the locally stored default Instagram account.
        assertTrue(host.until { localUser() == null && host.db { AppDatabase.db.insDao().getDefaultAccountInfo() } == null })
        assertNull(host.server.user("user@example.com"))
        // The server drops the user and every bound account.
        assertTrue(host.server.accounts("user@example.com").isEmpty())
    }

    @Test
    fun changeEmailWithTheMailedCode() {
        settings(R.id.change_email)
        val screen = host.next(ChangeEmailActivity::class.java)
        val b = screen.binding
        // The current email is filled in from the loaded user.
        assertTrue(host.until { b.email.text.toString() == "user@example.com" })
        b.newEmail.setText("new@example.com")
        b.code.setText("1234")
        assertFalse(b.ok.isEnabled) // no code has been sent yet
        b.send.performClick()
        // The send_email_tip toast marks the code as sent.
        assertTrue(host.until { host.lastToast() == screen.getString(R.string.send_email_tip) })
        assertFalse(b.send.isEnabled)
        b.newEmail.setText("new@example.com") // an edit while the countdown runs sends nothing again
        assertFalse(b.send.isEnabled)
        // mailCode reads the code the server mailed to the new address.
        b.code.setText(host.server.mailCode("new@example.com")) // taken at once, while the countdown runs
        assertTrue(b.ok.isEnabled)
        b.ok.performClick()
        assertTrue(host.until { screen.isFinishing })
        assertEquals(screen.getString(R.string.change_success), host.lastToast())
        // The user is now found under the new email.
        assertTrue(host.server.user("new@example.com") != null)
        assertTrue(host.until { localUser()?.email == "new@example.com" })
    }

    @Test
    fun changePasswordOnTheServer() {
        settings(R.id.change_password)
        val screen = host.next(ChangePasswordActivity::class.java)
        screen.binding.oldPassword.setText("secret1")
        screen.binding.newPassword.setText("better22")
        screen.binding.newPassword1.setText("better22")
        screen.binding.ok.performClick()
        assertTrue(host.until { screen.isFinishing })
        assertEquals(screen.getString(R.string.change_success), host.lastToast())
        // Reads the password stored on the server.
        assertEquals("better22", host.server.user("user@example.com")!!.password) // "secret1" no longer signs in
    }

    @Test
    fun verifyEmailWithResendCountdown() {
        settings(R.id.verify_email)
        val screen = host.next(VerifyEmailActivity::class.java)
        val b = screen.binding
        assertTrue(host.until { b.email.text.toString() == "user@example.com" })
        b.send.performClick()
        assertTrue(host.until { host.lastToast() == screen.getString(R.string.send_email_tip) })
        // Thirty seconds into the countdown the button stays disabled.
        seconds(30)
        assertFalse(b.send.isEnabled)
        // The label must parse as an integer, so while counting it shows only the remaining
        // number.
        assertTrue(b.send.text.toString().toInt() in 140..155)
        seconds(160) // once it runs out, the code can be sent again
        assertTrue(b.send.isEnabled)
        // The label returns to verify_code.
        assertEquals(screen.getString(R.string.verify_code), b.send.text.toString())
        b.code.setText(host.server.mailCode("user@example.com"))
        b.ok.performClick()
        assertTrue(host.until { screen.isFinishing })
        // The server marks the email verified, and the local user caches state 1.
        assertTrue(host.server.user("user@example.com")!!.emailVerified)
        assertTrue(host.until { localUser()?.email_verify_state == 1 })
    }

    @Test
    fun verifyInstagramAccountWithItsPassword() {
        // apply returns the server's own account object, so account.ltd later reads the live
        // server value.
        val account = host.server.accounts("user@example.com")[0].apply { ltd = 0 } // its authorization has lapsed
        settings(R.id.verify_instagram_account)
        val screen = host.next(VerifyInsAccountActivity::class.java)
        screen.binding.ok.performClick()
        // An empty password shows pwd_error1 on the input and sends nothing, so ltd stays 0.
        assertEquals(screen.getString(R.string.pwd_error1), screen.binding.pwdInput.error?.toString())
        assertEquals(0, account.ltd)
        screen.binding.pwd.setText("ig-pass1")
        Thread.sleep(600) // "ok" ignores a tap within 500 ms of the last one
        screen.binding.ok.performClick()
        assertTrue(host.until { screen.isFinishing })
        // A correct password sets ltd to 1 on the server and ltd_state to 1 locally.
        assertEquals(1, account.ltd)
        assertTrue(host.until { host.db { AppDatabase.db.insDao().getDefaultAccountInfo() }?.ltd_state == 1 })
    }

    @Test
    fun feedbackChecksContentThenSendsWithAScreenshot() {
        drawer(R.id.feed_back)
        val screen = host.next(FeedbackActivity::class.java)
        val b = screen.binding
        // The email and the default account name are filled in before the form is used.
        assertTrue(host.until { b.email.text.toString() == "user@example.com" && b.instagram.text.toString() == "my.account" })
        b.userName.setText("Pat")
        b.type.performClick()
        val types = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recyclerView)!!
        // The type dialog lists four types.
        assertTrue(host.until { types.childCount == 4 })
        types.getChildAt(2).performClick()
        dialogClick(R.id.ok)
        // Child 2 is Suggestions, which is sent below as type "3".
        assertTrue(host.until { b.type.text.toString() == "Suggestions" })
        b.ok.performClick()
        // With no content the form shows content_null and posts nothing.
        assertEquals(screen.getString(R.string.content_null), b.content.error?.toString())
        assertTrue(host.server.backend.feedback.isEmpty())

        b.content.setText("Please add dark mode")
        // Only one cell, the add cell, exists before any photo is picked.
        assertTrue(host.until { b.photos.childCount == 1 })
        b.photos.getChildAt(0).performClick() // the add cell opens the picker; its pick comes back through the listener
        val shot = File.createTempFile("shot", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // Hands a picked file straight to the picker's result listener; the three-byte file exists
        // only to be uploaded.
        PictureSelectionConfig.listener.onResult(mutableListOf(LocalMedia().apply { path = shot.path }))
        Thread.sleep(600) // "ok" ignores a tap within 500 ms of the last one
        b.ok.performClick()
        assertTrue(host.until { screen.isFinishing })
        assertEquals(screen.getString(R.string.feedback_success), host.lastToast())
        val sent = synchronized(host.server.backend) { host.server.backend.feedback.single().fields }
        assertEquals("3", sent["type"])
        assertEquals("Please add dark mode", sent["desc"])
        // The uploaded file's server path is sent in files.
        assertTrue(sent["files"]!!.contains("/files/"))
    }

    @Test
    fun aboutOffersTheNewerVersion() {
        // Sets the server's version to 16 before the screen asks for it, so the about screen shows
        // the unRead badge.
        host.server.backend.appVersion = 16
        drawer(R.id.about_us)
        val screen = host.next(AboutActivity::class.java)
        val badge = screen.findViewById<View>(R.id.unRead)!!
        assertTrue(host.until { badge.visibility == View.VISIBLE })
        // update, followed by ok in its dialog, starts a view intent.
        screen.findViewById<View>(R.id.update)!!.performClick()
        dialogClick(R.id.ok)
        val open = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, open.action)
        // The link is the server's root URL followed by /download.
        assertEquals(host.server.rootUrl() + "/download", open.dataString)
    }
}
