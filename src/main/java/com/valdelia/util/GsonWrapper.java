package com.valdelia.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;

/**
 * Lazily created singleton holding one Gson built from the settings of a new GsonBuilder.
 */
public class GsonWrapper {

	private static final String tag = GsonWrapper.class.getSimpleName();
	private static GsonWrapper instance;
	private GsonBuilder gsonBuilder;
	private Gson gson;

	private GsonWrapper() {
		gsonBuilder = new GsonBuilder();
		this.gson = gsonBuilder.create();
	}

	/**
	 * Synchronized so that concurrent first calls still create only one instance.
	 */
	public static synchronized GsonWrapper getInstance() {
		if (instance == null) {
			instance = new GsonWrapper();
		}
		return instance;
	}

	/**
	 * Returns null for null input and for any failure. Errors are logged, never thrown. The cast
	 * to T is unchecked, so a T that does not match type fails at the caller.
	 */
	public final <T> T fromJson(String json, Class type) {
		Object result = null;
		try {
			if (json != null) {
				result = this.gson.fromJson(json, type);
			}
		}  catch (JsonSyntaxException jsonEx) {
			AppLogger.error(tag, "JsonSyntaxException: " + jsonEx.toString(), jsonEx);
		} catch (JsonIOException jsonEx) {
			AppLogger.error(tag, "JsonIOException " + jsonEx.toString(), jsonEx);
		} catch (Exception e) {
			AppLogger.error(tag, e.toString(), e);
		}
		return (T) result;
	}
}
