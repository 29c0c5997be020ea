/*
 * Redirects each request to the base URL that the currently selected environment lists under the
 * given key. Scheme, host and port come from that base URL. The path is the base path followed by
 * the original path, and the original query parameters are added after it. Method, headers and
 * body carry over through newBuilder.
 */
package com.obvedex.identity

import com.obvedex.identity.core.IdentityCore
import java.io.IOException
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

class EnvironmentSelectorInterceptor(private   val key: String) : Interceptor {
	@Throws(IOException::class)
	override fun intercept(chain:Interceptor.Chain) : Response {
		val origRequest = chain.request()
		// The environment is read on every request, so changing the selected environment affects
		// the next call without rebuilding the client.
		val urlString = IdentityCore.config.selectedEnvironment.baseUrls[key]
		// A missing key and an unparseable URL both end in the same NullPointerException.
		urlString?.let {
			val targetUrl = it.toHttpUrlOrNull()
			targetUrl?.let { targetUrl ->
				// build up with base target url first, then append the original request path
				val urlBuilder = HttpUrl.Builder().apply {
					scheme(targetUrl.scheme)
					host(targetUrl.host)
					port(targetUrl.port)
				}.addEncodedPathSegments(targetUrl.encodedPathSegments)
					.addEncodedPathSegments(origRequest.url.encodedPathSegments)

				// then add the query parameters of the original request
				val url = urlBuilder.addQueryParametersSegments(origRequest.url).build()
				val requestBuilder = origRequest.newBuilder()
				requestBuilder.url(url)
				val newRequest     = requestBuilder.build()
				return chain.proceed(newRequest)
			} ?: throw NullPointerException("Url for key $key cannot be null.")
		} ?: throw NullPointerException("Url for key $key cannot be null.")
	}
}
