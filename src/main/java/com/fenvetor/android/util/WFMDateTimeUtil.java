package com.fenvetor.android.util;

import android.content.Context;

import com.fenvetor.android.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class WFMDateTimeUtil {

	/**
	 * Formats created with SimpleDateFormat are not thread-safe, so these shared instances must
	 * only be used from one thread at a time.
	 */
	public static final DateFormat isoDateTimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
	
	public static final DateFormat longDateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
	
	public static final DateFormat slashDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
	
	public static final DateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
	
	public static final DateFormat monthFormat = new SimpleDateFormat("MMM", Locale.getDefault());
	
	public static final DateFormat dayOfMonthFormat = new SimpleDateFormat("d", Locale.getDefault());
	
	public static final DateFormat weekdayDateFormat = new SimpleDateFormat("EEE dd MMM", Locale.getDefault());
	
	public static final DateFormat shortDayMonthFormat = new SimpleDateFormat("d MMM", Locale.getDefault());

	/**
	 * Returns null for null or unparseable input, so callers must check before using the result.
	 */
	public static Calendar parseIsoDateTime(String isoDateTime) {
		if (isoDateTime == null) {
			return null;
		} else {
			try {
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(isoDateTimeFormat.parse(isoDateTime));
				return calendar;
			} catch (ParseException e) {
				return null;
			}
		}
	}
	
	public static String formatIsoDateTime(Calendar calendar) {
		if (calendar == null) {
			return null;
		} else {
			return isoDateTimeFormat.format(calendar.getTime());
		}
	}
	
	public static String formatLongDate(Calendar calendar) {
		return longDateFormat.format(calendar.getTime());
	}
	
	public static String formatDayOfMonth(Calendar calendar) {
		return dayOfMonthFormat.format(calendar.getTime());
	}
	
	public static String formatMonth(Calendar calendar) {
		// Some locales abbreviate month names with a trailing dot; it is stripped so labels look
		// the same across locales.
		return monthFormat.format(calendar.getTime()).replace(".", "");
	}
	
	/**
	 * Formats the given dateStr as a weekday long date (e.g. 'Mon 04 Sep').
	 */
	public static String formatWeekdayDateString(String dateStr) {
		// parseIsoDateTime returns null on bad input, so an unparseable dateStr causes a
		// NullPointerException here.
		Calendar calendar = parseIsoDateTime(dateStr);
		String formatted = weekdayDateFormat.format(calendar.getTime());
		formatted = formatted.replace(".", "");
		return formatted;
	}
	
	/**
	 * Formats the given date as a weekday long date (e.g. 'Mon 04 Sep').
	 */
	public static String formatWeekdayDate(Date date) {
		String formatted = weekdayDateFormat.format(date);
		formatted = formatted.replace(".", "");
		return formatted;
	}
	
	public static String formatDateOnly(String isoDateTime) {
		Calendar calendar = parseIsoDateTime(isoDateTime);
		if (calendar == null) {
			return null;
		} else {
			return longDateFormat.format(calendar.getTime());
		}
	}
	
	public static String formatSlashDate(Calendar calendar) {
		return slashDateFormat.format(calendar.getTime());
	}
	
	/**
	 * Formats the given number of minutes in a clock time format (e.g. 21:30).
	 */
	public static String formatMinutesAsClock(int minutes) {
		// For example, 1290 minutes gives 21 hours and 30 minutes, so "21:30". Hours are not
		// wrapped at 24.
		int hours = minutes / 60;
		int convertedMinutes = minutes % 60;
		return String.format(Locale.getDefault(), "%02d:%02d", hours, convertedMinutes);
	}
	
	public static String formatMinutesAsClockTime(Integer minutes) {
		return formatMinutesAsClock(minutes);
	}
	
	/**
	 * Formats the given number of seconds into a HH:MM:SS string, or MM:SS string if less than 1 hour
	 */
	public static String formatDurationSeconds(Integer seconds) {
		// Null or negative input shows as zero rather than throwing.
		if (seconds == null || seconds < 0) {
			return "00:00";
		}
		long allSeconds = seconds;
		long secsToDisplay = allSeconds % 60;
		// For example, 3725 seconds gives 1 hour, 2 minutes and 5 seconds, so "1:02:05". Under an
		// hour, 125 seconds gives "02:05".
		long minsToDisplay = (allSeconds % 3600) / 60;
		long hoursToDisplay = allSeconds / 3600;
		
		if (hoursToDisplay > 0) {
			return String.format(Locale.getDefault(), "%d:%02d:%02d", hoursToDisplay, minsToDisplay, secsToDisplay);
		} else {
			return String.format(Locale.getDefault(), "%02d:%02d", minsToDisplay, secsToDisplay);
		}
	}
	
	public static String formatClockTime(Calendar calendar) {
		return timeFormat.format(calendar.getTime());
	}
	
	/**
	 * Formats the given date-time as a nice day label (e.g. Today, 29 Jul, etc)
	 */
	public static String formatDayLabel(Calendar dateTime, Context context) {
		// A missing date is labelled as today, in line with isToday(null).
		if (dateTime == null) {
			return context.getString(R.string.today);
		}
		
		if (isToday(dateTime)) {
			return context.getString(R.string.today);
		} else {
			String formatted = shortDayMonthFormat.format(dateTime.getTime());
			formatted = formatted.replace(".", "");
			return formatted;
		}
	}
	
	/**
	 * This is used for "user input" of time, when that user input is formatted as a clock time string.
	 * 
	 * The "timeString" param is what has been entered by the user so far.
	 *   This string should be in a valid format, centred around "HH:MM" with a ":" always present.
	 * The "template" param is the final formatted string that this method should attempt to create.
	 * 
	 * Returns null for an invalid input, otherwise the "best guess" of what the resulting formatted
	 * string could be.
	 */
	public static String completeTimeInput(String timeString, String template) {
		// Input shorter than the template is rejected straight away, so every shorter branch below
		// can only match when the template is equally short.
		if (timeString.length() < template.length()) {
			return null;
		} else if (timeString.equals(":")) {
			return "00:";
		} else if (timeString.matches("^[3456789]$")) {
			return "0" + timeString + ":";
		} else if (timeString.matches("^\\d{2}$")) {
			return timeString + ":";			
		} else if (timeString.matches("^\\d{3}$")) {
			String firstPart = timeString.substring(0, 2);
			String secondPart = timeString.substring(2, 3);
			return firstPart + ":" + secondPart;
		} else if (timeString.matches("^\\d:$")) {
			return "0" + timeString;
		} else if (timeString.matches("^\\d*:\\d*:\\d*$")) {
			return template;
		} else {
			return null;
		}
	}

	/**
	 * Parses 'timeStr', which is either a number of hours (e.g. "9") or "H:M" / "HH:MM" where
	 * either part may be empty (e.g. "1:2", "12:34" or ":30").
	 * If 'toMinutes' is true, minutes over 59 are carried into the hours and the result is
	 * formatted as "HH:MM" (e.g. "01:02" or "12:34").
	 * If 'toMinutes' is false, the input must be a valid time of day and it is formatted as a
	 * clock time (e.g. "08:30" or "12:34").
	 * Returns null for an invalid input.
	 */
	public static String parseClockTime(String timeStr, boolean toMinutes) {
		int hours = 0;
		int minutes = 0;
		if (!timeStr.contains(":")) { //will be only hours
			try {
				hours = Integer.parseInt(timeStr);
				minutes = 0;
			} catch (NumberFormatException e) {
				return null;
			}
		} else if (timeStr.matches("^\\d{0,2}:\\d{0,2}$")) {
			int index = timeStr.indexOf(':');
			String hourStr = timeStr.substring(0, index);
			if (!WFMTextUtils.isNullOrEmpty(hourStr)) {
				try {
					hours = Integer.parseInt(hourStr);
				} catch (NumberFormatException e) {
					return null;
				}
			}
			String minuteStr = timeStr.substring(timeStr.indexOf(':') + 1, timeStr.length());
			if (!WFMTextUtils.isNullOrEmpty(minuteStr)) {
				try {
					minutes = Integer.parseInt(minuteStr);
				} catch (NumberFormatException e) {
					return null;
				}
			}
		} else {
			return null;
		}

		if (toMinutes) {
			// carry minutes over 59 into the hours
			int minsToHours = 0;
			// For example, "1:75" gives 75 minutes, which carries to 2 hours 15 minutes, so
			// "02:15".
			if (minutes > 59) {
				minsToHours = minutes / 60;
				minutes = minutes - (60 * minsToHours);
				hours = hours + minsToHours;
			}

			//need a leading zero
			String hourString = String.format(Locale.ENGLISH, "%02d", hours);
			String minString = String.format(Locale.ENGLISH, "%02d", minutes);

			return hourString + ":" + minString;
		} else {
			// Clock times must be a real time of day, so no carrying is done here.
			if (hours > 23) {
				return null;
			}
			if (minutes > 59) {
				return null;
			}
			Calendar calendar = Calendar.getInstance();
			calendar.set(Calendar.HOUR_OF_DAY, hours);
			calendar.set(Calendar.MINUTE, minutes);
			calendar.clear(Calendar.SECOND);
			calendar.clear(Calendar.MILLISECOND);
			return formatClockTime(calendar);
		}
	}
	
	/**
	 * Parses the given dateStr as a time, and attaches it to the given day.
	 * The dateStr must be in the format of HH:mm (e.g. 12:30, or 05:30). A copy of the given
	 * day is used, or the current date and time if it is null; its hour and minute are set
	 * from dateStr and its seconds and milliseconds are cleared.
	 */
	public static Calendar parseTimeOnDate(String dateStr, Calendar day) {
		// Only exactly five characters containing a colon are accepted, e.g. "05:30".
		if (WFMTextUtils.isNullOrEmpty(dateStr) || dateStr.length() != 5 || !dateStr.contains(":")) {
			return null;
		}
		int index = dateStr.indexOf(':');
		String hourStr = dateStr.substring(0, index);
		int hours = 0;
		if (!WFMTextUtils.isNullOrEmpty(hourStr)) {
			try {
				hours = Integer.parseInt(hourStr);
			} catch (NumberFormatException e) {
				return null;
			}
		}
		String minuteStr = dateStr.substring(dateStr.indexOf(':') + 1, dateStr.length());
		int minutes = 0;
		if (!WFMTextUtils.isNullOrEmpty(minuteStr)) {
			try {
				minutes = Integer.parseInt(minuteStr);
			} catch (NumberFormatException e) {
				return null;
			}
		}
		if (hours > 23) {
			return null;
		}
		if (minutes > 59) {
			return null;
		}
		Calendar calendar;
		if (day != null) {
			// Cloned so that the caller's Calendar is not modified.
			calendar = (Calendar)day.clone();
		} else {
			calendar = Calendar.getInstance();
		}
		calendar.set(Calendar.HOUR_OF_DAY, hours);
		calendar.set(Calendar.MINUTE, minutes);
		calendar.clear(Calendar.SECOND);
		calendar.clear(Calendar.MILLISECOND);
		return calendar;
	}
	
	/**
	 * Returns true if the given date-time "falls in" today (that is, if the year, month and day match).
	 */
	public static boolean isToday(Calendar dateTime) {
		// A null date is treated as today.
		if (dateTime == null) {
			return true;
		} else {
			Calendar today = Calendar.getInstance();
			boolean sameDay = dateTime.get(Calendar.DAY_OF_MONTH) == today.get(Calendar.DAY_OF_MONTH);
			boolean sameMonth = dateTime.get(Calendar.MONTH) == today.get(Calendar.MONTH);
			boolean sameYear = dateTime.get(Calendar.YEAR) == today.get(Calendar.YEAR);
			return sameDay && sameMonth && sameYear;
		}
	}
	
	/**
	 * Returns true if now (current device date and time) is between the dates 'startDateStr'
	 * and 'endDateStr'
	 */
	public static boolean isNowBetween(String startDateStr, String endDateStr) {
		Calendar startDate = parseIsoDateTime(startDateStr);
		Calendar endDate = parseIsoDateTime(endDateStr);
		Calendar now = Calendar.getInstance();
		// Both bounds are exclusive. If either string fails to parse, the comparison is made
		// against null, which gives false.
		return now.before(endDate)&& now.after(startDate);
	}
	
}
