/*
 * Shows a WFMDialogConfig as an AlertDialog and reports the outcome to the hosting activity, which
 * must implement WFMDialogListener. The config and request code travel in the fragment arguments,
 * and onCreateDialog rebuilds the buttons from the options. Only options marked withCallback get a
 * CallbackListener. A click on such a button reports its option type and sets resultDelivered; any
 * other way the dialog closes reports type 4 from onDismiss, with the same request code and
 * extras.
 */
package com.fenvetor.android.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

public class WFMGenericDialogFragment extends DialogFragment {

    private static final String EXTRA_DIALOG_CONFIG = "WFMGenericDialogFragment.extra_dialog_config";
    private static final String EXTRA_REQUEST_CODE = "WFMGenericDialogFragment.extra_request_code";

    public int requestCode;
    public WFMDialogListener listener;
    public Bundle extras;
    /**
     * Set by CallbackListener after it reports, so onDismiss, which runs after the click, does not
     * report a second result.
     */
    public boolean resultDelivered = false;

    public static WFMGenericDialogFragment newInstance(WFMDialogConfig config, int requestCode) {
        WFMGenericDialogFragment fragment = new WFMGenericDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_DIALOG_CONFIG, config);
        args.putInt(EXTRA_REQUEST_CODE, requestCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        //noinspection ConstantConditions
        WFMDialogConfig config = getArguments().getParcelable(EXTRA_DIALOG_CONFIG);
        if (config == null) {
            throw new IllegalStateException("WFMDialogConfig instance required");
        }
        //noinspection ConstantConditions
        requestCode = getArguments().getInt(EXTRA_REQUEST_CODE);
        extras = config.getExtras();
        // The config's cancel flag maps directly onto this call.
        setCancelable(config.getCancelable());
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(config.getTitle());
        builder.setMessage(config.getMessage());
        // Types 0, 3 and 5 share the positive button, 2 and 4 the negative, and 1 the neutral. A
        // later option for the same slot replaces an earlier one, and any other type adds no
        // button.
        for (WFMDialogConfig.OptionConfig optionConfig : config.getOptions()) {
            int optionType = optionConfig.getType();
            // A button with a null listener still closes the dialog when clicked, so that option
            // ends up reported as type 4 by onDismiss.
            CallbackListener callbackListener = null;
            if (optionConfig.getWithCallback()) {
                callbackListener = new CallbackListener(requestCode, optionType, config.getExtras());
            }
            switch (optionType) {
                case 0:
                case 3:
                case 5:
                    builder.setPositiveButton(optionConfig.getLabel(), callbackListener);
                    break;
                case 2:
                case 4:
                    builder.setNegativeButton(optionConfig.getLabel(), callbackListener);
                    break;
                case 1:
                    builder.setNeutralButton(optionConfig.getLabel(), callbackListener);
                    break;
            }
        }
        return builder.create();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        setRetainInstance(true);
        // The cast throws ClassCastException if the activity does not implement WFMDialogListener.
        listener = (WFMDialogListener) getActivity();
    }

    @Override
    public void onDestroyView() {
        // With a kept instance, the view is destroyed on a configuration change; clearing the
        // dismiss message keeps that teardown from running the fragment's dismiss handling.
        if (getDialog() != null && getRetainInstance())
            getDialog().setDismissMessage(null);
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (!resultDelivered) {
            // Type 4 is reported for any close without a delivered click: back press or outside
            // touch when cancelable, or a button without a callback.
            listener.onDialogResult(requestCode, 4, extras);
        }
    }

    public class CallbackListener implements DialogInterface.OnClickListener {
        public int requestCode;
        public int optionType;
        public Bundle extras;

        public CallbackListener(int requestCode, int optionType, Bundle extras) {
            this.requestCode = requestCode;
            this.optionType = optionType;
            this.extras = extras;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Reports before resultDelivered is set; the dialog dismisses after onClick returns,
            // so the flag is already true when onDismiss runs.
            listener.onDialogResult(requestCode, optionType, extras);
            resultDelivered = true;
        }
    }
}
