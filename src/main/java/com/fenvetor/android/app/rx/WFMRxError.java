package com.fenvetor.android.app.rx;

import com.google.gson.Gson;
import com.fenvetor.android.network.util.WFMNoNetworkException;
import com.fenvetor.android.util.WFMLogger;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

/**
 * When an RxJava stream yields an error, this is what it should be wrapped up in.
 *
 */
public abstract class WFMRxError {
    /**
     * The human-readable message for developer use. Do NOT show this to the user.
     */
    public String mMessage;

    /**
     * The type of error that occurred or 0 for unhandled errors
     */
    public int mErrorType;

    /**
     * Construct a new {@link WFMRxError} according to the provided error object
     */
    public WFMRxError(Throwable error) {
        // Handler failures are caught so construction always finishes; the error type then falls
        // back to 0 and the message may stay null.
        try {
            //todo: have a closer look at the error stack & see what makes sense to propagate.
            if (error instanceof IOException) {
                // WFMNoNetworkException is an IOException, so it must be tested before the general
                // network branch or it would be reported as type 2.
                if (error instanceof WFMNoNetworkException)
                    onNoNetworkError((WFMNoNetworkException) error);
                else
                    onNetworkError(error);
            } else if (error instanceof HttpException) {
                onApiError((HttpException) error);
            } else {
                WFMLogger.error(error);
                onUnhandledError(error);
            }
        } catch (Exception e) {
            WFMLogger.warn(error);
            WFMLogger.error(e);
            mErrorType = 0;
        }
    }

    /**
     * Grab the parsed, deserialized error response from the given HTTP response.
     */
    public <T> T getBody(HttpException exception, Class<T> type) {
        try {
            Gson gson = new Gson();
            ResponseBody body = exception.response().errorBody();
            // An HTTP error with no body yields null rather than an exception, so callers must
            // handle null.
            if (body == null)
                return null;
            // Peeks, so that every error built from the same exception can read the body.
            byte[] bytes = body.source().peek().readByteArray();
            // Decodes the raw bytes with the platform default charset, so a non-UTF-8 default
            // could garble non-ASCII error text.
            return gson.fromJson(new String(bytes), type);
        } catch (Exception e) {
            // Any read or parse failure is logged and rethrown as IllegalStateException, so
            // callers never receive a partially parsed body.
            IllegalStateException exex = new IllegalStateException("Failed to convert response body (" + exception.response().raw().request().url().toString() + ") was type: " + exception.getClass(), e);
            WFMLogger.error(e);
            throw exex;
        }
    }

    /**
     * Pull out any information we can get from the HTTP exception and choose an appropriate error code.
     */
    public void onApiError(HttpException exception) {
        WFMLogger.debug("WFM", "HTTP status code: " + exception.response().code());
        // Error types used here: 0 unhandled, 1 no network, 2 network failure, 3 HTTP error.
        mErrorType = 3;
    }

    public void onNetworkError(Throwable exception) {
        mErrorType = 2;
    }

    /**
     * This is an entirely expected occurrence. DO NOT LOG THIS STACKTRACE.
     */
    public void onNoNetworkError(WFMNoNetworkException exception) {
        //set the error type, but don't even bother getting the message
        mErrorType = 1;
    }

    public void onUnhandledError(Throwable exception) {
        mErrorType = 0;
        // Only unhandled errors carry a message; every other branch leaves mMessage null.
        mMessage = exception.getMessage();
    }

    public String getMessage() {
        return mMessage;
    }

    public int getErrorType() {
        return mErrorType;
    }
}
