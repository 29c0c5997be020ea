package com.fenvetor.android.network.rx;

import android.content.Context;
import android.os.Bundle;

import com.fenvetor.android.R;
import com.fenvetor.android.app.rx.WFMSubscriber;
import com.fenvetor.android.ui.dialog.WFMDialogConfig;
import com.fenvetor.android.ui.dialog.WFMDialogListener;
import com.fenvetor.android.ui.dialog.WFMDialogPresenter;

import java.lang.reflect.Type;

/**
 * <p> Extension of {@code WFMSubscriber} which attempts to catch network error messages. A
 * default implementation is provided
 * {@link WFMGenericErrorHandlingSubscriber} which catches a generic {@link WFMRxNetworkError}.
 * </p>
 *
 * <p> To extend this class you must implement the following methods:
 * <ul>
 * <li>{@code WFMErrorHandlingSubscriber#onFinished} - called once an error response has been
 * handled. This can be used to denote the termination of a chain of requests.</li>
 * <li>{@code WFMErrorHandlingSubscriber#getDialogExtras} - extras passed to the error dialog.</li>
 * </ul>
 * </p>
 *
 * <p> Typically the extension of this class will resemble that of
 * {@link WFMGenericErrorHandlingSubscriber} where a new request error type is specified. For
 * example, the following will catch any errors which are instances of {@code MyErrorClass}.
 * <pre> {@code
 * public abstract class MyErrorHandlingSubscriber<T>
 *         extends WFMErrorHandlingSubscriber<T, MyErrorClass> {
 *
 *     public MyErrorHandlingSubscriber(Context context, WFMDialogListener listener,
 *             WFMDialogPresenter dialogPresenter) {
 *         super(context, MyErrorClass.class, listener, dialogPresenter, 1, 2);
 *     }
 *
 * }}
 *
 * Note: {@code MyErrorClass} must extend from {@link WFMRxNetworkError} in order to catch any
 * network errors.
 * </pre></p>
 *
 * @param <T> response type.
 * @param <U> the network error type.
 */
public abstract class WFMErrorHandlingSubscriber<T, U extends WFMRxNetworkError>
        extends WFMSubscriber<T, U> {

    public final Context context;
    public final int genericRequestCode;
    public final int networkRequestCode;
    public final WFMDialogListener listener;
    public final WFMDialogPresenter presenter;

    /**
     * <p>Constructor for {@code WFMErrorHandlingSubscriber}.</p>
     *
     * <p>Note: A {@code requestCode} is required for when the dialog is shown in order to
     * intercept callbacks on user interaction.</p>
     *
     * @param context android {@link Context}, required for retrieving strings from xml.
     * @param errorClass the network error class which the subscriber will catch.
     * @param listener caller of this subscriber. If the caller is a dialog listener then this
     *                 listener is responsible for applying the {@code requestCode} to
     *                 {@code onDialogClicked} otherwise the wrong event could be intercepted.
     * @param dialogPresenter {@link WFMDialogPresenter} that will present the dialog to the user.
     * @param genericRequestCode request code for dialog error dialogs when unknown errors can occur.
     * @param networkRequestCode request code for dialog error dialogs when network errors can occur.
     */
    public WFMErrorHandlingSubscriber(Context context, Type errorClass,
            WFMDialogListener listener, WFMDialogPresenter dialogPresenter, int genericRequestCode,
            int networkRequestCode) {
        // errorClass tells the parent subscriber which error type to build for this subscriber.
        super(errorClass);

        this.context = context;
        this.listener = listener;
        this.presenter = dialogPresenter;
        this.genericRequestCode = genericRequestCode;
        this.networkRequestCode = networkRequestCode;
    }

    /**
     * <p>Standard handler for network errors after return of a request.</p>
     *
     * @param error the error response from the request.
     */
    @Override
    public final void onErrorResponse(U error) {
        // onFinished always runs after showErrorDialog, even when isErrorHandled skipped the
        // dialog.
        showErrorDialog(error);
        onFinished();
    }

    /**
     * This is called after an error response has been handled. Once called the observable should
     * be considered complete.
     */
    public abstract void onFinished();

    /**
     * A mechanism to pass extra parameters to the dialog which will be passed back in the
     * {@code onClick} callback. This can be used to pass across temporary data to help maintain
     * state.
     *
     * @return the extras required for the dialog.
     */
    public abstract Bundle getDialogExtras();

    /**
     * Indicator if the caller is handling a specific error code.
     *
     * <p>Examples include a check against <pre> {@code
     *
     *     WFMRxNetworkError.EndpointError endpointError = error.getEndpointError();
     *     if (endpointError != null && endpointError.getStatus() == 409) {
     *         // Handle the conflict code.
     *         return true;
     *     }
     *
     *     return false; }
     * </pre>
     *
     * @param error The error body return from the request.
     * @return true if the caller has a better or custom error handler, or if it should not throw
     *         an error, otherwise false.
     */
    public boolean isErrorHandled(U error) {
        return false;
    }

    /**
     * Creates an error dialog from the given network error.
     */
    public final void showErrorDialog(U error) {
        // Returning true from isErrorHandled suppresses the dialog, but onFinished still runs.
        if (isErrorHandled(error)) {
            return;
        }

        WFMDialogConfig.Builder builder = new WFMDialogConfig.Builder(context);
        builder.setTitleRes(R.string.error);
        builder.setCancelable(true);
        builder.setExtras(getDialogExtras());

        int requestCode;
        // Network cases (1, 2) use networkRequestCode and offer two options. API and unknown
        // errors use genericRequestCode and offer one option.
        switch (error.getErrorType()) {
            case 1: // no network connection
                requestCode = networkRequestCode;
                builder.setMessageRes(R.string.no_network_error);
                builder.addOption(5);
                builder.addOption(4);
                break;

            case 2: // network failure
                requestCode = networkRequestCode;
                builder.setMessageRes(R.string.network_error);
                builder.addOption(5);
                builder.addOption(4);
                break;

            case 3: // error returned by the API
                requestCode = genericRequestCode;
                WFMRxNetworkError.EndpointError endpointError = error.getEndpointError();
                // Falls back from detail to title. If both are null, or there is no endpoint
                // error, control falls into the unknown-error branch.
                if (endpointError != null) {
                    String errorMessage = endpointError.getDetail();
                    if (errorMessage == null) {
                        errorMessage = endpointError.getTitle();
                    }

                    if (errorMessage != null) {
                        builder.setMessage(errorMessage);
                        builder.addOption(3);
                        // This break skips the default branch, so the message from the server is
                        // kept.
                        break;
                    }
                }

                // Fall through if there is no better error message available
            default:
                requestCode = genericRequestCode;
                builder.setMessageRes(R.string.unknown_error);
                builder.addOption(3);
                break;
        }

        // The listener receives clicks tagged with requestCode and must switch on the same codes
        // it supplied.
        presenter.showDialogForResult(listener, builder.build(), requestCode);
    }

}
