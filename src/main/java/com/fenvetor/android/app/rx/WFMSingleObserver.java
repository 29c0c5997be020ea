/*
 * Turns a failed Single into a typed error: the constructor finds a Throwable-taking constructor
 * of the given error type once, and each error reaching handleError is passed through it, so
 * subclasses get a WFMRxError subclass in onErrorResponse instead of a raw Throwable.
 */
package com.fenvetor.android.app.rx;

import com.fenvetor.android.util.WFMLogger;
import com.fenvetor.android.util.WFMReflectionUtil;

import java.lang.reflect.Constructor;
import java.lang.reflect.Type;

public abstract class WFMSingleObserver<T, U extends WFMRxError> extends WFMSingleSafeObserver<T> {
    public final Constructor<U> errorConstructor;

    public WFMSingleObserver(Type type) {

        try {
            errorConstructor = WFMReflectionUtil.getThrowableConstructor(type);
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException("Network error response type must have a Throwable constructor: " + type.getClass().getName() + ". You probably forgot to make the inner class static, silly developer!");
        }
    }

    @Override
    public final void handleError(Throwable e) {
        try {
            WFMLogger.warn(e);
            // The error type's constructor sorts the Throwable into mErrorType before
            // onErrorResponse sees it, and a failure here goes to the default handler.
            onErrorResponse(errorConstructor.newInstance(e));
        } catch (Exception exception) {
            WFMLogger.error("WFM_RX", "Source Rx Exception: " + e.getMessage());
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
        }
    }

    public abstract void onErrorResponse(U error);
}
