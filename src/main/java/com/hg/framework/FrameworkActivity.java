package com.hg.framework;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

//! The activity Android starts: hands its lifecycle and results to the registered plugins
public class FrameworkActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		FrameworkWrapper.setActivity(this);
		super.onCreate(savedInstanceState);
		setContentView(new FrameLayout(this));
		for (IActivityLifecycleListener listener : PluginRegistry.getActivityLifecycleListeners())
		{
			listener.onCreate();
		}
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		for (IActivityLifecycleListener listener : PluginRegistry.getActivityLifecycleListeners())
		{
			listener.onStart();
		}
	}

	@Override
	protected void onRestart()
	{
		super.onRestart();
		for (IActivityLifecycleListener listener : PluginRegistry.getActivityLifecycleListeners())
		{
			listener.onRestart();
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		for (IActivityLifecycleListener listener : PluginRegistry.getActivityLifecycleListeners())
		{
			listener.onResume();
		}
	}

	@Override
	protected void onPause()
	{
		for (IActivityLifecycleListener listener : PluginRegistry.getActivityLifecycleListeners())
		{
			listener.onPause();
		}
		super.onPause();
	}

	@Override
	protected void onStop()
	{
		for (IActivityLifecycleListener listener : PluginRegistry.getActivityLifecycleListeners())
		{
			listener.onStop();
		}
		super.onStop();
	}

	@Override
	protected void onDestroy()
	{
		for (IActivityLifecycleListener listener : PluginRegistry.getActivityLifecycleListeners())
		{
			listener.onDestroy();
		}
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		PluginRegistry.onActivityResult(requestCode, resultCode, data);
	}
}
