/*
 * Fallback event listener, used when none is given: it logs its own creation and then every event
 * at debug level.
 */
package com.obvedex.identity.core.android

import com.obvedex.identity.core.IdentityLogger

class DefaultEventListener(
    private val identityLogger: IdentityLogger
) : IdentityEventListener {

    init {
        identityLogger.debug("No event listener specified, all events will only be logged")
    }

    override fun onEvent(event: IdentityEvent): Unit =
        identityLogger.debug("New event, Action: $event")

}
