/*
 * Runs a FrameworkActivity through a full lifecycle with one lifecycle listener and two result
 * listeners registered in PluginRegistry. It then checks the exact order of the calls they
 * receive.
 */
package com.hg.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FrameworkActivityTest
{
	@Test
	public void handsLifecycleToListenersAndResultsToTheirRequestCodeOnly()
	{
		final List<String> calls = new ArrayList<String>();
		IActivityLifecycleListener lifecycle = new IActivityLifecycleListener() {
			public void onCreate() { calls.add("create"); }
			public void onStart() { calls.add("start"); }
			public void onRestart() { calls.add("restart"); }
			public void onResume() { calls.add("resume"); }
			public void onPause() { calls.add("pause"); }
			public void onStop() { calls.add("stop"); }
			public void onDestroy() { calls.add("destroy"); }
		};
		// Registered before the activity is built, so onCreate is heard as well.
		PluginRegistry.registerActivityLifecycleListener(lifecycle);
		int first = PluginRegistry.registerActivityResultListener((code, result, data) -> calls.add("first " + code));
		int second = PluginRegistry.registerActivityResultListener((code, result, data) -> calls.add("second " + code + " " + result));

		// setup() runs create, start and resume, which give the first three entries.
		ActivityController<FrameworkActivity> controller = Robolectric.buildActivity(FrameworkActivity.class).setup();
		FrameworkActivity activity = controller.get();
		assertSame(activity, FrameworkWrapper.getActivity());
		Intent screen = new Intent("screen");
		activity.startActivityForResult(screen, second);
		// The result carries the second listener's code, so only that listener records it and
		// "first" never appears.
		shadowOf(activity).receiveResult(screen, Activity.RESULT_OK, null);
		// Coming back from stop goes through restart, then start and resume, which matches the
		// middle of the expected list.
		controller.pause().stop().restart().resume().pause().stop().destroy();

		// PluginRegistry is static and outlives the test, so the listeners are removed here to
		// keep them from hearing the activities of later tests.
		PluginRegistry.unregisterActivityLifecycleListener(lifecycle);
		PluginRegistry.unregisterActivityResultListener(first);
		PluginRegistry.unregisterActivityResultListener(second);
		assertEquals(Arrays.asList("create", "start", "resume", "second " + second + " " + Activity.RESULT_OK,
				"pause", "stop", "restart", "start", "resume", "pause", "stop", "destroy"), calls);
	}
}
