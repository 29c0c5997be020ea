package com.fenvetor.android.network.endpoint;

import com.fenvetor.android.app.rx.WFMSink;
import com.fenvetor.android.network.request.WFMBaseParams;
import com.fenvetor.android.network.request.response.WFMCacheable;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Consumer;

import java.util.concurrent.Callable;

/**
 * An endpoint whose results are kept in the network cache. Unless the params ask for a refresh, a
 * cached entry is answered without a request; otherwise the request is made and its result stored.
 * Identical requests in flight at the same time share one network call through the sink.
 */
public abstract class WFMCacheableEndpoint<P extends WFMBaseParams, R> extends WFMSink<P, R> {

    public WFMCacheableEndpoint() {
        // Requests are shared only while in flight; the network cache keeps the results.
        super(0, 0);
    }

    public abstract R onGetCacheEntry(P params);

    public abstract Single<R> onGetSingle(P params);

    public abstract void onStoreCacheEntry(R result, P params);

    public Single<R> get(P params) {
        return getSingle(params);
    }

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
                        // Only results implementing WFMCacheable can be marked as loaded from
                        // cache; others are returned as they are.
                        if (cached instanceof WFMCacheable) {
                            ((WFMCacheable) cached).setLoadedFromCache(true);
                        }
                        return Single.just(cached);
                    }
                }

                // A refresh skips the cache read but still stores the new result. Storing happens
                // only on success, so a failed request never calls onStoreCacheEntry.
                return onGetSingle(params).doOnSuccess(new Consumer<R>() {
                    @Override
                    public void accept(R result) {
                        onStoreCacheEntry(result, params);
                    }
                });
            }
        });
    }
}
