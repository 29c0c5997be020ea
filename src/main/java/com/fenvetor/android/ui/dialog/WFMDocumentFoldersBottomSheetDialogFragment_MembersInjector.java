/*
 * Fills the hub field of WFMDocumentFoldersBottomSheetDialogFragment for dependency injection.
 * injectMembers gets a hub from the provider on every call and passes it to injectHub, which
 * writes the public field directly, so no setter is involved.
 */
package com.fenvetor.android.ui.dialog;

import com.fenvetor.android.hub.WFMApplicationHub;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WFMDocumentFoldersBottomSheetDialogFragment_MembersInjector
        implements MembersInjector<WFMDocumentFoldersBottomSheetDialogFragment> {
    private final Provider<WFMApplicationHub> hubProvider;

    public WFMDocumentFoldersBottomSheetDialogFragment_MembersInjector(Provider<WFMApplicationHub> hubProvider) {
        this.hubProvider = hubProvider;
    }

    @Override
    public void injectMembers(WFMDocumentFoldersBottomSheetDialogFragment instance) {
        injectHub(instance, hubProvider.get());
    }

    public static void injectHub(WFMDocumentFoldersBottomSheetDialogFragment instance,
                                 WFMApplicationHub hub) {
        instance.hub = hub;
    }
}
