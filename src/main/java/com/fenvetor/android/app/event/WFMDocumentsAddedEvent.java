/*
 * Empty event type with no fields; only its class is observable.
 */
package com.fenvetor.android.app.event;

public final class WFMDocumentsAddedEvent {}
