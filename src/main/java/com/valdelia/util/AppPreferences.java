/*
 * Stores app settings in the private default_settings preferences file through one shared
 * instance, keyed by PrefKey constant names. Each put method opens an editor, writes one value and
 * commits it synchronously unless batch mode keeps the editor open. The getters return 0 or false
 * for missing keys.
 */
package com.valdelia.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class AppPreferences {

	public static enum PrefKey {
		LAST_LISTING_API_SUCCESS_TIMESTAMP,
		LAST_NETWORK_INFO_API_SUCCESS_TIMESTAMP,
		SHOW_NEVER,
		SESSION_COUNT,
		NIGHT_MODE,
		SELECTED_LANGUAGE,
		/**
		 * Stored keys are the constant names, so renaming a constant loses its saved value.
		 */
		IS_LANGUAGE_CHANGED;
	}

	public SharedPreferences preferences;
	private SharedPreferences.Editor editor;
	private boolean batchMode = false;

	private static AppPreferences instance;

	private AppPreferences(final Context context) {
		this.preferences = context.getSharedPreferences("default_settings",
				Context.MODE_PRIVATE);
	}

	/**
	 * Needs AppUtils to supply an app context before the first call; the null check is not
	 * synchronized.
	 */
	public static AppPreferences getInstance() {
		if (instance != null)
			return instance;

		Context context = AppUtils.getAppContext().getApplicationContext();
		if (instance == null) {
			instance = new AppPreferences(context.getApplicationContext());
		}

		return instance;
	}

	private void openEditor() {
		if (!this.batchMode && this.editor == null) {
			this.editor = this.preferences.edit();
		}
	}

	private void commitEditor() {
		if (!this.batchMode && this.editor != null) {
			// commit writes to disk before returning, and clearing the editor makes the next put
			// open a new one.
			this.editor.commit();
			this.editor = null;
		}
	}

	public final int getInt(final PrefKey key) {
		return this.preferences.getInt(key.name(), 0);
	}

	public final void putInt(final PrefKey key, final int value) {
		openEditor();
		this.editor.putInt(key.name(), value);
		commitEditor();
	}

	public final void putLong(final PrefKey key, final long value) {
		openEditor();
		this.editor.putLong(key.name(), value);
		commitEditor();
	}

	public final void putBoolean(final PrefKey key, final boolean value) {
		openEditor();
		this.editor.putBoolean(key.name(), value);
		commitEditor();
	}

	public final boolean getBoolean(final PrefKey key) {
		return this.preferences.getBoolean(key.name(), false);
	}
}
