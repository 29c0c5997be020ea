/*
 * Wires the fingerprint image to onFingerprintClick through a debouncing click listener on top of
 * the base PIN binding, and clears that wiring on unbind.
 */
package com.fenvetor.android.ui.authentication;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvetor.android.R;

public class WFMValidatePinFragment_ViewBinding extends WFMBasePinFragment_ViewBinding {
    public WFMValidatePinFragment target;

    public View fingerprintView;

    public WFMValidatePinFragment_ViewBinding(WFMValidatePinFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws if the layout has no fingerprint_imageview, naming the bound
        // method in the error.
        view = Utils.findRequiredView(source, R.id.fingerprint_imageview, "method 'onFingerprintClick'");
        fingerprintView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFingerprintClick();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws, since the first one clears target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target = null;
        fingerprintView.setOnClickListener(null);
        fingerprintView = null;

        super.unbind();
    }
}
