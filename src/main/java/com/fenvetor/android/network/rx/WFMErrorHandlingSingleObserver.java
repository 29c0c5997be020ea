package com.fenvetor.android.network.rx;

import android.content.Context;
import android.os.Bundle;

import com.fenvetor.android.R;
import com.fenvetor.android.app.rx.WFMSingleObserver;
import com.fenvetor.android.ui.dialog.WFMDialogConfig;
import com.fenvetor.android.ui.dialog.WFMDialogListener;
import com.fenvetor.android.ui.dialog.WFMDialogPresenter;

import java.lang.reflect.Type;

/**
 * <p> Extension of {@code WFMSingleObserver} which attempts to catch network error messages. A
 * default implementation is provided
 * {@link WFMGenericErrorHandlingSingleObserver} which catches a generic {@link WFMRxNetworkError}.
 * </p>
 *
 * <p> To extend this class you must implement the following methods:
 * <ul>
 * <li>{@code WFMErrorHandlingSingleObserver#onFinished} - called once an error response has been
 * handled. This can be used to denote the termination of a chain of requests.</li>
 * </ul>
 * </p>
 *
 * <p> Typically the extension of this class will resemble that of
 * {@link WFMGenericErrorHandlingSingleObserver} where a new request error type is specified. For
 * example, the following will catch any errors which are instances of {@code MyErrorClass}.
 * <pre> {@code
 * public abstract class MyErrorHandlingObserver<T>
 *         extends WFMErrorHandlingSingleObserver<T, MyErrorClass> {
 *
 *     public MyErrorHandlingObserver(Context context, WFMDialogListener listener,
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
public abstract class WFMErrorHandlingSingleObserver<T, U extends WFMRxNetworkError>
        extends WFMSingleObserver<T, U> {

    public final Context context;
    public final int genericRequestCode;
    public final int networkRequestCode;
    public final WFMDialogListener listener;
    public final WFMDialogPresenter presenter;

    /**
     * <p>Constructor for {@code WFMErrorHandlingSingleObserver}.</p>
     *
     * <p>Note: A {@code requestCode} is required for when the dialog is shown in order to
     * intercept callbacks on user interaction.</p>
     *
     * @param context android {@link Context}, required for retrieving strings from xml.
     * @param errorClass the network error class which the observer will catch.
     * @param listener caller of this observer. If the caller is a dialog listener then this listener
     *                 is responsible for applying the {@code requestCode} to
     *                 {@code onDialogClicked} otherwise the wrong event could be intercepted.
     * @param dialogPresenter {@link WFMDialogPresenter} that will present the dialog to the user.
     * @param genericRequestCode request code for dialog error dialogs when unknown errors can occur.
     * @param networkRequestCode request code for dialog error dialogs when network errors can occur.
     */
    public WFMErrorHandlingSingleObserver(Context context, Type errorClass,
            WFMDialogListener listener, WFMDialogPresenter dialogPresenter, int genericRequestCode,
            int networkRequestCode) {
        // errorClass tells the parent observer which error type to build for this observer.
        super(errorClass);

        this.context = context;
        this.listener = listener;
        this.presenter = dialogPresenter;
        this.genericRequestCode = genericRequestCode;
        this.networkRequestCode = networkRequestCode;
    }

    /**
     * <p> Simplified constructor where the {@code genericRequestCode} is assumed to be 1.</p>
     *
     * <p>Note: A {@code requestCode} is required for when the dialog is shown in order to
     * intercept callbacks on user interaction.</p>
     *
     * @param context android {@link Context}, required for retrieving strings from xml.
     * @param errorClass the network error class which the observer will catch.
     * @param listener caller of this observer. If the caller is a dialog listener then this listener
     *                 is responsible for applying the {@code requestCode} to
     *                 {@code onDialogClicked} otherwise the wrong event could be intercepted.
     * @param dialogPresenter {@link WFMDialogPresenter} that will present the dialog to the user.
     * @param networkRequestCode request code for dialog error dialogs when network errors can occur.
     */
    public WFMErrorHandlingSingleObserver(Context context, Type errorClass,
            WFMDialogListener listener, WFMDialogPresenter dialogPresenter, int networkRequestCode) {
        // With networkRequestCode 2 this matches a call to the full constructor with (1, 2).
        this(context, errorClass, listener, dialogPresenter, 1, networkRequestCode);
    }

    /**
     * <p>Standard handler for network errors after return of a request.</p>
     *
     * @param error the error response from the request.
     */
    @Override
    public final void onErrorResponse(U error) {
        // The dialog is shown, or skipped when isErrorHandled is true, before onFinished. So
        // onFinished runs even when the subclass handled the error itself.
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
    public Bundle getDialogExtras() {
        // Null by default, which means the dialog gets no extras.
        return null;
    }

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
        // An override that returns true stops the dialog entirely, so that override must give the
        // user its own feedback.
        if (isErrorHandled(error)) {
            return;
        }

        WFMDialogConfig.Builder builder = new WFMDialogConfig.Builder(context);
        builder.setTitleRes(R.string.error);
        builder.setCancelable(true);
        // The extras are read once, while the dialog is being built; later changes to them are not
        // seen.
        builder.setExtras(getDialogExtras());

        int requestCode;
        // Both network cases use networkRequestCode and offer two options, so the listener can
        // offer a retry. The remaining cases use genericRequestCode and offer one option.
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
                // The detail is preferred over the title. The message from the server is used only
                // when at least one of them is non-null.
                if (endpointError != null) {
                    String errorMessage = endpointError.getDetail();
                    if (errorMessage == null) {
                        errorMessage = endpointError.getTitle();
                    }

                    if (errorMessage != null) {
                        builder.setMessage(errorMessage);
                        builder.addOption(3);
                        // This break leaves the switch. Without it, the unknown-error message
                        // below would replace the message from the server.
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

        // The listener gets the dialog result under requestCode, so the codes it checks must match
        // the ones passed to the constructor.
        presenter.showDialogForResult(listener, builder.build(), requestCode);
    }

}
