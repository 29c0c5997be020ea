package com.fenvetor.android.app.event;

/**
 * Event for showing and hiding the bottom navigation.
 */

public abstract class WFMUpdateBottomNavigationEvent {
	/**
	 * Subclasses decide whether the bottom navigation should be shown (true) or hidden (false).
	 */
	public abstract boolean isVisible();
}
