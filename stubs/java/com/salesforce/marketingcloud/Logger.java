package com.salesforce.marketingcloud;

import android.util.Log;

/**
 * Stand-in for the Marketing Cloud SDK's Logger: formats the message and writes it to the Android log.
 */
public final class Logger {

	private Logger() {
	}

	/** The log tag of a class: its simple name, cut to the 23 characters Android allows. */
	public static String tag(Class<?> cls) {
		String name = cls.getSimpleName();
		return name.length() > 23 ? name.substring(0, 23) : name;
	}

	public static void debug(String tag, String format, Object... args) {
		Log.d(tag, String.format(format, args));
	}

	public static void error(String tag, Throwable throwable, String format, Object... args) {
		Log.e(tag, String.format(format, args), throwable);
	}
}
