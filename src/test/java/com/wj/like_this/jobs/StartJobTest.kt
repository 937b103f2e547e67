/*
 * Robolectric tests of the app's start-up and forced logout, run through an AppHost built with or
 * without the mix flag. Each test launches or builds an activity and then either polls with
 * host.until until a condition holds, or takes the activities started after it with host.next.
 * They then check the global Statics and the local AppDatabase tables. The host field is shared
 * with the @After method, which stops whatever host the test built.
 */
package com.wj.like_this.jobs

import android.content.Intent
import android.net.Uri
import android.view.View
import com.wj.baselib.data.db.AppDatabase
import com.wj.baselib.statics.Statics
import com.wj.like_this.AppHost
import com.wj.like_this.MainActivity
import com.wj.like_this.R
import com.wj.like_this.views.activity.AppLoadingActivity
import com.wj.like_this.views.activity.RewardHistoryActivity
import com.wj.like_this.views.activity.WebActivity
import com.wj.like_this.views.activity.login.InvitationCodeActivity
import com.wj.like_this.views.activity.login.LoginActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The start (splash, token refresh, config, UI-set choice) and the forced logout. */
@RunWith(RobolectricTestRunner::class)
class StartJobTest {
    /**
     * Nullable, so stop is skipped when no host was built, for example when the AppHost
     * constructor itself throws.
     */
    private var host: AppHost? = null

    @After
    fun stop() { host?.stop() }

    /**
     * Stores the host in the field before returning it, so that tearDown can stop it even when the
     * test fails afterwards.
     */
    private fun start(mix: Boolean) = AppHost(mix).also { host = it }

    @Test
    fun newUserLandsOnLogin() {
        start(mix = false).launch(LoginActivity::class.java)
        // With mix set to false the launch must leave the global UI-set flag off.
        assertEquals(false, Statics.isMix)
    }

    @Test
    fun invitationLinkOpensTheCodeScreenOverLogin() {
        val host = start(mix = false)
        // Builds the loading activity from a VIEW intent that carries the deep link, as an outside
        // launch would; setup drives it through create, start and resume.
        Robolectric.buildActivity(AppLoadingActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("likethis://open?type=0"))).setup()
        // the code screen is started last, over the login screen
        val code = host.next(InvitationCodeActivity::class.java)
        assertFalse(code.binding.ok.isEnabled) // OK waits for a code
        host.next(LoginActivity::class.java)
    }

    @Test
    fun splashAdTapOpensItsPageOverTheNextScreen() {
        val host = start(mix = false)
        // The `!!` fails the test at once if the loading layout has no adImg view.
        val ad = Robolectric.buildActivity(AppLoadingActivity::class.java).setup().get().findViewById<View>(R.id.adImg)!!
        // The ad is shown only after it loads asynchronously; the assert fails if it never becomes
        // visible within until's limit.
        assertTrue(host.until { ad.visibility == View.VISIBLE })
        ad.performClick()
        // the ad's page is started last, over the login screen
        assertEquals(host.server.rootUrl() + "/pages/welcome", host.next(WebActivity::class.java).intent.getStringExtra("url"))
        host.next(LoginActivity::class.java)
    }

    @Test
    fun newUserLandsOnMixLoginOnce() {
        val host = start(mix = true)
        // The mix login screen is a separate class in the like_this_mix package, not the
        // LoginActivity imported above.
        host.launch(com.wj.like_this_mix.views.activity.login.LoginActivity::class.java)
        assertEquals(true, Statics.isMix)
        // A condition that never holds makes until wait out its full 2000 ms, which leaves time
        // for any further screen to be started.
        host.until(2000) { false }
        // An empty start queue after the wait means the mix login was started once and nothing
        // followed it.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity())
    }

    @Test
    fun signedInUserLandsOnMainWithRefreshedTokenUserAndAccounts() {
        val host = start(mix = false)
        val seed = host.signIn("ann@example.com", account = "ann.pics")
        // Pushes the expiry an hour ahead, which is inside the one-day window, so the launch must
        // go through a token refresh.
        Statics.expiresIn = System.currentTimeMillis() / 1000 + 3600 // expires within a day
        host.launch(MainActivity::class.java)
        assertNotEquals(seed.token, Statics.token)
        // Backend.issue gives access tokens 30 days, about 2,592,000 seconds, so a refreshed
        // expiry is well past the 86,400-second mark.
        assertTrue(Statics.expiresIn - System.currentTimeMillis() / 1000 > 86400)
        // The user row is written asynchronously after launch, so this polls until the signed-in
        // email appears.
        assertTrue(host.until { host.db { AppDatabase.db.userDao().getUserInfo() }?.email == "ann@example.com" })
        // The local accounts table must hold exactly the one bound account, by its name.
        assertEquals(listOf("ann.pics"), host.db { AppDatabase.db.insDao().getAllInfo()!!.map { it.account } })
    }

    @Test
    fun expiredSessionSendsUserBackToLogin() {
        val host = start(mix = false)
        host.signIn()
        val main = host.launch(MainActivity::class.java)
        assertTrue(host.until { host.db { AppDatabase.db.userDao().getUserInfo() } != null })
        // Thirty-one days is past the 30-day access lifetime that Backend.issue sets, so
        // Backend.auth now answers 23401.
        host.server.advance(31L * 86400) // the access token has expired
        main.findViewById<View>(R.id.reverse_history)!!.performClick() // the drawer's reward history
        val history = host.next(RewardHistoryActivity::class.java)
        host.next(LoginActivity::class.java)
        // Both the main screen and the history screen must be closing, so that login is left alone
        // on the stack.
        assertTrue(main.isFinishing && history.isFinishing)
        assertNull(Statics.token)
        // The local user row and the accounts table are cleared asynchronously, so the test polls
        // until both are empty.
        assertTrue(host.until { host.db { AppDatabase.db.userDao().getUserInfo() == null && AppDatabase.db.insDao().getAllInfo()!!.isEmpty() } })
    }
}
