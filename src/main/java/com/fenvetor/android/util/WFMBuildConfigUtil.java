package com.fenvetor.android.util;

public class WFMBuildConfigUtil {

	/**
	 * Returns true for development builds.
	 */
	public static boolean isDevBuild() {
		return false;
	}

	/**
	 * Returns true for beta builds.
	 */
	public static boolean isBetaBuild() {
		return false;
	}

	/**
	 * Returns true for production builds.
	 */
	public static boolean isProductionBuild() {
		return true;
	}

	/**
	 * Returns true if either isDevBuild() or isBetaBuild().
	 */
	public static boolean isDebugLoggingEnabled() {
		// With the values returned here, this is false, so debug logging is off.
		return isDevBuild() || isBetaBuild();
	}
}
