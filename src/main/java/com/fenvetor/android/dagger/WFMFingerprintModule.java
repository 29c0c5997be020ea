/*
 * Creates the fingerprint helper and the platform key store that the fingerprint factories hand
 * out.
 */
package com.fenvetor.android.dagger;

import android.content.Context;

import com.fenvetor.android.core.WFMApplicationModel;
import com.fenvetor.android.util.WFMFingerprintUtil;
import com.fenvetor.android.util.WFMLogger;

import java.security.KeyStore;
import java.security.KeyStoreException;

public class WFMFingerprintModule {
    public WFMFingerprintUtil createFingerprintUtil(Context context, WFMApplicationModel model) {
        return new WFMFingerprintUtil(context, model);
    }

    public KeyStore createKeyStore() {
        try {
            // The returned store is not yet loaded, so callers must call load before reading
            // entries. A missing provider is logged and rethrown as an unchecked exception.
            return KeyStore.getInstance("AndroidKeyStore");
        } catch (KeyStoreException e) {
            WFMLogger.error(e);
            throw new RuntimeException("Failed to get an instance of KeyStore", e);
        }
    }
}
