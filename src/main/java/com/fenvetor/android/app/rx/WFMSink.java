package com.fenvetor.android.app.rx;

import android.util.Log;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.ReplaySubject;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * <p>
 * Caches the {@link Single} created for each request behind a {@link ReplaySubject}, so that identical
 * requests share the same result.
 * <p>
 * A cached request is removed once the cache timeout has passed after its source succeeded, or once the
 * unsubscription buffer has passed after all feeders unsubscribed before the source succeeded.
 */
public abstract class WFMSink<R, V> {
    /*
     * Only access the requests from within a synchronized (lock) block
     * because the de facto write process spans multiple instructions and is non atomic
     */
    public final Map<R, RequestInfo> requests = new HashMap<>(); //TODO: Consider a WeakHashMap instead
    public final long unsubscribeBuffer;
    public final long cacheDuration;

    public final Scheduler.Worker worker;
    public final Object lock;

    /*
     * never modify the unsubscribeBuffer after it's been passed into the constructor
     */

    public WFMSink(long cacheDuration, long unsubscribeBuffer) {
        worker = Schedulers.computation().createWorker();
        lock = new Object();

        // Zero is allowed for both and means remove immediately instead of scheduling a timeout.
        if (cacheDuration < 0) {
            throw new IllegalArgumentException("cache duration must be non-negative");
        } else if (unsubscribeBuffer < 0) {
            throw new IllegalArgumentException("unsubscription buffer must be non-negative");
        }
        this.cacheDuration = cacheDuration;
        this.unsubscribeBuffer = unsubscribeBuffer;
    }

    public Single<V> getSingle(R request) {
        return fetch(request, true, true);
    }

    public Single<V> fetch(final R request, final boolean attach, boolean cacheable) {
        final RequestInfo requestInfo;

        synchronized (lock) {
            RequestInfo existingRequestInfo = requests.get(request);
            // When attach is false an existing record is ignored and a fresh source is always
            // created.
            RequestInfo requestInfo1 = attach ? existingRequestInfo : null;
            if (requestInfo1 == null) {
                //create a new record
                Single<V> source = createSingle(request);
                requestInfo1 = new RequestInfo(request, source);
                // A non-cacheable fetch leaves any cached record in place and its own record is
                // never stored, so it can't be shared.
                if (existingRequestInfo != null && cacheable) {
                    //this will remove the outdated request and dispose of its pending tasks
                    existingRequestInfo.remove(RemovalContext.OVERWRITTEN);
                }

                if (cacheable)
                    requests.put(request, requestInfo1);
            }

            requestInfo = requestInfo1;
        }
        //each feeder retains the request info while subscribed and releases it when disposed
        Single<V> feeder = requestInfo.replay.doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(final Disposable disposable) throws Exception {
                //add another subscriber to the subscriber count, so that the subscription buffer can't time out now
                requestInfo.retain();
            }
        }).doOnDispose(new Action() {
            @Override
            public void run() throws Exception {
                requestInfo.release();
            }
        }).singleOrError();

        return feeder;
    }

    public abstract Single<V> createSingle(R request);

    public enum RemovalContext {
        OVERWRITTEN("overwritten by a new request"),
        UNSUBSCRIPTION_BUFFER_TIMEOUT("the unsubscription buffer timeout was reached with no feeders attached"),
        CACHE_TIMEOUT("the cache timeout was reached"),
        SOURCE_COMPLETED_NO_CACHE_TIMEOUT("the source observable completed and should not be cached"),
        NO_FEEDERS_SUBSCRIBED_NO_BUFFER_TIMEOUT("all feeders unsubscribed and no unsubscription buffer timeout is desired"),
        SOURCE_ERROR("the source observable encountered an error"),
        CLEAR_CACHE_REQUEST("the request was individually removed from outside the sink"),
        CLEAR_CACHE("the request was removed from outside the sink when clearing the the sink cache");

        public final String mDescription;

        RemovalContext(String description) {
            this.mDescription = description;
        }
    }

    public final class RequestInfo {
        /**
         * Current subscribers to this request info
         */
        public int subscriberCount;
        /**
         * Whether the source observable successfully completed
         */
        public boolean complete;
        public final R key;
        public final ReplaySubject<V> replay;
        public Disposable lifeline, cacheTimeout, unsubscribeTimeout;
        public final Single<V> source;

        /**
         * <p>
         * Create a new {@code RequestInfo} representing the caching of a given request
         */
        public RequestInfo(R key, Single<V> source) {
            this.key = key;
            this.source = source;
            this.replay = ReplaySubject.create();
        }

        /**
         * Called only once per record; the lifeline subscription keeps the replay subject
         * connected so the result stays cached even with no feeders.
         */
        public final void attachLifeline() {
            if (lifeline != null)
                throw new IllegalStateException("lifeline already attached");
            //keeps the replay subject subscribed while the request is cached
            lifeline = replay.subscribe(new Consumer<V>() {
                @Override
                public void accept(V v) throws Exception {
                    //do nothing
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    //I don't think we'll ever get here
                    Log.w("WFMSink", "sink lifeline received error. ignoring");
                }
            }, new Action() {
                @Override
                public void run() throws Exception {
                    //do nothing
                }
            });

            source.doOnError(new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    remove(RemovalContext.SOURCE_ERROR);
                }
            }).doOnSuccess(new Consumer<V>() {
                @Override
                public void accept(V value) throws Exception {
                    complete = true;
                    // With a zero cache duration the record is dropped as soon as the value
                    // arrives; late feeders then create a new request.
                    if (cacheDuration == 0) {
                        remove(RemovalContext.SOURCE_COMPLETED_NO_CACHE_TIMEOUT);
                    } else {
                        scheduleCacheTimeout();
                    }
                }
            }).subscribeOn(Schedulers.computation()).toObservable().subscribe(replay);
        }

        /**
         * <p>
         * Increase the consumer retain count again.
         */
        public void retain() {
            synchronized (lock) {
                subscriberCount++;
                // The source is started lazily, on the first feeder subscribing rather than on
                // fetch.
                if (lifeline == null)
                    attachLifeline();
                if (unsubscribeTimeout != null) {
                    //a feeder is attached again, so cancel the pending unsubscribe timeout
                    unsubscribeTimeout.dispose();
                    unsubscribeTimeout = null;
                }
            }
        }

        /**
         * <p>
         * Reduce the consumer retain count, and possibly clean up associated tasks
         */
        public void release() {
            synchronized (lock) {
                subscriberCount--;
                if (subscriberCount != 0) {
                    //other subscribers remaining. Hakuna matata.
                    return;
                }
            }
            // Read outside the lock; once the source has succeeded the cache timeout alone
            // controls removal.
            if (complete) {
                //the observable completed earlier, doesn't matter if we left now
                return;
            }
            //begin the unsubscribe buffer timeout
            if (unsubscribeBuffer == 0)
                remove(RemovalContext.NO_FEEDERS_SUBSCRIBED_NO_BUFFER_TIMEOUT);
            else scheduleUnsubscribeTimeout();
        }

        /**
         * <p>
         * Remove the request and dispose of any pending task objects
         *
         */
        public void remove(RemovalContext context) {
            synchronized (lock) {
                // Only the record currently mapped to the key may remove it, so late timeouts from
                // an overwritten record are no-ops.
                if (!this.equals(requests.get(key))) {
                    //this task is already outdated
                    return;
                }

                // Feeders already subscribed keep receiving from the replay subject; only future
                // fetches stop sharing this record.
                requests.remove(key);
                //dispose of these tasks, since they refer to this request info and its dispose method
                if (lifeline != null) {
                    lifeline.dispose();
                    lifeline = null;
                }
                if (cacheTimeout != null) {
                    cacheTimeout.dispose();
                    cacheTimeout = null;
                }
                if (unsubscribeTimeout != null) {
                    unsubscribeTimeout.dispose();
                    unsubscribeTimeout = null;
                }
            }
        }

        public final void scheduleCacheTimeout() {
            // Not cancelled by new feeders; the cached value expires cacheDuration milliseconds
            // after success, e.g. 30000 means 30 seconds.
            cacheTimeout = worker.schedule(new Runnable() {
                @Override
                public void run() {
                    remove(RemovalContext.CACHE_TIMEOUT);
                }
            }, cacheDuration, TimeUnit.MILLISECONDS);
        }

        public final void scheduleUnsubscribeTimeout() {
            unsubscribeTimeout = worker.schedule(new Runnable() {
                @Override
                public void run() {
                    synchronized (lock) {
                        // A feeder may have subscribed after the timeout was scheduled; rechecking
                        // under the lock avoids removing a record that is in use.
                        if (subscriberCount != 0) {
                            //that's why we have this lock, so we can guarantee the sub count hasn't changed on us so it's spot on
                            return;
                        }
                        remove(RemovalContext.UNSUBSCRIPTION_BUFFER_TIMEOUT);
                    }
                }
            }, unsubscribeBuffer, TimeUnit.MILLISECONDS);
        }
    }
}
