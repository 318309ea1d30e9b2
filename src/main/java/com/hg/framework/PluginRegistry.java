/*
 * Static registry shared by every plugin and the FrameworkActivity. Lifecycle listeners are kept
 * in registration order, and result listeners are kept under a request code handed out here. A
 * plugin passes its code to startActivityForResult, and the activity routes the result back
 * through onActivityResult.
 */
package com.hg.framework;

import android.content.Intent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//! Keeps the listeners that FrameworkActivity hands its lifecycle and activity results to
public class PluginRegistry
{
	private static final List<IActivityLifecycleListener> sLifecycleListeners = new ArrayList<IActivityLifecycleListener>();
	private static final HashMap<Integer, IActivityResultListener> sResultListeners = new HashMap<Integer, IActivityResultListener>();
	/**
	 * Starts at 1 and only grows, so the code of an unregistered listener is never reused and a
	 * late result for that code finds nothing.
	 */
	private static int sNextRequestCode = 1;

	//! \return a request code of its own for every call
	public static int registerActivityResultListener(IActivityResultListener listener)
	{
		int requestCode = sNextRequestCode++;
		sResultListeners.put(requestCode, listener);
		return requestCode;
	}

	public static void unregisterActivityResultListener(int requestCode)
	{
		sResultListeners.remove(requestCode);
	}

	public static void registerActivityLifecycleListener(IActivityLifecycleListener listener)
	{
		// Duplicates are kept, so a listener added twice hears every event twice; unregister
		// removes only one occurrence.
		sLifecycleListeners.add(listener);
	}

	public static void unregisterActivityLifecycleListener(IActivityLifecycleListener listener)
	{
		sLifecycleListeners.remove(listener);
	}

	//! a copy, so a listener may unregister while the others are called
	static List<IActivityLifecycleListener> getActivityLifecycleListeners()
	{
		return new ArrayList<IActivityLifecycleListener>(sLifecycleListeners);
	}

	static void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		IActivityResultListener listener = sResultListeners.get(requestCode);
		if (listener != null)
		{
			listener.onActivityResult(requestCode, resultCode, data);
		}
	}
}
