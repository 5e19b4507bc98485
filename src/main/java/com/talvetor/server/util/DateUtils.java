package com.talvetor.server.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Parses the server's dates. Shift dates and clinic dates are both sent as "yyyy-MM-dd".
 */
public class DateUtils {

	private static final String DATE_PATTERN = "yyyy-MM-dd";

	private DateUtils() {
	}

	public static Date parseScheduleDate(String text) throws ParseException {
		return new SimpleDateFormat(DATE_PATTERN, Locale.CHINA).parse(text);
	}

	public static Date parseClinicDate(String text) throws ParseException {
		return new SimpleDateFormat(DATE_PATTERN, Locale.CHINA).parse(text);
	}
}
