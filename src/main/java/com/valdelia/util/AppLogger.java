/*
 * Sends messages to the Android log under tags built by getTag, which adds a prefix and caps the
 * length. The public info and error methods go through print, which picks the Log call from a
 * LogLevel constant; both error methods also print the throwable's stack trace. Every path catches
 * and drops exceptions, so logging never throws to the caller.
 */
package com.valdelia.util;

import android.util.Log;

public final class AppLogger {

	private static final int prefixLength = 4; // 'mmt_'
	private static final String START_MARKER = " <<<<<<<<";
	private static final String END_MARKER = " >>>>>>>>";

	/**
	 * Keeps the tag at most 23 characters. A 20-character class name is longer than 19, so only
	 * its first 18 characters are kept and the tag is 22 long. A 19-character name is kept whole,
	 * giving a 23-character tag.
	 */
	public static String getTag(Class cls) {
		final String simpleName = cls.getSimpleName();
		if (simpleName.length() > 23 - prefixLength) {
			final String shortString = simpleName.substring(0, 23 - prefixLength - 1);
			return "mmt_" + shortString;
		}
		return "mmt_" + simpleName;
	}

	private static void print(final int logLevel, final String tag, final String text) {
		try {
			// Skips only when both tag and text are blank; a level with no matching case also logs
			// nothing.
			if (StringUtils.isEmpty(tag) && StringUtils.isEmpty(text)) {
				return;
			}
			switch (logLevel) {
				case LogLevel.ERROR:
					Log.e(tag, text);
					break;
				case LogLevel.WARN:
					Log.w(tag, text);
					break;
				case LogLevel.INFO:
					Log.i(tag, text);
					break;
				case LogLevel.DEBUG:
					Log.d(tag, text);
					break;
				case LogLevel.VERBOSE:
					Log.v(tag, text);
					break;
			}
		} catch (Exception ignore) {
		}
	}


	public static final void info(final String tag, final String text) {
		try {
			print(LogLevel.INFO, tag, text);
		} catch (Exception ignore) {
		}
	}

	public static final void error(final String tag, final String text, final Throwable e) {
		try {
			logError(tag, text);
			e.printStackTrace();
		} catch (Exception ignore) {
		}
	}

	public static final void error(final String tag, final Throwable e) {
		try {
			// A null throwable fails here before anything is logged, and that exception is
			// dropped.
			logError(tag, e.toString());
			e.printStackTrace();
		} catch (Exception ignore) {
		}
	}

	private static void logError(final String tag, final String text) {
		try {
			print(LogLevel.ERROR, tag, text);
		} catch (Exception ignore) {
		}
	}


	/**
	 * Enumeration for log level; hidden since internal.
	 */
	static final class LogLevel {

		/** Error level logging. */
		public static final int ERROR = 1;

		/** Warning level logging. */
		public static final int WARN = 2;

		/** Info level logging. */
		public static final int INFO = 3;

		/** Debug level logging. */
		public static final int DEBUG = 4;

		/** Verbose level logging. */
		public static final int VERBOSE = 5;

		private static final int[] VALUES =
				new int[]{ERROR, WARN, INFO, DEBUG, VERBOSE};

		/**
		 * Disallow construction of a {@code LogLevel}.
		 */
		protected LogLevel() {
		}

		/**
		 * Return all valid log levels.
		 *
		 * @return The valid values.
		 */
		public static int[] values() {
			// Returns a copy so callers cannot change the shared array.
			return VALUES.clone();
		}
	}
}
