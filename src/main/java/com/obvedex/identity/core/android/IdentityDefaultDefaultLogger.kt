/*
 * Default logger that writes every level to android.util.Log under one tag. Its init block logs a
 * debug line as soon as it is built, so its creation shows up in the log.
 */
package com.obvedex.identity.core.android

import android.util.Log
import com.obvedex.identity.core.IdentityLogger

class IdentityDefaultDefaultLogger : IdentityLogger {

    companion object {
        private const val TAG: String = "Identity"
    }

    init {
        debug("No logger specified, using android.util.Log")
    }

    override fun debug(message: String) {
        Log.d(TAG, message)
    }

    override fun error(message: String, throwable: Throwable?) {
        Log.e(TAG, message, throwable)
    }

    override fun info(message: String) {
        Log.i(TAG, message)
    }

    override fun verbose(message: String) {
        Log.v(TAG, message)
    }

}
