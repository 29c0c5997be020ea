/*
 * Wires the dialog's cancel and backup buttons to onCancelClick and onUseBackupClick through
 * debouncing click listeners, and undoes that wiring on unbind. The base binding is set up first
 * and released last.
 */
package com.fenvetor.android.ui.authentication;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvetor.android.R;

public class WFMValidateFingerprintDialogFragment_ViewBinding extends WFMFingerprintBaseDialogFragment_ViewBinding {
    public WFMValidateFingerprintDialogFragment target;

    public View cancelButton;
    public View positiveButton;

    public WFMValidateFingerprintDialogFragment_ViewBinding(WFMValidateFingerprintDialogFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks the view; the string names the bound method
        // for that error.
        view = Utils.findRequiredView(source, R.id.cancel_button, "method 'onCancelClick'");
        cancelButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancelClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.positive_dialog_button, "method 'onUseBackupClick'");
        positiveButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUseBackupClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Clearing target first makes a second unbind throw instead of running twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target = null;

        cancelButton.setOnClickListener(null);
        cancelButton = null;
        positiveButton.setOnClickListener(null);
        positiveButton = null;

        super.unbind();
    }
}
