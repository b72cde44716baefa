package com.valdelia.util;

/**
 * Static class for handling Strings
 */
public class StringUtils {

	private static final String TAG = AppLogger.getTag(StringUtils.class);

	/**
	 * Private constructor to disallow instantiation.
	 */

	private StringUtils() {
	}

	/**
	 * Method to check if string is blank, either empty or has blank spaces
	 *
	 * @param str
	 * @return return true if string is blank, else false
	 */
	public static boolean isEmpty(final String str) {
		// Null, "" and whitespace-only strings all count as empty.
		return str == null || str.trim().equals("");
	}

	/**
	 * Method to check if string is not blank
	 *
	 * @param str
	 * @return return true if string is NOT blank, else false
	 */
	public static boolean isNotEmpty(final String str) {
		// The exact inverse of isEmpty.
		return str != null && str.trim().length() > 0;
	}
}
