package com.fenvetor.android.ui.jobfilters.dialog;

import com.fenvetor.android.hub.WFMApplicationHub;

import dagger.MembersInjector;

public final class WFMJobSortDirectionBottomSheetDialogFragment_MembersInjector implements MembersInjector<WFMJobSortDirectionBottomSheetDialogFragment> {
    /**
     * Sets the field directly; the fragment's constructor reads applicationHub right after
     * injection, so it must be set first.
     */
    public static void injectApplicationHub(WFMJobSortDirectionBottomSheetDialogFragment instance,
            WFMApplicationHub applicationHub) {
        instance.applicationHub = applicationHub;
    }
}
