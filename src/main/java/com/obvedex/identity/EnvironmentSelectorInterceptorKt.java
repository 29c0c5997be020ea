/*
 * Static helpers that append query parameters or path segments onto an OkHttp URL builder and
 * return that builder for chaining.
 */
package com.obvedex.identity;

import java.util.List;

import okhttp3.HttpUrl;

public final class EnvironmentSelectorInterceptorKt {
    /**
     * Appends every query pair of url in index order, so repeated names such as a=1&a=2 stay as
     * two entries.
     */
    public static final HttpUrl.Builder addQueryParametersSegments(HttpUrl.Builder builder, HttpUrl url) {
        int size = url.querySize();
        for (int i = 0; i < size; i++) {
            builder.addEncodedQueryParameter(url.queryParameterName(i), url.queryParameterValue(i));
        }
        return builder;
    }

    /**
     * Adds each entry as one encoded segment in list order; an empty list leaves the builder
     * unchanged.
     */
    public static final HttpUrl.Builder addEncodedPathSegments(HttpUrl.Builder builder, List<String> list) {
        for (String it : list) {
            builder.addEncodedPathSegment(it);
        }
        return builder;
    }
}
