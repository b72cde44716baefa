package com.valdelia.util;

import com.google.gson.DefaultDateTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.Primitives;
import com.google.gson.internal.bind.TreeTypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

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
		// Collect the builder's factories, add the date adapters and build the Gson instance
		List<TypeAdapterFactory> factories = new ArrayList<>();
		factories.addAll(gsonBuilder.e);
		// The list order built here is the order handed to Gson, so moving this reverse changes
		// which entries come before the rest.
		Collections.reverse(factories);
		factories.addAll(gsonBuilder.f);
		String datePattern = gsonBuilder.h;
		int dateStyle = gsonBuilder.i;
		int timeStyle = gsonBuilder.j;
		DefaultDateTypeAdapter dateAdapter;
		// A pattern that is null, empty or only whitespace counts as unset. A usable pattern wins
		// over the style pair.
		if (datePattern != null && !"".equals(datePattern.trim())) {
			dateAdapter = new DefaultDateTypeAdapter(datePattern);
			// The same adapter instance serves java.util.Date, Timestamp and java.sql.Date.
			factories.add(TreeTypeAdapter.a(TypeToken.get(Date.class), dateAdapter));
			factories.add(TreeTypeAdapter.a(TypeToken.get(Timestamp.class), dateAdapter));
			factories.add(TreeTypeAdapter.a(TypeToken.get(java.sql.Date.class), dateAdapter));
		} else if (dateStyle != 2 && timeStyle != 2) {
			dateAdapter = new DefaultDateTypeAdapter(dateStyle, timeStyle);
			factories.add(TreeTypeAdapter.a(TypeToken.get(Date.class), dateAdapter));
			factories.add(TreeTypeAdapter.a(TypeToken.get(Timestamp.class), dateAdapter));
			factories.add(TreeTypeAdapter.a(TypeToken.get(java.sql.Date.class), dateAdapter));
		}
		this.gson = new Gson(gsonBuilder.a, gsonBuilder.c, gsonBuilder.d, gsonBuilder.g, gsonBuilder.k,
				gsonBuilder.o, gsonBuilder.m, gsonBuilder.n, gsonBuilder.p, gsonBuilder.l, gsonBuilder.b, factories);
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
	 * to T is unchecked, so a T that does not match paramClass fails at the caller.
	 */
	public final <T> T fromJson(String paramString, Class paramClass) {
		Object localObject = null;
		try {
			if (paramString != null) {
				JsonReader reader = new JsonReader(new StringReader(paramString));
				reader.a = this.gson.a;
				Object result = this.gson.fromJson(reader, paramClass);
				Gson.a(result, reader);
				localObject = Primitives.a(paramClass).cast(result);
			}
		}  catch (JsonSyntaxException jsonEx) {
			AppLogger.error(tag, "JsonSyntaxException: " + jsonEx.toString(), jsonEx);
		} catch (JsonIOException jsonEx) {
			AppLogger.error(tag, "JsonIOException " + jsonEx.toString(), jsonEx);
		} catch (Exception e) {
			AppLogger.error(tag, e.toString(), e);
		}
		return (T) localObject;
	}
}
