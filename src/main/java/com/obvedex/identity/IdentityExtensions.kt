package com.obvedex.identity

import okhttp3.HttpUrl

/**
 * Extension forms of the helpers kept as Java statics in the ...Kt classes beside their users.
 */
internal fun TokenData.isNotExpired(): Boolean = IdentityAuthenticationInterceptorKt.isNotExpired(this)

/**
 * Each of these only forwards to the static of the same name; the behaviour lives there.
 */
internal fun HttpUrl.Builder.addEncodedPathSegments(list: List<String>): HttpUrl.Builder =
    EnvironmentSelectorInterceptorKt.addEncodedPathSegments(this, list)

internal fun HttpUrl.Builder.addQueryParametersSegments(url: HttpUrl): HttpUrl.Builder =
    EnvironmentSelectorInterceptorKt.addQueryParametersSegments(this, url)
