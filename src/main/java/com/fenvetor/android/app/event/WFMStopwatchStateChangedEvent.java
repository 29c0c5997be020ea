package com.fenvetor.android.app.event;

/**
 * Carries no payload; subscribers must query the stopwatch for its current state.
 */
public class WFMStopwatchStateChangedEvent {}
