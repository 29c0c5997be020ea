/*
 * Restarts the app at its launcher activity in a fresh task, and throws if the package has no
 * launch intent.
 */
package com.obvedex.identity.ui.main

import android.content.Context
import android.content.Intent

internal fun Context.launchDefaultActivity() {
    val applicationContext = applicationContext
    val intent = applicationContext.packageManager.getLaunchIntentForPackage(applicationContext.packageName)
    applicationContext.startActivity(Intent.makeRestartActivityTask(intent!!.component))
}
