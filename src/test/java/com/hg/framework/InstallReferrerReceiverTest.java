/*
 * Checks that a Play Store INSTALL_REFERRER broadcast sent to the application is passed on to the
 * receivers declared for the framework's internal action. Each enabled receiver hears the same
 * referrer, in declaration order; a disabled one is skipped, and one that throws does not stop the
 * rest. The receivers write to a shared static list that is cleared before each test.
 */
package com.hg.framework;

import static com.hg.framework.TestSupport.declareReferrerReceiver;
import static com.hg.framework.TestSupport.idle;
import static org.junit.Assert.assertEquals;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InstallReferrerReceiverTest
{
	/**
	 * Static because the receivers are separate instances that the test never holds.
	 */
	static final List<String> sReceived = new ArrayList<String>();

	public static class Failing extends BroadcastReceiver
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			throw new IllegalStateException("fails");
		}
	}

	public static class First extends BroadcastReceiver
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			sReceived.add("First " + intent.getStringExtra("referrer"));
		}
	}

	/**
	 * Overrides onReceive, so a broadcast adds only Second's line and not First's as well.
	 */
	public static class Second extends First
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			sReceived.add("Second " + intent.getStringExtra("referrer"));
		}
	}

	@Before
	public void clear()
	{
		sReceived.clear();
	}

	private static void sendReferrer()
	{
		RuntimeEnvironment.getApplication().sendBroadcast(
				new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source=test"));
		// The broadcast is delivered through the main looper, so idle is needed before sReceived
		// is read.
		idle();
	}

	@Test
	public void playStoreReferrerReachesEveryReceiverOfTheInternalAction()
	{
		declareReferrerReceiver(First.class, true);
		declareReferrerReceiver(Second.class, true);
		sendReferrer();
		assertEquals(Arrays.asList("First utm_source=test", "Second utm_source=test"), sReceived);
	}

	@Test
	public void disabledReceiversAreSkippedAndAFailingOneDoesNotStopTheNext()
	{
		// Failing is declared first, so the expected list shows its exception did not stop Second.
		declareReferrerReceiver(Failing.class, true);
		declareReferrerReceiver(First.class, false);
		declareReferrerReceiver(Second.class, true);
		sendReferrer();
		assertEquals(Arrays.asList("Second utm_source=test"), sReceived);
	}
}
