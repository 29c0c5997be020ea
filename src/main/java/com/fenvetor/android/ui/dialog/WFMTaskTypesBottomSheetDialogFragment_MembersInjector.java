/*
 * Sets the task types sheet's public applicationHub field for Dagger, pulling a new hub from the
 * provider on each injectMembers call.
 */
package com.fenvetor.android.ui.dialog;

import com.fenvetor.android.hub.WFMApplicationHub;

import dagger.MembersInjector;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WFMTaskTypesBottomSheetDialogFragment_MembersInjector implements MembersInjector<WFMTaskTypesBottomSheetDialogFragment> {

    private final Provider<WFMApplicationHub> appHub;

    public WFMTaskTypesBottomSheetDialogFragment_MembersInjector(
            Provider<WFMApplicationHub> appHub) {
        this.appHub = appHub;
    }

    @Override
    public void injectMembers(WFMTaskTypesBottomSheetDialogFragment instance) {
        injectApplicationHub(instance, appHub.get());
    }

    // Sets the field from a hub the caller already has, without going through the provider.
    public static void injectApplicationHub(WFMTaskTypesBottomSheetDialogFragment instance,
            WFMApplicationHub appHub) {
        instance.applicationHub = appHub;
    }
}
