/*
 * Runs the browser-based login. The activity starts with a parcelable entry state holding a random
 * verifier, the client id, the redirect scheme and the scopes, and hands it to a saved-state view
 * model. It then opens each URL the model emits in Custom Tabs. The browser's answer comes back
 * through onNewIntent, which records which browser replied and passes the URI to the model, while
 * onResume asks the model to process its state. Results from the model are delivered through
 * IdentityLoginContract, and the last browser package is kept in private shared preferences for
 * the next launch.
 */
package com.obvedex.identity.core.android

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProvider
import com.obvedex.identity.core.IdentityCore
import com.obvedex.identity.core.IdentityLoginCancelled
import com.obvedex.identity.core.R
import com.obvedex.identity.ui.main.getAttributeResourceId
import java.util.UUID

internal class IdentityLoginActivity : AppCompatActivity() {

    companion object {

        private const val ARG_STATE = "IdentityLoginActivity.ARG_STATE"
        private const val PACKAGE_CHROME = "com.android.chrome"
        private const val SHARED_PREFS_NAME = "com.obvedex.identity.core.android.IdentityLoginActivity"
        private const val SHARED_PREFS_KEY =
            "com.obvedex.identity.core.android.IdentityLoginActivity.SharedPrefsKey"
        private const val SHARED_PREFS_NO_PACKAGE = ""

        /**
         * Joins three random UUID strings of 36 characters each, giving a 108-character verifier.
         */
        private fun createVerifier(): String =
            UUID.randomUUID().toString() +
            UUID.randomUUID().toString() +
            UUID.randomUUID().toString()

        /**
         * Reads the selected environment and the Android runtime, so IdentityCore must already
         * hold an IdentityAndroidRuntime or androidRuntime throws.
         */
        internal fun getIntent(context: Context): Intent =
            Intent(context, IdentityLoginActivity::class.java).apply {
                putExtra(
                    ARG_STATE,
                    IdentityLoginState.Entry(
                        verifier = createVerifier(),
                        clientId = IdentityCore.config.selectedEnvironment.clientId,
                        redirectScheme = IdentityCore.androidRuntime.redirectScheme,
                        scopes = IdentityCore.config.selectedEnvironment.scopes
                    )
                )
            }

    }

    /**
     * Lazy because the activity's context cannot be used until the activity is attached.
     */
    private val sharedPreferences: SharedPreferences by lazy {
        getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE)
    }

    /**
     * Lazy so the model is fetched after attachment, and the saved-state factory gives it a
     * SavedStateHandle tied to this activity.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            this,
            SavedStateViewModelFactory(application, this)
        ).get(IdentityLoginViewModel::class.java)
    }

    /**
     * Returns the stored browser package, which defaults to Chrome on first use. It returns null
     * if the no-package marker is stored, if the package manager throws (for example, when the
     * package is not installed), or if the app is disabled. For example, an installed Chrome in
     * its default state returns com.android.chrome, while a disabled Chrome returns null.
     */
    private val packageForCustomTabs: String?
        get() = (sharedPreferences.getString(SHARED_PREFS_KEY, PACKAGE_CHROME) ?: PACKAGE_CHROME).let { it ->
            if (it == SHARED_PREFS_NO_PACKAGE) return null
            val result: Int? = runCatching {
                packageManager.getApplicationEnabledSetting(it)
            }.getOrNull()
            when {
                result == PackageManager.COMPONENT_ENABLED_STATE_ENABLED -> it
                result == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT -> it
                else -> null
            }
        }

    /**
     * apply writes to disk asynchronously, but later reads in this process see the new value at
     * once.
     */
    private fun setPackageForCustomTabs(packageName: String) {
        sharedPreferences.edit().putString(SHARED_PREFS_KEY, packageName).apply()
    }

    @Suppress("OverridingDeprecatedMember")
    override fun finish() {
        super.finish()
        overridePendingTransition(
            this.getAttributeResourceId(
                android.R.attr.activityCloseEnterAnimation
            ),
            this.getAttributeResourceId(
                android.R.attr.activityCloseExitAnimation
            )
        )
    }

    @Suppress("Override")
    override fun onBackPressed() =
        viewModel.onBackPressed()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_identity_login)
        // Makes the window fill the screen in both directions.
        window.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        findViewById<Button>(R.id.cancelButton).setOnClickListener {
           viewModel.onBackPressed()
        }

        // Passes null if the intent has no state extra, and leaves handling of that case to the
        // model.
        viewModel.initialise(intent?.getParcelableExtra(ARG_STATE))
        viewModel.result.observe(this) {
            if (it == null) return@observe
            // A cancelled login clears the remembered browser, so the next attempt opens Custom
            // Tabs with no fixed package and another browser can be chosen.
            @Suppress("Deprecation")
            if (it is IdentityLoginResult.Error && it.throwable is IdentityLoginCancelled) {
                setPackageForCustomTabs("")
            }
            IdentityLoginContract.deliverResult(this, it)
        }
        // launchUrl tells the model through onUrlLaunched before it opens the URL.
        viewModel.launchUrl.observe(this) {
            if (it == null) return@observe
            launchUrl(it)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Package of the browser that delivered the result
        val packageName = intent?.getStringExtra("com.android.browser.application_id")
        // Remembers the browser that answered for the next launch, or stores the no-package marker
        // if the intent did not name one.
        setPackageForCustomTabs(packageName ?: "")
        IdentityCore.androidRuntime.eventListener.onEvent(
            IdentityEvent.BrowserResult(packageId = packageName ?: "Unknown")
        )
        IdentityCore.androidRuntime.logger.debug("Received result from Custom Tabs (${packageName ?: "Unknown"})")
        // Hands the redirect URI to the model. A null intent or missing data passes null.
        viewModel.onResultReceived(intent?.data)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the model re-checks its state each time the activity comes back
        // to the foreground, including after the browser tab closes.
        viewModel.processState()
    }

    private fun launchUrl(url: String) {
        try {
            // The model is told first, before any step that can throw.
            viewModel.onUrlLaunched()
            // Both toolbar colours use white.
            val primaryColor = ContextCompat.getColor(this, android.R.color.white)
            val customTabsIntent = CustomTabsIntent.Builder()
                .setToolbarColor(primaryColor)
                .setSecondaryToolbarColor(primaryColor)
                .build()
            // Read once, so the event, the log line and the intent all use the same package.
            val packageName = packageForCustomTabs
            // With no package set on the intent, Android resolves the browser itself, which may
            // mean asking the user.
            if (packageName == null) {
                IdentityCore.androidRuntime.eventListener.onEvent(IdentityEvent.BrowserOpened(packageId = "Unknown"))
                IdentityCore.androidRuntime.logger.debug("Launching Custom Tabs (User selected)")
            } else {
                IdentityCore.androidRuntime.eventListener.onEvent(IdentityEvent.BrowserOpened(packageId = packageName))
                IdentityCore.androidRuntime.logger.debug("Launching Custom Tabs ($packageName)")
                customTabsIntent.intent.setPackage(packageName)
            }
            customTabsIntent.launchUrl(this, Uri.parse(url))
        } catch (throwable: Throwable) {
            IdentityLoginContract.deliverResult(this, IdentityLoginResult.Error(
                throwable = throwable
            ))
        }
    }

}
