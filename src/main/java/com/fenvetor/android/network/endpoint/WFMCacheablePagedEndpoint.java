package com.fenvetor.android.network.endpoint;

import com.fenvetor.android.app.rx.WFMSink;
import com.fenvetor.android.network.request.WFMPagedParams;
import com.fenvetor.android.network.request.response.WFMPagedResponse;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.Callable;

/**
 * A paged endpoint whose pages are kept in the network cache, keyed by their page index (since).
 * A fetched page is wrapped in a response that carries the next page index and whether the server
 * announced a next page.
 */
public abstract class WFMCacheablePagedEndpoint<P extends WFMPagedParams, B extends WFMPagedResponse.Body<?>,
        R extends WFMPagedResponse<?>> extends WFMSink<P, R> {

    public WFMCacheablePagedEndpoint() {
        // Requests are shared only while in flight; the network cache keeps the pages.
        super(0, 0);
    }

    public abstract R onGetCacheEntry(P params);

    public abstract Single<B> onGetSingle(P params);

    public abstract void onStoreCacheEntry(R result, P params);

    public abstract R buildResponse(B body, int nextSince, boolean hasNext);

    @Override
    public Single<R> createSingle(final P params) {
        // Deferred, so the cache is read at subscription time rather than when the Single is
        // built.
        return Single.defer(new Callable<SingleSource<R>>() {
            @Override
            public SingleSource<R> call() {
                if (!params.isRefresh()) {
                    R cached = onGetCacheEntry(params);
                    if (cached != null) {
                        // A cached page is returned as stored, without being marked as loaded from
                        // cache.
                        return Single.just(cached);
                    }
                }

                // Pages are counted from 1; a request without since asks for the first page.
                final int since = params.getSince() == null ? 1 : params.getSince();
                return onGetSingle(params).map(new Function<B, R>() {
                    @Override
                    public R apply(B body) {
                        // The next index is always since + 1: since 3 gives nextSince 4, and no
                        // since (read as 1) gives 2. hasNext depends only on whether the body
                        // names a next page.
                        return buildResponse(body, since + 1, body.getNext() != null);
                    }
                }).doOnSuccess(new Consumer<R>() {
                    @Override
                    public void accept(R result) {
                        // Runs only on success; a refresh skips the cache read but still stores
                        // the fetched page.
                        onStoreCacheEntry(result, params);
                    }
                });
            }
        });
    }
}
