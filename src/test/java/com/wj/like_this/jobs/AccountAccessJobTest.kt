/*
 * Drives the account screens end to end against the server held by AppHost, for both the main and
 * the mix activity sets. Each test creates its host through start, which keeps it in host so that
 * stop ends it after the test even when an assertion fails. Screens are opened with host.launch,
 * and each screen that follows is taken with host.next. The type, click and error extensions look
 * views up by id and throw a NullPointerException when the id is not in the layout. Results are
 * checked on the screens, in Statics, in the Room database and in the server's user records.
 */
package com.wj.like_this.jobs

import android.app.Activity
import android.view.View
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import com.wj.baselib.data.db.AppDatabase
import com.wj.baselib.statics.Statics
import com.wj.like_this.AppHost
import com.wj.like_this.MainActivity
import com.wj.like_this.R
import com.wj.like_this.views.activity.SendSuccessActivity
import com.wj.like_this.views.activity.WebActivity
import com.wj.like_this.views.activity.login.ForgetPasswordActivity
import com.wj.like_this.views.activity.login.InvitationCodeActivity
import com.wj.like_this.views.activity.login.LoginActivity
import com.wj.like_this.views.activity.login.RegActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.wj.like_this_mix.MainActivity as MixMainActivity
import com.wj.like_this_mix.views.activity.login.ForgetPasswordActivity as MixForgetPasswordActivity
import com.wj.like_this_mix.views.activity.login.LoginActivity as MixLoginActivity
import com.wj.like_this_mix.views.activity.login.RegActivity as MixRegActivity

/** Log in, register (captcha, invitation code), forgot password, privacy page, both UI sets. */
@RunWith(RobolectricTestRunner::class)
class AccountAccessJobTest {
    /**
     * This is nullable so that stop does nothing when a test fails before it has made a host.
     */
    private var host: AppHost? = null

    @After
    fun stop() { host?.stop() }

    private fun start(mix: Boolean) = AppHost(mix).also { host = it }

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id)!!.setText(text)
    private fun Activity.click(id: Int) = findViewById<View>(id)!!.performClick()
    /**
     * This is the error text of the TextInputLayout, or null when no error is shown.
     */
    private fun Activity.error(id: Int) = findViewById<TextInputLayout>(id)!!.error?.toString()

    private fun logIn(login: Activity, email: String, password: String) {
        login.type(R.id.user_name, email); login.type(R.id.pwd, password); login.click(R.id.login)
    }

    /** Fills the form with the code drawn in the captcha that the screen loaded, and sends it. */
    private fun register(reg: Activity, email: String) {
        val host = host!!
        // The captcha code exists only after the screen has fetched its captcha, so the wait must
        // come before the form is filled.
        assertTrue(host.until { host.server.captchaCode() != null })
        reg.type(R.id.email, email); reg.type(R.id.password, "secret1"); reg.type(R.id.password1, "secret1")
        reg.type(R.id.ver_code, host.server.captchaCode()!!)
        reg.click(R.id.reg)
    }

    @Test
    fun logInChecksFieldsThenOpensMain() {
        val host = start(mix = false)
        host.server.seedUser("ann@example.com", "secret1")
        val login = host.launch(LoginActivity::class.java)
        // An empty password is rejected on the screen itself, so login_tip2 can be checked at
        // once, with no wait.
        logIn(login, "ann@example.com", "")
        assertEquals(login.getString(R.string.login_tip2), login.error(R.id.pwd_input))
        logIn(login, "ann@example.com", "wrong-pw")
        // A wrong password has to go to the server first, so login_tip3 arrives later and is
        // polled for.
        assertTrue(host.until { login.error(R.id.pwd_input) == login.getString(R.string.login_tip3) })
        logIn(login, "ann@example.com", "secret1")
        host.next(MainActivity::class.java)
        assertTrue(login.isFinishing)
        assertEquals("ann@example.com", Statics.loginUser)
        // The user row is written after the main screen opens, so the Room read through host.db is
        // polled.
        assertTrue(host.until { host.db { AppDatabase.db.userDao().getUserInfo() }?.email == "ann@example.com" })
    }

    @Test
    fun logInOnMixOpensMixMain() {
        val host = start(mix = true)
        host.server.seedUser("ann@example.com", "secret1")
        logIn(host.launch(MixLoginActivity::class.java), "ann@example.com", "secret1")
        host.next(MixMainActivity::class.java)
        assertNotNull(Statics.token)
    }

    @Test
    fun registerWithCaptchaAndInvitationCode() {
        val host = start(mix = false)
        // Bob is seeded so that his invite code can be entered, and so that registering with his
        // email brings the "already taken" error.
        host.server.seedUser("bob@example.com")
        val login = host.launch(LoginActivity::class.java)
        login.click(R.id.sign_up)
        val reg = host.next(RegActivity::class.java)
        reg.click(R.id.invitation)
        val invitation = host.next(InvitationCodeActivity::class.java)
        invitation.type(R.id.invitation_code, host.server.user("bob@example.com")!!.inviteCode)
        invitation.click(R.id.ok)
        // The invitation screen must be closed before the form on the registration screen is
        // filled.
        assertTrue(host.until { invitation.isFinishing })
        register(reg, "bob@example.com")
        assertTrue(host.until { reg.error(R.id.email_input) == "The email has already been taken." })
        register(reg, "new@example.com")
        host.next(MainActivity::class.java)
        // The invited flag on the new user shows that the code entered earlier was sent with the
        // registration.
        assertTrue(host.server.user("new@example.com")!!.invited)
        assertEquals("new@example.com", Statics.loginUser)
    }

    @Test
    fun registerOnMixOpensMixMain() {
        val host = start(mix = true)
        host.launch(MixLoginActivity::class.java).click(R.id.sign_up)
        register(host.next(MixRegActivity::class.java), "new@example.com")
        host.next(MixMainActivity::class.java)
        assertNotNull(host.server.user("new@example.com"))
    }

    @Test
    fun forgotPasswordSendsMailAndReturnsToLogin() {
        val host = start(mix = false)
        host.server.seedUser("ann@example.com")
        Statics.loginUser = "ann@example.com" // the last name used, prefilled on a plain login screen
        host.launch(LoginActivity::class.java).click(R.id.forget_password)
        val forget = host.next(ForgetPasswordActivity::class.java)
        forget.click(R.id.send)
        // The email field starts empty even though Statics.loginUser is set, so sending right away
        // shows check_your_email2 on the field.
        assertEquals(forget.getString(R.string.check_your_email2), forget.error(R.id.email_input))
        forget.type(R.id.email, "ann@example.com")
        forget.click(R.id.send)
        host.next(SendSuccessActivity::class.java).click(R.id.ok)
        // Tapping ok on the success screen also finishes the forgot-password screen that opened
        // it.
        assertTrue(forget.isFinishing)
        // A mail code stored for the address shows that the server handled the reset request.
        assertNotNull(host.server.mailCode("ann@example.com"))
        // The login screen that opens afterwards has an empty user name, although
        // Statics.loginUser held an address.
        assertTrue(host.next(LoginActivity::class.java).findViewById<EditText>(R.id.user_name)!!.text.isEmpty())
    }

    @Test
    fun forgotPasswordOnMix() {
        val host = start(mix = true)
        host.server.seedUser("ann@example.com")
        host.launch(MixLoginActivity::class.java).click(R.id.forget_password)
        val forget = host.next(MixForgetPasswordActivity::class.java)
        forget.type(R.id.email, "ann@example.com")
        forget.click(R.id.send)
        host.next(SendSuccessActivity::class.java)
        assertNotNull(host.server.mailCode("ann@example.com"))
    }

    @Test
    fun privacyPageOpensTheConfiguredAddress() {
        val host = start(mix = false)
        host.launch(LoginActivity::class.java).click(R.id.privacy_policy)
        val web = host.next(WebActivity::class.java)
        // The url extra is built from the server's root URL and the path /pages/privacy.
        assertEquals(host.server.rootUrl() + "/pages/privacy", web.intent.getStringExtra("url"))
        assertFalse(web.isFinishing)
    }
}
