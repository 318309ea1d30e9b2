/*
 * Forwards the Android activity lifecycle and activity results to the plugins kept in
 * PluginRegistry, after first making itself the activity that FrameworkWrapper hands out.
 * Listeners hear the start-side events after the framework's own handling and the stop-side events
 * before it. That way they see a created activity and tear down while it still stands.
 */
package com.hg.framework;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import java.util.function.Consumer;

//! The activity Android starts: hands its lifecycle and results to the registered plugins
public class FrameworkActivity extends Activity
{
	private static void notifyLifecycleListeners(Consumer<IActivityLifecycleListener> callback)
	{
		for (IActivityLifecycleListener listener : PluginRegistry.getActivityLifecycleListeners())
		{
			callback.accept(listener);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Set before super.onCreate so that anything running during creation, the lifecycle
		// listeners included, finds this activity through FrameworkWrapper.
		FrameworkWrapper.setActivity(this);
		super.onCreate(savedInstanceState);
		// An empty FrameLayout root; views such as AdBorder are layered over it with
		// addContentView.
		setContentView(new FrameLayout(this));
		notifyLifecycleListeners(IActivityLifecycleListener::onCreate);
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		notifyLifecycleListeners(IActivityLifecycleListener::onStart);
	}

	@Override
	protected void onRestart()
	{
		super.onRestart();
		notifyLifecycleListeners(IActivityLifecycleListener::onRestart);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		notifyLifecycleListeners(IActivityLifecycleListener::onResume);
	}

	@Override
	protected void onPause()
	{
		notifyLifecycleListeners(IActivityLifecycleListener::onPause);
		super.onPause();
	}

	@Override
	protected void onStop()
	{
		notifyLifecycleListeners(IActivityLifecycleListener::onStop);
		super.onStop();
	}

	@Override
	protected void onDestroy()
	{
		notifyLifecycleListeners(IActivityLifecycleListener::onDestroy);
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Only the listener registered under requestCode hears the result; any other code is
		// dropped there.
		PluginRegistry.onActivityResult(requestCode, resultCode, data);
	}
}
