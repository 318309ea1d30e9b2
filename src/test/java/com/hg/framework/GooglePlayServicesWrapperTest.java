/*
 * Checks the Play Games wrapper singleton against a FrameworkActivity built fresh for each test.
 * One sign-in screen is started when the instance is created and answered through the activity's
 * shadow, and its outcome must reach every client, whether attached before or after. A cancelled
 * screen must reach clients as a failure, and stopping the activity must warn them. The
 * hasGamesClient and hasCloudClient flags, read at creation, pick the client mask, and the last
 * detach must unregister the wrapper.
 */
package com.hg.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.games.GameHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class GooglePlayServicesWrapperTest
{
	/**
	 * Built in launch for every test; answerSignIn and the stop test drive this same activity.
	 */
	private ActivityController<FrameworkActivity> mController;

	@Before
	public void launch() throws Exception
	{
		// The instance and both flags are static, so clearing them makes the next getInstance
		// build a new wrapper with both flags false.
		TestSupport.reset(GooglePlayServicesWrapper.class, "instance", "hasGamesClient", "hasCloudClient");
		mController = Robolectric.buildActivity(FrameworkActivity.class).setup();
	}

	/**
	 * Records each callback as a string, so the order a client heard things in can be compared
	 * with a list.
	 */
	private static class Client implements GameHelper.GameHelperListener
	{
		final List<String> heard = new ArrayList<String>();
		/**
		 * Records isSignedIn as well, so "signed in true" shows the helper was already signed in
		 * when the callback ran.
		 */
		public void onSignInSucceeded(GameHelper helper) { heard.add("signed in " + helper.isSignedIn()); }
		public void onSignInFailed() { heard.add("failed"); }
		public void onSignOut() { heard.add("signed out"); }
		public void onClosedUI() { heard.add("closed UI"); }
		public void onPlayServicesWillStop() { heard.add("will stop"); }
	}

	//! answers the sign-in screen that the helper opened, as the screen itself would
	private IntentForResult answerSignIn(int resultCode)
	{
		// Throws NullPointerException if no activity was started for a result, so every caller
		// needs the wrapper to have opened the sign-in screen first.
		IntentForResult screen = shadowOf(mController.get()).getNextStartedActivityForResult();
		shadowOf(mController.get()).receiveResult(screen.intent, resultCode, null);
		return screen;
	}

	@Test
	public void signInIsSharedWithEveryClient()
	{
		GooglePlayServicesWrapper.hasGamesClient = true;
		GooglePlayServicesWrapper wrapper = GooglePlayServicesWrapper.getInstance();
		Client first = new Client();
		wrapper.attachClient(first);
		IntentForResult screen = answerSignIn(Activity.RESULT_OK);
		assertEquals(GameHelper.ACTION_SIGN_IN, screen.intent.getAction());
		// The screen is started with the wrapper's error-handling request code.
		assertEquals(wrapper.getHandleErrorResultCode(), screen.requestCode);

		Client later = new Client();
		// This client attaches after sign-in has finished, yet it is expected to hear "signed in
		// true" too, so late clients learn the current state.
		wrapper.attachClient(later);
		assertEquals(Arrays.asList("signed in true"), first.heard);
		assertEquals(Arrays.asList("signed in true"), later.heard);
		// Detaching both leaves no client, which the third test shows unregisters the wrapper.
		wrapper.detachClient(first);
		wrapper.detachClient(later);
	}

	@Test
	public void aCancelledScreenFailsAndAStoppedActivityWarnsTheClients()
	{
		GooglePlayServicesWrapper wrapper = GooglePlayServicesWrapper.getInstance();
		Client client = new Client();
		wrapper.attachClient(client);
		answerSignIn(Activity.RESULT_CANCELED);
		// Pausing and then stopping the activity is expected to add onPlayServicesWillStop after
		// the earlier failure.
		mController.pause().stop();
		assertEquals(Arrays.asList("failed", "will stop"), client.heard);
		wrapper.detachClient(client);
	}

	@Test
	public void flagsChooseTheClientsAndTheLastDetachTearsDown() throws Exception
	{
		// Reads the private static sResultListeners map so the test can check which request codes
		// are still registered.
		Field field = PluginRegistry.class.getDeclaredField("sResultListeners");
		field.setAccessible(true);
		Map<?, ?> resultListeners = (Map<?, ?>)field.get(null);
		GooglePlayServicesWrapper previous = null;
		// Each row holds hasGamesClient, hasCloudClient and the expected EXTRA_CLIENTS value:
		// games alone gives 1, cloud alone 12, both 13.
		int[][] flagsAndClients = {{1, 0, 1}, {0, 1, 12}, {1, 1, 13}};
		for (int[] row : flagsAndClients)
		{
			GooglePlayServicesWrapper.hasGamesClient = row[0] == 1;
			GooglePlayServicesWrapper.hasCloudClient = row[1] == 1;
			GooglePlayServicesWrapper wrapper = GooglePlayServicesWrapper.getInstance();
			// A new wrapper in each row shows that the previous row's detach let getInstance build
			// again and read the new flags.
			assertNotSame(previous, wrapper);
			// Creating the wrapper started its sign-in screen at once, before any client attached.
			Intent screen = shadowOf(mController.get()).getNextStartedActivityForResult().intent;
			assertEquals(row[2], screen.getIntExtra(GameHelper.EXTRA_CLIENTS, -1));

			Client client = new Client();
			wrapper.attachClient(client);
			wrapper.detachClient(client);
			// After the last detach, neither request code remains in the registry's map and the
			// wrapper no longer hears lifecycle events.
			assertFalse(resultListeners.containsKey(wrapper.getHandleErrorResultCode()));
			assertFalse(resultListeners.containsKey(wrapper.getUnusedResultCode()));
			assertFalse(PluginRegistry.getActivityLifecycleListeners().contains(wrapper));
			previous = wrapper;
		}
	}
}
