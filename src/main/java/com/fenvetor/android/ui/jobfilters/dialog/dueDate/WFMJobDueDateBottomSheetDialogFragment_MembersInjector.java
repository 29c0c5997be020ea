package com.fenvetor.android.ui.jobfilters.dialog.dueDate;

import com.fenvetor.android.core.WFMApplicationModel;
import com.fenvetor.android.hub.WFMApplicationHub;

import dagger.MembersInjector;

public final class WFMJobDueDateBottomSheetDialogFragment_MembersInjector implements MembersInjector<WFMJobDueDateBottomSheetDialogFragment> {
    /**
     * Both setters write the fields directly; the constructor reads applicationHub right after
     * injection, so both must be set first.
     */
    public static void injectApplicationModel(WFMJobDueDateBottomSheetDialogFragment instance,
            WFMApplicationModel applicationModel) {
        instance.applicationModel = applicationModel;
    }

    public static void injectApplicationHub(WFMJobDueDateBottomSheetDialogFragment instance,
            WFMApplicationHub applicationHub) {
        instance.applicationHub = applicationHub;
    }
}
