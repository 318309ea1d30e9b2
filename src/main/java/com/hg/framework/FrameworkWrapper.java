/*
 * Holds the running activity in a static field that FrameworkActivity sets. It also offers typed
 * lookups into a module's string settings, and debug and error logging under one tag.
 */
package com.hg.framework;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.Log;

import java.util.HashMap;

//! Static access to the running activity, the module settings and the log
public class FrameworkWrapper
{
	private static final String LOG_TAG = "Cocos2dx";

	/**
	 * Null until FrameworkActivity.onCreate runs; before then getActivity returns null and
	 * getDisplayMetrics throws.
	 */
	private static Activity sActivity;

	//! called by FrameworkActivity before anything else
	static void setActivity(Activity activity)
	{
		sActivity = activity;
	}

	public static Activity getActivity()
	{
		return sActivity;
	}

	public static DisplayMetrics getDisplayMetrics()
	{
		return sActivity.getResources().getDisplayMetrics();
	}

	public static String getStringProperty(String key, HashMap<String, String> data, String defaultValue)
	{
		// Uses containsKey rather than a null check, so a key mapped to null yields null, not the
		// default.
		return data.containsKey(key) ? data.get(key) : defaultValue;
	}

	public static boolean getBooleanProperty(String key, HashMap<String, String> data, boolean defaultValue)
	{
		// Anything other than "true", ignoring case, parses to false, so "yes" gives false; a
		// missing key gives defaultValue.
		return data.containsKey(key) ? Boolean.parseBoolean(data.get(key)) : defaultValue;
	}

	public static int getIntegerProperty(String key, HashMap<String, String> data, int defaultValue)
	{
		// A value that is present but malformed, such as "1.5", throws NumberFormatException
		// instead of falling back to the default; getFloatProperty behaves the same way.
		return data.containsKey(key) ? Integer.parseInt(data.get(key)) : defaultValue;
	}

	public static float getFloatProperty(String key, HashMap<String, String> data, float defaultValue)
	{
		return data.containsKey(key) ? Float.parseFloat(data.get(key)) : defaultValue;
	}

	public static String getThreadInfo()
	{
		Thread thread = Thread.currentThread();
		return thread.getName() + " (" + thread.getId() + ")";
	}

	public static void logDebug(String message)
	{
		Log.d(LOG_TAG, message);
	}

	public static void logError(String message)
	{
		Log.e(LOG_TAG, message);
	}
}
