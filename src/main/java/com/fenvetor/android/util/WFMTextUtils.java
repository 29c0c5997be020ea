/*
 * Holds string helpers: an empty check used by the date and document code, removal and detection
 * of the same nine file-name characters, and formatting of decimals, currency, clock minutes and
 * durations. The two DecimalFormat fields are shared static instances used by every formatting
 * call.
 */
package com.fenvetor.android.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class WFMTextUtils {

	/**
	 * Returns true if the given checked sequence is null or of length 0.
	 */
	public static boolean isNullOrEmpty(CharSequence str) {
		return (str == null || str.length() == 0);
	}

	public static String stripIllegalFilenameChars(String filename) {
		// Keep this character list in step with containsIllegalFilenameChar so a stripped name
		// never tests as illegal.
		return filename.replace("\"", "")
				.replace("*", "")
				.replace("/", "")
				.replace(":", "")
				.replace("<", "")
				.replace(">", "")
				.replace("?", "")
				.replace("\\", "")
				.replace("|", "");
	}

	public static boolean containsIllegalFilenameChar(String filename) {
		return filename.contains("\"")
				|| filename.contains("*")
				|| filename.contains("/")
				|| filename.contains(":")
				|| filename.contains("<")
				|| filename.contains(">")
				|| filename.contains("?")
				|| filename.contains("\\")
				|| filename.contains("|");
	}

	/**
	 * In an English locale, decimalFormat always shows two decimals (1234.5 gives "1,234.50"),
	 * while plainDecimalFormat drops trailing zeros (1234.5 gives "1,234.5", 3 gives "3").
	 */
	public static final DecimalFormat decimalFormat = new DecimalFormat("#,###,##0.00");
	public static final DecimalFormat plainDecimalFormat = new DecimalFormat("#,###,###.##");

	public static String formatDecimal(BigDecimal value) {
		return plainDecimalFormat.format(value);
	}

	public static String formatCurrency(float value) {
		return decimalFormat.format(value);
	}

	public static String formatClockMinutes(int minutes) {
		int hours = minutes / 60;
		int convertedMinutes = minutes % 60;

		StringBuilder result = new StringBuilder();
		// Pads only single-digit hours; e.g. 605 minutes is 10 hours and 5 minutes, giving
		// "10:05", while 65 gives "01:05".
		if(hours < 10){
			result.append(0);
		}
		result.append(hours);
		result.append(":");

		if(convertedMinutes < 10){
			result.append("0");
		}

		result.append(convertedMinutes);
		return result.toString();
	}

	/**
	 * Formats the given number of seconds into a HH:MM:SS string, or MM:SS string if less than 1 hour
	 */
	public static String formatDurationSeconds(int seconds) {
		int hoursToDisplay = seconds / 3600;
		int remainingSeconds = seconds % 3600;
		int minutesToDisplay = remainingSeconds / 60;
		int secondsToDisplay = remainingSeconds % 60;

		StringBuffer timerString = new StringBuffer();
		// The hour part appears only from 3600 seconds up; e.g. 3725 gives "01:02:05" and 125
		// gives "02:05".
		if (hoursToDisplay > 0) {
			if (hoursToDisplay < 10) {
				timerString.append(0);
			}
			timerString.append(hoursToDisplay);
			timerString.append(":");
		}

		if (minutesToDisplay < 10) {
			timerString.append("0");
		}
		timerString.append(minutesToDisplay);

		timerString.append(":");

		if (secondsToDisplay < 10) {
			timerString.append("0");
		}

		timerString.append(secondsToDisplay);
		return timerString.toString();
	}
}
