package com.obvedex.identity.core.android

import android.util.Base64
import androidx.lifecycle.LiveData
import java.security.MessageDigest

/**
 * PKCE S256 challenge of this verifier: SHA-256 of its ASCII bytes, URL-safe Base64 without
 * padding.
 */
internal fun String.createCodeChallenge(): String =
    Base64.encodeToString(
        MessageDigest.getInstance("SHA-256").digest(toByteArray(Charsets.US_ASCII)),
        Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING
    )

/**
 * The current value, which must be set.
 */
internal fun <T> LiveData<T>.getRequired(): T =
    value ?: throw IllegalStateException("LiveData has no value")
