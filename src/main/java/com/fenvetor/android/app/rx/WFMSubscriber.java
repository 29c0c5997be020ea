/*
 * Gives a Flowable subscriber the same typed errors: a Throwable-taking constructor of the given
 * error type is found once, and each error reaching handleError is turned into that type for
 * onErrorResponse.
 */
package com.fenvetor.android.app.rx;

import com.fenvetor.android.util.WFMLogger;
import com.fenvetor.android.util.WFMReflectionUtil;

import java.lang.reflect.Constructor;
import java.lang.reflect.Type;

public abstract class WFMSubscriber<T, U extends WFMRxError> extends WFMSafeSubscriber<T> {
    public final Constructor<U> errorConstructor;

    public WFMSubscriber(Type type) {

        try {
            errorConstructor = WFMReflectionUtil.getThrowableConstructor(type);
        } catch (NoSuchMethodException e) {
            // A type without a Throwable constructor fails here, when the subscriber is built,
            // rather than on its first error.
            throw new IllegalStateException("Network error response type must have a Throwable constructor: " + type.getClass().getName() + ". You probably forgot to make the inner class static, silly developer!");
        }
    }

    @Override
    public final void handleError(Throwable e) {
        try {
            WFMLogger.warn(e);
            onErrorResponse(errorConstructor.newInstance(e));
        } catch (Exception exception) {
            WFMLogger.error("WFM_RX", "Source Rx Exception: " + e.getMessage());
            // The log line shows the stream's original error, while the handler receives the
            // exception from building or handling the error object.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
        }
    }

    public abstract void onErrorResponse(U error);
}
