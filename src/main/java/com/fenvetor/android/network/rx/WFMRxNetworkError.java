package com.fenvetor.android.network.rx;

import com.google.gson.annotations.SerializedName;
import com.fenvetor.android.app.rx.WFMRxError;

import retrofit2.HttpException;

/**
 * Extension of {@link WFMRxError} which provides parsing of the API response to include specific
 * error information.
 */
public class WFMRxNetworkError extends WFMRxError {

    /**
     * Maps the JSON error body of an HTTP failure: status, title and detail.
     */
    public static class EndpointError {
        @SerializedName("status")
        public int status;

        @SerializedName("title")
        public String title;

        @SerializedName("detail")
        public String detail;

        public String getDetail() {
            return detail;
        }

        /**
         * Gets the HTTP error status code specific to the call.
         *
         * @return the HTTP error status.
         */
        public int getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }
    }

    // The error parsed from the response body.
    public EndpointError mEndpointError;

    /**
     * Constructor for {@code WFMRxNetworkError}.
     *
     * @param throwable the cause of the processing error.
     */
    public WFMRxNetworkError(Throwable throwable) {
        super(throwable);
    }

    /**
     * Gets the endpoint error contained in the parsed response body. This can be NULL if no
     * response body could be parsed.
     *
     * @return the endpoint error parsed from the response body.
     */
    public EndpointError getEndpointError() {
        // Null unless onApiError ran and a body could be parsed.
        return mEndpointError;
    }

    @Override
    public void onApiError(HttpException exception) {
        // The parent handling runs before the body is parsed, so whatever state the parent sets is
        // already in place when mEndpointError is assigned.
        super.onApiError(exception);
        mEndpointError = getBody(exception, EndpointError.class);
    }
}
