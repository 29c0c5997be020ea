/*
 * Gives Android code typed access to the core's runtime, throwing IllegalStateException when it is
 * not an IdentityAndroidRuntime. Java callers see the function form as requireAndroidRuntime.
 */
@file:JvmName("IdentityAndroidRuntimeKt")

package com.obvedex.identity.core.android

import com.obvedex.identity.core.IdentityCore

internal val IdentityCore.Companion.androidRuntime: IdentityAndroidRuntime
    get() {
        return when (val r = runtime) {
            is IdentityAndroidRuntime -> r
            else -> throw IllegalStateException("Oh nooooo")
        }
    }

@JvmName("requireAndroidRuntime")
internal fun IdentityCore.Companion.getAndroidRuntime(): IdentityAndroidRuntime = androidRuntime
