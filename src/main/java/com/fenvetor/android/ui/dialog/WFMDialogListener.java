/*
 * Receives a dialog's outcome: the request code it was shown with, the option type that was
 * clicked (or 4 when WFMGenericDialogFragment closes without a reported click), and the config's
 * extras.
 */
package com.fenvetor.android.ui.dialog;

import android.os.Bundle;

public interface WFMDialogListener {
    void onDialogResult(int requestCode, int dialogResultType, Bundle extras);
}
