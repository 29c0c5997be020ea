/*
 * Dagger members injector that sets WFMPinNumberPadView.typefaceProvider. injectMembers takes a
 * value from the Provider on every call, so whether pads share one typeface provider depends on
 * how that binding is scoped.
 */
package com.fenvetor.android.ui.widgets;

import com.fenvetor.android.ui.util.WFMTypefaceProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("rawtypes")
public final class WFMPinNumberPadView_MembersInjector implements MembersInjector<WFMPinNumberPadView> {

	private final Provider<WFMTypefaceProvider> typefaceProvider;

	public WFMPinNumberPadView_MembersInjector(Provider<WFMTypefaceProvider> typefaceProvider) {
		this.typefaceProvider = typefaceProvider;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void injectMembers(WFMPinNumberPadView instance) {
		injectTypefaceProvider(instance, typefaceProvider.get());
	}

	public static void injectTypefaceProvider(WFMPinNumberPadView instance, WFMTypefaceProvider typefaceProvider) {
		instance.typefaceProvider = typefaceProvider;
	}
}
