/*
 * Sets the supplier sheet's public applicationHub field for Dagger, taking a fresh value from the
 * provider each time injectMembers runs.
 */
package com.fenvetor.android.ui.dialog;

import com.fenvetor.android.hub.WFMApplicationHub;

import dagger.MembersInjector;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WFMSuppliersBottomSheetDialogFragment_MembersInjector implements MembersInjector<WFMSuppliersBottomSheetDialogFragment> {

    private final Provider<WFMApplicationHub> appHub;

    public WFMSuppliersBottomSheetDialogFragment_MembersInjector(
            Provider<WFMApplicationHub> appHub) {
        this.appHub = appHub;
    }

    @Override
    public void injectMembers(WFMSuppliersBottomSheetDialogFragment instance) {
        injectApplicationHub(instance, appHub.get());
    }

    // Static form that sets the field from a hub the caller already holds, bypassing the provider.
    public static void injectApplicationHub(WFMSuppliersBottomSheetDialogFragment instance,
            WFMApplicationHub appHub) {
        instance.applicationHub = appHub;
    }
}
