/* Stand-in for the analytics SDK's measurement utils (an internal class, named here from its use): event-name
   checks and the error event for a bad name. */
package com.google.android.gms.measurement.internal;

import android.os.Bundle;

public final class MeasurementUtils {
    private final MeasurementService logger;

    MeasurementUtils(MeasurementService logger) {
        this.logger = logger;
    }

    /** Shortens s to max characters, adding "..." when ellipsize. */
    public static String truncate(String s, int max, boolean ellipsize) {
        if (s == null || s.length() <= max) {
            return s;
        }
        return s.substring(0, max) + (ellipsize ? "..." : "");
    }

    /** Checks an event name: 0 when valid, else its first fault: 1 empty, 2 not starting with a letter,
        3 a character other than a letter, digit or '_', 4 a reserved prefix, 5 longer than MeasurementConfig.maxEventNameLength(). */
    public int checkEventName(String name) {
        if (name == null || name.isEmpty()) {
            return 1;
        }
        if (!Character.isLetter(name.charAt(0))) {
            return 2;
        }
        for (int i = 1; i < name.length(); i++) {
            char c = name.charAt(i);
            if (!Character.isLetterOrDigit(c) && c != '_') {
                return 3;
            }
        }
        if (name.startsWith("firebase_") || name.startsWith("google_") || name.startsWith("ga_")) {
            return 4;
        }
        return name.length() > MeasurementConfig.maxEventNameLength() ? 5 : 0;
    }

    /** Logs the error event "_err" for a rejected value. */
    public void logError(int code, String key, String value, int length) {
        Bundle params = new Bundle();
        params.putInt("_err", code);
        params.putString(key, value);
        params.putInt("_el", length);
        logger.logEvent("app", "_err", params);
    }
}
