package com.fenvetor.android.app.rx;

import com.fenvetor.android.util.WFMLogger;

import io.reactivex.subscribers.DisposableSubscriber;

/**
 * <p/>
 * An abstract DisposableSubscriber wrapping all methods in a try-catch block and notifying any exceptions to the global
 * {@link Thread.UncaughtExceptionHandler} as defined in {@link Thread#setDefaultUncaughtExceptionHandler(Thread.UncaughtExceptionHandler)}
 * <p/>
 * Use this class instead of a regular {@link Subscriber} if different implementation details are not required
 * <p/>
 */
public abstract class WFMSafeSubscriber<T> extends DisposableSubscriber<T> {

    /**
     * To allow a safe subscriber to throw exceptions in its {@link #onNext(Object)} handler, call this internal handler
     */
    public abstract void handleNext(T t);

    /**
     * To silently ignore errors, override this to do nothing
     */
    public abstract void handleError(Throwable e);

    /**
     * To silently ignore completion, override this to do nothing
     */
    public abstract void handleComplete();

    @Override
    public final void onNext(T t) {
        try {
            handleNext(t);
        } catch (Exception e) {
            WFMLogger.error("WFM_RX", "Source Rx Exception: " + e.getMessage());
            // Exceptions from the handler are sent to the default handler instead of back into the
            // stream, so the stream is not torn down by them; this throws if no default handler is
            // set.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }

    @Override
    public final void onError(Throwable e) {
        try {
            handleError(e);
        } catch (Exception e1) {
            // Logs the original stream error's message, but reports the handler's own exception to
            // the default handler.
            WFMLogger.error("WFM_RX", "Source Rx Exception: " + e.getMessage());
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e1);
        }
    }

    @Override
    public final void onComplete() {
        try {
            handleComplete();
        } catch (Exception e) {
            WFMLogger.error("WFM_RX", "Source Rx Exception: " + e.getMessage());
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
