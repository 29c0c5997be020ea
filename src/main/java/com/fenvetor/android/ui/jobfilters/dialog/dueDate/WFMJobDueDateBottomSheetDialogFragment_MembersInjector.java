/*
 * Dagger members injector that sets the fragment's two public fields, applicationModel and
 * applicationHub, from their providers. injectMembers fetches one instance from each provider on
 * every call and passes it to the matching static method, which only assigns the field. The model
 * is set before the hub, though neither assignment depends on the other.
 */
package com.fenvetor.android.ui.jobfilters.dialog.dueDate;

import com.fenvetor.android.core.WFMApplicationModel;
import com.fenvetor.android.hub.WFMApplicationHub;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WFMJobDueDateBottomSheetDialogFragment_MembersInjector implements MembersInjector<WFMJobDueDateBottomSheetDialogFragment> {
    private final Provider<WFMApplicationModel> applicationModelProvider;

    private final Provider<WFMApplicationHub> applicationHubProvider;

    /**
     * Each provider is stored as given and is queried only when injectMembers runs.
     */
    public WFMJobDueDateBottomSheetDialogFragment_MembersInjector(Provider<WFMApplicationModel> applicationModelProvider, Provider<WFMApplicationHub> applicationHubProvider) {
        this.applicationModelProvider = applicationModelProvider;
        this.applicationHubProvider = applicationHubProvider;
    }

    @Override
    public void injectMembers(WFMJobDueDateBottomSheetDialogFragment instance) {
        injectApplicationModel(instance, applicationModelProvider.get());
        injectApplicationHub(instance, applicationHubProvider.get());
    }

    public static void injectApplicationModel(WFMJobDueDateBottomSheetDialogFragment instance,
            WFMApplicationModel applicationModel) {
        instance.applicationModel = applicationModel;
    }

    public static void injectApplicationHub(WFMJobDueDateBottomSheetDialogFragment instance,
            WFMApplicationHub applicationHub) {
        instance.applicationHub = applicationHub;
    }
}
