/*
 * Helpers for the tests and the example. reset clears chosen static fields by reflection, and
 * settings builds a module's settings map from alternating keys and values.
 * declareReferrerReceiver registers a receiver class with Robolectric's package manager for the
 * framework's internal referrer action, and idle runs the main looper's queued work.
 */
package com.hg.framework;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

//! What the tests and the example share
final class TestSupport
{
	//! Robolectric keeps the classes' static state from test to test: this empties it
	static void reset(Class<?> type, String... fieldNames) throws Exception
	{
		for (String name : fieldNames)
		{
			Field field = type.getDeclaredField(name);
			field.setAccessible(true);
			// Works on statics only: get(null) reads the class's value, and a non-static field
			// would throw here.
			Object value = field.get(null);
			// Collections and maps are emptied in place, since a static final field such as
			// AdColony.sZones cannot be set by reflection.
			if (value instanceof Collection)
			{
				((Collection<?>)value).clear();
			}
			else if (value instanceof Map)
			{
				((Map<?, ?>)value).clear();
			}
			else
			{
				// Boolean flags such as hasGamesClient go back to false, and object fields such as
				// sAppId go back to null.
				field.set(null, field.getType() == boolean.class ? (Object)false : null);
			}
		}
	}

	//! the game's settings for a module
	static HashMap<String, String> settings(String... keysAndValues)
	{
		HashMap<String, String> settings = new HashMap<String, String>();
		// An odd-length input throws ArrayIndexOutOfBoundsException on the last key, a repeated
		// key keeps its last value, and no arguments give an empty map.
		for (int i = 0; i < keysAndValues.length; i += 2)
		{
			settings.put(keysAndValues[i], keysAndValues[i + 1]);
		}
		return settings;
	}

	//! as the game's manifest would declare a receiver of the framework's internal action
	static void declareReferrerReceiver(Class<?> receiver, boolean enabled)
	{
		Context context = RuntimeEnvironment.getApplication();
		ShadowPackageManager packageManager = shadowOf(context.getPackageManager());
		ActivityInfo info = new ActivityInfo();
		info.packageName = context.getPackageName();
		info.name = receiver.getName();
		// A disabled entry stays declared, so a test can show it is skipped rather than absent.
		info.enabled = enabled;
		packageManager.addOrUpdateReceiver(info);
		// The filter is the framework's internal action, not the Play Store's, so the test sees
		// the framework pass the broadcast on.
		packageManager.addIntentFilterForReceiver(new ComponentName(info.packageName, info.name),
				new IntentFilter("com.hg.framework.INSTALL_REFERRER"));
	}

	//! runs what waits on the main thread
	static void idle()
	{
		// Runs only what is due now; delayed posts, such as the ad expiry, need idleFor.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
