/*
 * Listeners register with PluginRegistry, and FrameworkActivity calls each method once for every
 * matching activity callback.
 */
package com.hg.framework;

//! Interface how other Wrapper classes are notified about the activity's lifecycle
public interface IActivityLifecycleListener {
	void onCreate();
	void onStart();
	void onRestart();
	void onResume();
	void onPause();
	void onStop();
	void onDestroy();
}
