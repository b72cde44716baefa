package com.valdelia.util;

import android.app.Activity;
import android.content.Intent;

import com.tti.valdelia.R;

public final class ThemeUtils {

	/**
	 * This value is static, so it is lost when the process ends.
	 */
	private static int theme;

	/**
	 * Set the theme of the Activity; night mode overrides it with the dark theme.
	 */
	public static void applyTheme(Activity activity) {
		// Any value other than 1 falls back to AppTheme.
		switch (theme) {
			default:
			case 0:
				activity.setTheme(R.style.AppTheme);
				break;
			case 1:
				activity.setTheme(R.style.AppThemeDark);
				break;
		}

		// Checked last, so night mode always overrides the stored theme.
		if(AppPreferences.getInstance().getBoolean(AppPreferences.PrefKey.NIGHT_MODE)){
			activity.setTheme(R.style.AppThemeDark);
		}
	}

	/**
	 * Store the theme and restart the Activity by creating a new Activity
	 * of the same type.
	 */
	public static void recreateWithTheme(Activity activity, int thm) {
		// The stored theme takes effect only when the new Activity calls applyTheme.
		theme = thm;
		activity.finish();
		activity.startActivity(new Intent(activity, activity.getClass()));
	}
}
