/*
 * Android implementation of the identity runtime. It gives the core its logger, storage,
 * background executor and URL-safe Base64 decoder, and it gives the app the redirect scheme, event
 * listener and login contract. If no logger is passed, an android.util.Log logger is built. The
 * default listener is built from that same logger, so the logger must be declared before the
 * listener for the defaults to work.
 */
package com.obvedex.identity.core.android

import android.util.Base64
import androidx.activity.result.contract.ActivityResultContract
import com.obvedex.identity.core.AsyncExecutor
import com.obvedex.identity.core.IdentityBase64
import com.obvedex.identity.core.IdentityLogger
import com.obvedex.identity.core.IdentityRuntime
import com.obvedex.identity.core.IdentityStorage
import kotlin.concurrent.thread

class IdentityAndroidRuntime(
    val redirectScheme: String,
    private val identityLogger: IdentityLogger = IdentityDefaultDefaultLogger(),
    val eventListener: IdentityEventListener = DefaultEventListener(
        identityLogger = identityLogger
    ),
    private val identityStorage: IdentityStorage
) : IdentityRuntime() {

    override fun getLogger(): IdentityLogger = identityLogger

    override fun getStorage(): IdentityStorage = identityStorage

    /**
     * One shared executor. Each call starts a fresh thread, and nothing is pooled or awaited.
     */
    private val asyncExecutor: AsyncExecutor =
        object : AsyncExecutor {
            override fun executeAsync(async: () -> Unit) {
                thread {
                    async()
                }
            }
        }

    override fun getAsync(): AsyncExecutor = asyncExecutor

    override fun getBase64(): IdentityBase64 =
        object : IdentityBase64 {
            // Decodes the URL-safe alphabet with no padding and no line wrapping.
            override fun decode(encoded: String): ByteArray =
                Base64.decode(encoded, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)

            override fun decodeAsString(encoded: String): String =
                decode(encoded).toString(Charsets.UTF_8)
        }

    fun login(): ActivityResultContract<Unit, IdentityLoginResult> =
        IdentityLoginContract()
}
