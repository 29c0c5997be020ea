package com.fenvetor.android.network.rx;

import android.content.Context;

import com.fenvetor.android.ui.dialog.WFMDialogListener;
import com.fenvetor.android.ui.dialog.WFMDialogPresenter;

/**
 * Concrete implementation of {@code WFMErrorHandlingSubscriber} which catches the most
 * generic {@link WFMRxNetworkError} which handles all known types of network error.
 *
 * <p>This can be extended instead of {@code WFMErrorHandlingSubscriber} if a
 * generic error handler is all that is required for a request subscriber.</p>
 *
 * <p> However in order to consume the generic request error type, a possible
 * implementation would be:
 * <pre> {@code
 * public abstract class MyErrorHandlingSubscriber<T>
 *         extends WFMGenericErrorHandlingSubscriber<T> {
 *
 *     public MyErrorHandlingSubscriber(Context context, WFMDialogListener listener,
 *             WFMDialogPresenter dialogPresenter) {
 *         super(context, listener, dialogPresenter, 1, 2);
 *     }
 *
 * }} </pre></p>
 *
 * @param <T> response type.
 */
public abstract class WFMGenericErrorHandlingSubscriber<T>
        extends WFMErrorHandlingSubscriber<T, WFMRxNetworkError> {

    /**
     * <p>Constructor for {@code WFMGenericErrorHandlingSubscriber} which assumes the default
     * generic error request code (1).
     *
     * Example implementation:
     *
     * <pre> {@code
     *
     *     public class MyRequestFragment extends Fragment implements WFMDialogListener {
     *
     *         private static final int NETWORK_REQUEST_CODE = 3;
     *
     *         ...
     *         WFMGenericErrorHandlingSubscriber<ViewData> subscriber =
     *                 new WFMGenericErrorHandlingSubscriber<ViewData>(getContext(),
     *                 this, new WFMDialogPresenter(), NETWORK_REQUEST_CODE) {
     *             ...
     *         };
     *
     *         @Override
     *         public void onDialogClicked(int requestCode, int button, Bundle extras) {
     *             switch (requestCode) {
     *                 case NETWORK_REQUEST_CODE:
     *                     if (button == Dialog.BUTTON_POSITIVE) {
     *                         // Retry last request.
     *                     } else {
     *                         // Handle cancellation.
     *                     }
     *                     break
     *             }
     *         }
     *     } }
     * </pre>
     * </p>
     *
     * @param context android {@link Context}, required for retrieving strings from xml.
     * @param listener caller of this subscriber.
     * @param dialogPresenter {@link WFMDialogPresenter} that will present the dialog to the user.
     * @param networkRequestCode request code for dialog error dialogs when network errors can occur.
     */
    public WFMGenericErrorHandlingSubscriber(Context context, WFMDialogListener listener,
            WFMDialogPresenter dialogPresenter, int networkRequestCode) {
        // Only the network code is configurable; generic errors report under code 1.
        this(context, listener, dialogPresenter, 1, networkRequestCode);
    }

    /**
     * <p>Constructor for {@code WFMGenericErrorHandlingSubscriber}.
     *
     * Example implementation:
     *
     * <pre> {@code
     *
     *     public class MyRequestFragment extends Fragment implements WFMDialogListener {
     *
     *         private static final int GENERIC_REQUEST_CODE = 1;
     *         private static final int NETWORK_REQUEST_CODE = 2;
     *
     *         ...
     *         WFMGenericErrorHandlingSubscriber<ViewData> subscriber =
     *                 new WFMGenericErrorHandlingSubscriber<ViewData>(getContext(),
     *                 this, new WFMDialogPresenter(), GENERIC_REQUEST_CODE, NETWORK_REQUEST_CODE) {
     *             ...
     *         };
     *
     *         @Override
     *         public void onDialogClicked(int requestCode, int button, Bundle extras) {
     *             switch (requestCode) {
     *                 case NETWORK_REQUEST_CODE:
     *                     if (button == Dialog.BUTTON_POSITIVE) {
     *                         // Retry last request.
     *                     } else {
     *                         // Handle cancellation.
     *                     }
     *                     break
     *                 case GENERIC_REQUEST_CODE:
     *                     // Handle cancellation of generic request.
     *                     break
     *             }
     *         }
     *     } }
     * </pre>
     * </p>
     *
     * @param context android {@link Context}, required for retrieving strings from xml.
     * @param listener caller of this subscriber.
     * @param dialogPresenter {@link WFMDialogPresenter} that will present the dialog to the user.
     * @param genericRequestCode request code for dialog error dialogs when unknown errors can occur.
     * @param networkRequestCode request code for dialog error dialogs when network errors can occur.
     */
    public WFMGenericErrorHandlingSubscriber(Context context, WFMDialogListener listener,
            WFMDialogPresenter dialogPresenter, int genericRequestCode, int networkRequestCode) {
        // Binds the error class to WFMRxNetworkError, so the parent builds that type for every
        // failure.
        super(context, WFMRxNetworkError.class, listener, dialogPresenter, genericRequestCode,
                networkRequestCode);
    }
}
