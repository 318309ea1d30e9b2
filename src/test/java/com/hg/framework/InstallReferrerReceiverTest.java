package com.hg.framework;

import static com.hg.framework.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InstallReferrerReceiverTest
{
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

	//! as the game's manifest would declare a receiver of the framework's internal action
	private static void declare(Class<?> receiver, boolean enabled)
	{
		Context context = RuntimeEnvironment.getApplication();
		ShadowPackageManager packageManager = shadowOf(context.getPackageManager());
		ActivityInfo info = new ActivityInfo();
		info.packageName = context.getPackageName();
		info.name = receiver.getName();
		info.enabled = enabled;
		packageManager.addOrUpdateReceiver(info);
		packageManager.addIntentFilterForReceiver(new ComponentName(info.packageName, info.name),
				new IntentFilter("com.hg.framework.INSTALL_REFERRER"));
	}

	private static void sendReferrer()
	{
		RuntimeEnvironment.getApplication().sendBroadcast(
				new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source=test"));
		idle();
	}

	@Test
	public void playStoreReferrerReachesEveryReceiverOfTheInternalAction()
	{
		declare(First.class, true);
		declare(Second.class, true);
		sendReferrer();
		assertEquals(Arrays.asList("First utm_source=test", "Second utm_source=test"), sReceived);
	}

	@Test
	public void disabledReceiversAreSkippedAndAFailingOneDoesNotStopTheNext()
	{
		declare(Failing.class, true);
		declare(First.class, false);
		declare(Second.class, true);
		sendReferrer();
		assertEquals(Arrays.asList("Second utm_source=test"), sReceived);
	}
}
