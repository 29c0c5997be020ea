package com.obvedex.identity.ui.main

/**
 * Result of the debug settings screen.
 */
sealed class IdentityDebugSettingsResult {

    /**
     * Success carries the id of the selected environment.
     */
    class Success internal constructor(
        val environmentId: String,
    ) : IdentityDebugSettingsResult()

    /**
     * Error indicates the debug settings did not produce an environment.
     */
    object Error : IdentityDebugSettingsResult()

}
