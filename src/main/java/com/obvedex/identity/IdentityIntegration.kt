/*
 * Holds the identity library's process-wide state in the companion. install stores the Application
 * and config, builds the repository, picks the environment whose id the repository saved (falling
 * back to production), starts IdentityCore on it, and then creates the activity tracker and the
 * LockWatcher. The other members read this state, so install must run first; reading a lateinit
 * field before then throws. login, logout and lock each return an activity-result contract for the
 * matching request.
 */
package com.obvedex.identity

import android.app.Application
import androidx.activity.result.contract.ActivityResultContract
import com.obvedex.identity.core.IdentityConfig
import com.obvedex.identity.core.IdentityCore
import com.obvedex.identity.core.IdentityCoreEnvironment
import com.obvedex.identity.core.android.IdentityAndroidRuntime
import com.obvedex.identity.core.android.SharedPreferencesStorage
import com.obvedex.identity.error.DefaultIdentityErrorHandler
import com.obvedex.identity.error.IdentityErrorHandler
import com.obvedex.identity.error.IdentityUnrecoverableError
import com.obvedex.identity.ui.main.IdentityRequest
import com.obvedex.identity.ui.main.IdentityResult
import com.obvedex.identity.ui.main.IdentityResultContract

/**
 * Entry point of the identity library. [install] runs once from the Application; everything else
 * is read through the companion afterwards.
 */
class IdentityIntegration private constructor() {

    companion object {
        private lateinit var application: Application
        /**
         * Assigned only by install. applicationName, productionEnvironment and debugEnvironments
         * read it, so they throw UninitializedPropertyAccessException before install.
         */
        private lateinit var config: IdentityIntegrationConfig
        private lateinit var activeActivityReference: IdentityActiveActivityReference
        /**
         * Built with the companion and private, so onError always goes to the default handler.
         */
        private val errorHandler: IdentityErrorHandler = DefaultIdentityErrorHandler()

        /**
         * The setter is private, so install is the only place that assigns it; repository hands
         * out the same object through its public interface type.
         */
        internal lateinit var internalRepository: IdentityRepositoryImpl
            private set

        val repository: IdentityRepository
            get() = internalRepository

        lateinit var core: IdentityCore.Companion
            private set

        /**
         * Told of every login, logout and unlock.
         */
        val authListeners: MutableList<AuthListener> = mutableListOf()

        val applicationName: String
            get() = application.getString(config.appNameResId)

        val productionEnvironment: IdentityEnvironment
            get() = config.primaryEnvironment

        /**
         * The environments offered besides production; none unless in debug mode.
         */
        val debugEnvironments: List<IdentityEnvironment>
            get() = if (config.debugMode) config.environmentOptions else emptyList()

        /**
         * Starts the library on the environment chosen last (in debug mode), else on the primary one.
         */
        fun install(application: Application, config: IdentityIntegrationConfig) {
            this.application = application
            this.config = config
            internalRepository = IdentityRepositoryImpl(application)
            // find returns the first match and production is first in the list. Outside debug mode
            // debugEnvironments is empty, so a saved debug id finds nothing and production is
            // used. Example: the saved id equals the id of environmentOptions[1]; with debugMode
            // true that option is used, with debugMode false production is.
            val environment = (listOf(productionEnvironment) + debugEnvironments)
                .find { it.id == internalRepository.getCurrentEnvironmentId() } ?: productionEnvironment
            // The app id becomes the redirect scheme, and only the chosen environment's fields are
            // copied into the core config.
            core = IdentityCore.install(
                IdentityAndroidRuntime(
                    redirectScheme = config.applicationId,
                    identityStorage = SharedPreferencesStorage(application)
                ),
                IdentityConfig(
                    selectedEnvironment = IdentityCoreEnvironment(
                        environment.id, environment.clientId, environment.identityUrl, environment.scopes, environment.baseUrls
                    ),
                    debug = config.debugMode
                )
            )
            // onError reads this tracker, so calling onError before install throws.
            activeActivityReference = IdentityActiveActivityReference(application)
            LockWatcher(application, config.lockStrategy)
        }

        /**
         * Hands an error the library cannot recover from to the error handler, over the activity
         * in front.
         */
        fun onError(error: IdentityUnrecoverableError) {
            errorHandler.onUnrecoverableError(activeActivityReference.activityReference, error)
        }

        fun login(): ActivityResultContract<Unit, IdentityResult> = IdentityResultContract(IdentityRequest.LOGIN)

        fun logout(): ActivityResultContract<Unit, IdentityResult> = IdentityResultContract(IdentityRequest.LOGOUT)

        /**
         * Only lock marks the request as coming from a locked application.
         */
        fun lock(): ActivityResultContract<Unit, IdentityResult> = IdentityResultContract(IdentityRequest.LOCK, isApplicationLocked = true)
    }
}
