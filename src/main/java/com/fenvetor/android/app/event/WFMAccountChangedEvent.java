/*
 * Empty event type with no fields, so it carries no data.
 */
package com.fenvetor.android.app.event;

public class WFMAccountChangedEvent {}
