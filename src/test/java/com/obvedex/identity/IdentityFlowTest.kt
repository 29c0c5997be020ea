/*
 * Runs the identity sign-in and lock flows end to end under Robolectric, against a sign-in server
 * that SignInStandIn starts once for the class with a single user. Each test first signs in
 * through signIn: it opens IdentityIntegrationActivity, plays the browser step in playBrowser, and
 * lets the test's callback pick a lock choice. The result is then parsed with the same contract
 * that created the intent. The stored user, tokens, lock method and lock state are read back from
 * IdentityIntegration's repositories.
 */
package com.obvedex.identity

import android.app.Activity
import android.app.KeyguardManager
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import org.robolectric.RuntimeEnvironment
import com.obvedex.identity.core.android.IdentityLoginActivity
import com.obvedex.identity.integration.R
import com.obvedex.identity.ui.main.IdentityIntegrationActivity
import com.obvedex.identity.ui.main.IdentityResult
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowDialog
import stubs.identity.SignInStandIn

@RunWith(RobolectricTestRunner::class)
@Config(application = IdentityTestApplication::class)
class IdentityFlowTest {
    companion object {
        /**
         * The same five values come back as UserData in signInStoresTokensAndUser, so their order
         * matches UserData's.
         */
        private val user = SignInStandIn.User("user-1", "ann@example.test", "Ann", "Smith", "ann")
        private lateinit var standIn: SignInStandIn

        @BeforeClass @JvmStatic
        fun startStandIn() {
            // Tokens live 5 s, so every authenticated call refreshes first.
            standIn = SignInStandIn.start(user, 5)
            // Points the test application at the server before any test builds an activity.
            IdentityTestApplication.authEndpoint = standIn.url()
        }

        @AfterClass @JvmStatic
        fun stopStandIn() = standIn.stop()
    }

    /**
     * Idles the main looper before each check so that posted work runs, polls every 20 ms, and
     * fails with "Timed out" through check once 10 seconds have passed.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < deadline) { "Timed out" }
            Thread.sleep(20)
        }
    }

    /** Plays the browser for the sign-in that [caller] started, and hands the result back to it. */
    private fun playBrowser(caller: Activity) {
        // The integration screen starts the login screen for a result; that request is taken so
        // its intent can be matched when the result is delivered.
        waitUntil { shadowOf(caller).peekNextStartedActivityForResult() != null }
        val request = shadowOf(caller).nextStartedActivityForResult
        val login = Robolectric.buildActivity(IdentityLoginActivity::class.java, request.intent).setup()
        var browserIntent: Intent? = null
        // The browser intent is the one that carries the authorize URL.
        waitUntil { shadowOf(login.get()).nextStartedActivity?.also { browserIntent = it }?.data != null }
        val authorize = URL(browserIntent!!.dataString).openConnection() as HttpURLConnection
        // Redirects are not followed, so the 302's Location can be handed to the login screen as a
        // new VIEW intent, the way a browser returns to the app.
        authorize.instanceFollowRedirects = false
        assertEquals(302, authorize.responseCode)
        // The login screen is paused around newIntent, matching how the app comes back from the
        // browser.
        login.pause().newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(authorize.getHeaderField("Location")))).resume()
        waitUntil { login.get().isFinishing }
        // Delivers the login screen's result to the caller against the original request intent.
        shadowOf(caller).receiveResult(request.intent, shadowOf(login.get()).resultCode, shadowOf(login.get()).resultIntent)
        login.destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Parses with the same login() contract that built the intent, turning the result code and
     * data into an IdentityResult.
     */
    private fun result(activity: ActivityController<IdentityIntegrationActivity>): IdentityResult =
        IdentityIntegration.login().parseResult(shadowOf(activity.get()).resultCode, shadowOf(activity.get()).resultIntent)

    private fun clickPositive() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * chooseLock runs on the integration screen after the browser step, where the lock choice is
     * made.
     */
    private fun signIn(chooseLock: (Activity) -> Unit) {
        val integration = Robolectric.buildActivity(
            IdentityIntegrationActivity::class.java,
            IdentityIntegration.login().createIntent(RuntimeEnvironment.getApplication(), Unit)
        ).setup()
        playBrowser(integration.get())
        chooseLock(integration.get())
        assertTrue(result(integration) is IdentityResult.Success)
        integration.destroy()
    }

    /** An authenticated call, as the app's API client makes them. */
    private fun userinfo() = OkHttpClient.Builder().addInterceptor(IdentityAuthenticationInterceptor()).build()
        .newCall(Request.Builder().url(standIn.url() + "/userinfo").build()).execute()

    /**
     * Builds the screen that host started, such as the lock screen that appears when the host
     * resumes.
     */
    private fun identityScreen(host: Activity) =
        Robolectric.buildActivity(IdentityIntegrationActivity::class.java, shadowOf(host).nextStartedActivity).setup()

    @Test
    fun signInStoresTokensAndUser() {
        signIn { it.findViewById<View>(R.id.rememberMeButton).performClick() }

        assertEquals(UserData("user-1", "ann@example.test", "Ann", "Smith", "ann"), IdentityIntegration.repository.userData)
        assertTrue(IdentityIntegration.repository.tokenData!!.accessToken.isNotEmpty())
        // Choosing remember me leaves the app unlocked.
        assertEquals(LockMethod.UNLOCKED, IdentityIntegration.repository.lockMethod)
    }

    @Test
    fun lockAfterTimeoutUnlocksWithPassword() {
        signIn {
            it.findViewById<View>(R.id.dontRememberMeButton).performClick()
            // Choosing not to be remembered asks for confirmation.
            clickPositive()
        }
        // A plain Activity serves as the host: six minutes of looper time pass while it is paused,
        // and on resume it starts the identity screen in the locked state.
        val host = Robolectric.buildActivity(Activity::class.java).setup().pause()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(6))
        host.resume()

        val lock = identityScreen(host.get())
        assertTrue(IdentityIntegration.internalRepository.isApplicationLocked)
        // The password lock asks for the sign-in at once; the same user signs in.
        playBrowser(lock.get())

        assertTrue(result(lock) is IdentityResult.Success)
        assertFalse(IdentityIntegration.internalRepository.isApplicationLocked)
    }

    @Test
    fun lockScreenUnlocksWithDeviceCredential() {
        // The device-credential lock needs a secure device, so the KeyguardManager shadow reports
        // one; the unsecured case is tested in the last test.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(KeyguardManager::class.java)).setIsDeviceSecure(true)
        signIn { it.findViewById<View>(R.id.lockDeviceButton).performClick() }
        val lock = Robolectric.buildActivity(
            IdentityIntegrationActivity::class.java,
            IdentityIntegration.lock().createIntent(RuntimeEnvironment.getApplication(), Unit)
        ).setup()

        shadowOf(Looper.getMainLooper()).idle()
        // The biometric session is completed successfully, and the following idle runs its
        // callback.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(result(lock) is IdentityResult.Success)
        assertFalse(IdentityIntegration.internalRepository.isApplicationLocked)
    }

    @Test
    fun forgetUserOnLockScreenSignsOut() {
        signIn {
            it.findViewById<View>(R.id.dontRememberMeButton).performClick()
            clickPositive()
        }
        val lock = Robolectric.buildActivity(
            IdentityIntegrationActivity::class.java,
            IdentityIntegration.lock().createIntent(RuntimeEnvironment.getApplication(), Unit)
        ).setup()

        // Forgetting the user asks for confirmation, and confirming clears the stored user and
        // lock method.
        lock.get().findViewById<View>(R.id.forgetButton).performClick()
        clickPositive()

        assertNull(IdentityIntegration.repository.userData)
        assertNull(IdentityIntegration.repository.lockMethod)
    }

    @Test
    fun expiringTokenIsRefreshedBeforeTheCall() {
        signIn { it.findViewById<View>(R.id.rememberMeButton).performClick() }
        val firstToken = IdentityIntegration.repository.tokenData

        // The interceptor refreshes the token before sending, so the call succeeds and the stored
        // token data changes.
        val response = userinfo()

        assertEquals(200, response.code)
        // Kotlin's != compares with equals, so token data with identical values would count as
        // unchanged.
        assertTrue(firstToken != IdentityIntegration.repository.tokenData)
    }

    @Test
    fun deviceLockIsRefusedOnAnUnsecuredDevice() {
        signIn { it.findViewById<View>(R.id.rememberMeButton).performClick() }

        // On a device that is not secure, putLockMethod(DEVICE) throws IllegalArgumentException
        // and the lock method stays UNLOCKED.
        assertThrows(IllegalArgumentException::class.java) { IdentityIntegration.repository.putLockMethod(LockMethod.DEVICE) }
        assertEquals(LockMethod.UNLOCKED, IdentityIntegration.repository.lockMethod)
    }
}
