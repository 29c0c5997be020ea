/*
 * Empty event type with no fields; its class alone distinguishes it.
 */
package com.fenvetor.android.app.event;

public final class WFMDocumentsDeletedEvent {}
