package com.obvedex.identity

import androidx.annotation.StringRes

/**
 * What the app hands to [IdentityIntegration.install]: its name and id (the redirect scheme), the
 * environments, and when to lock. The environment options are offered only in debug mode.
 */
data class IdentityIntegrationConfig(
    @StringRes val appNameResId: Int,
    val applicationId: String,
    val primaryEnvironment: IdentityEnvironment,
    val environmentOptions: List<IdentityEnvironment>,
    val lockStrategy: LockStrategy,
    val debugMode: Boolean
)
