/*
 * Empty event posted on the EventBus after selectAccount completes successfully.
 */
package com.fenvetor.android.app.event;

public final class WFMAccountConfigUpdatedEvent {}
