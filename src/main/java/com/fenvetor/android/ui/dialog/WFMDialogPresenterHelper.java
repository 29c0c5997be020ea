/*
 * Lets callers name any listener when showing a dialog, even though the dialog only reports to the
 * host. showDialogForResult asks the host for an integer id for the caller's listener, stores it
 * in the config extras under listenerKey, and shows the dialog with the host as the listener. When
 * a result reaches onDialogResult, the id is read back from the extras and the host resolves it to
 * the listener, which then receives the result.
 */
package com.fenvetor.android.ui.dialog;

import android.os.Bundle;

import com.fenvetor.android.util.WFMLogger;

/**
 * Stores the id of the requesting listener in the dialog extras and routes the result back to it.
 * The host must implement both the callbacks and the dialog listener.
 */
public class WFMDialogPresenterHelper implements WFMDialogPresenter, WFMDialogListener {

    /**
     * Host hooks: actually displaying the dialog, and a two-way mapping between listeners and
     * integer ids that must give back the same listener for an id it handed out.
     */
    public interface Callbacks extends WFMDialogPresenter {
        void showDialogInternal(WFMDialogListener listener, WFMDialogConfig config, int requestCode);
        int getListenerId(WFMDialogListener listener);
        WFMDialogListener getListenerById(int listenerId);
    }

    public Callbacks host;
    public WFMDialogListener listener;
    public String listenerKey;

    /**
     * The bound on P requires both interfaces, so one object serves as the host and as the
     * listener every dialog reports to.
     */
    public <P extends Callbacks & WFMDialogListener> WFMDialogPresenterHelper(P host, String listenerKey) {
        this.host = host;
        this.listener = host;
        this.listenerKey = listenerKey;
    }

    @Override
    public void showDialog(WFMDialogListener listener, WFMDialogConfig config) {
        // Uses request code -1 when the caller gives none.
        showDialogForResult(listener, config, -1);
    }

    @Override
    public void showDialogForResult(WFMDialogListener listener, WFMDialogConfig config, int requestCode) {
        int listenerId = host.getListenerId(listener);
        // Needs non-null extras, which WFMDialogConfig.Builder.build guarantees; the id travels in
        // the same bundle that comes back with the result.
        config.getExtras().putInt(listenerKey, listenerId);
        // The dialog is given the host rather than the caller's listener, so only the id has to
        // survive inside the dialog.
        host.showDialogInternal(this.listener, config, requestCode);
    }

    @Override
    public void onDialogResult(int requestCode, int dialogResultType, Bundle extras) {
        // Bundle.getInt yields 0 when the key is missing, so extras without the key resolve to
        // whatever the host maps to id 0.
        int listenerId = extras.getInt(listenerKey);
        WFMDialogListener listener = host.getListenerById(listenerId);
        // When the host finds no listener for the id, the result is only logged and is not
        // delivered.
        if (listener == null) {
            WFMLogger.info("Failed to find dialog listener with ID: " + listenerId);
        } else {
            listener.onDialogResult(requestCode, dialogResultType, extras);
        }
    }
}
