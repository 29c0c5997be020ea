/*
 * Routes a Single's two callbacks through an inner WFMSafeSubscriber, so handleNext, handleError
 * and handleComplete each run inside its try-catch. Any exception they throw goes to the default
 * uncaught exception handler rather than back into the stream.
 */
package com.fenvetor.android.app.rx;

import io.reactivex.observers.DisposableSingleObserver;

/**
 * <p/>
 * Safe abstract implementation of a Single Observable that will never flip out mid-method or break your stream
 * <p/>
 */
public abstract class WFMSingleSafeObserver<T> extends DisposableSingleObserver<T> {
    public final WFMSafeSubscriber<T> subscriber = new WFMSafeSubscriber<T>() {
        @Override
        public void handleNext(T t) {
            WFMSingleSafeObserver.this.handleNext(t);
        }

        @Override
        public void handleError(Throwable e) {
            WFMSingleSafeObserver.this.handleError(e);
        }

        @Override
        public void handleComplete() {
            WFMSingleSafeObserver.this.handleComplete();
        }
    };

    public void handleNext(T t) {
    }

    public abstract void handleError(Throwable e);

    public void handleComplete() {
    }

    @Override
    public final void onSuccess(T t) {
        // Success is sent as next then complete; handleComplete still runs if handleNext threw,
        // because the subscriber catches it.
        subscriber.onNext(t);
        subscriber.onComplete();
    }

    @Override
    public final void onError(Throwable e) {
        subscriber.onError(e);
    }
}
