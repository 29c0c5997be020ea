/*
 * Shows a dialog built from a WFMDialogConfig on behalf of a listener; the ForResult variant adds
 * a request code that comes back in onDialogResult.
 */
package com.fenvetor.android.ui.dialog;

public interface WFMDialogPresenter {
    void showDialog(WFMDialogListener listener, WFMDialogConfig config);
    void showDialogForResult(WFMDialogListener listener, WFMDialogConfig config, int requestCode);
}
