/*
 * Checks the AdColony interstitial backend through InterstitialManager's listener, whose callbacks
 * are recorded as strings in mHeard. Each test resets the backend's and AdColony's static state
 * and starts a FrameworkActivity. It then builds modules from settings, calls init and
 * requestInterstitial, and runs the main looper so that fills, expiry and rewards arrive. The
 * cases cover the reward flow, configuring once with only the zones built before the first init,
 * refused settings, expiry, and a reward for a zone that has no module.
 */
package com.hg.framework;

import static com.hg.framework.TestSupport.idle;
import static com.hg.framework.TestSupport.settings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.hg.framework.manager.InterstitialManager;
import com.hg.framework.manager.InterstitialManager.InterstitialErrors;
import com.hg.framework.manager.InterstitialManager.InterstitialRequestStatus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InterstitialBackendAdColonyTest
{
	private final List<String> mHeard = new ArrayList<String>();

	@Before
	public void launch() throws Exception
	{
		// Both classes keep zones and configuration in statics that Robolectric keeps between
		// tests; without the reset, a zone configured in one test would still be present in the
		// next.
		TestSupport.reset(InterstitialBackendAdColony.class, "sZoneIds", "sZoneBackendMap", "sIsAdColonyConfigured");
		TestSupport.reset(AdColony.class, "sZones", "sAppId", "sRewardListener");
		Robolectric.setupActivity(FrameworkActivity.class);
		InterstitialManager.setListener(new InterstitialManager.InterstitialManagerListener() {
			public void onInterstitialReceived(String id, int reward) { mHeard.add("received " + id + " " + reward); }
			public void onInterstitialFailed(String id, InterstitialErrors error) { mHeard.add(error + " " + id); }
			public void onPresentInterstitial(String id) { mHeard.add("presented " + id); }
			public void onInterstitialDismissed(String id) { mHeard.add("dismissed " + id); }
			public void onRewardedInterstitialFinished(String id, int reward) { mHeard.add("rewarded " + id + " " + reward); }
		});
	}

	/**
	 * Builds a module from all three settings keys, with the rewarded flag written as "true" or
	 * "false".
	 */
	private static InterstitialBackendAdColony module(String id, String zone, boolean rewarded)
	{
		return new InterstitialBackendAdColony(id, settings("adcolony.application.identifier", "app",
				"adcolony.zone.identifier", zone, "adcolony.use.rewarded.interstitial", String.valueOf(rewarded)));
	}

	@Test
	public void modulesRequestShowAndRewardThroughTheGame()
	{
		InterstitialBackendAdColony rewarded = module("rewarded", "zone-1", true);
		InterstitialBackendAdColony plain = module("plain", "zone-2", false);
		rewarded.init();
		plain.init();
		// Set after init because only configure creates the zone; the 5 then appears in both the
		// received and the rewarded callbacks.
		AdColony.getZone("zone-1").setRewardAmount(5);

		// INTERSTITIAL_REQUESTED only means the request went out; the fill arrives on the main
		// looper at idle.
		assertEquals(InterstitialRequestStatus.INTERSTITIAL_REQUESTED, rewarded.requestInterstitial());
		assertEquals(InterstitialRequestStatus.INTERSTITIAL_REQUESTED, plain.requestInterstitial());
		idle();
		assertTrue(rewarded.hasInterstitialReady());
		assertTrue(rewarded.showInterstitial());
		assertTrue(plain.showInterstitial());
		// An ad shows once, so after showing, the rewarded module has nothing ready.
		assertFalse(rewarded.hasInterstitialReady());

		// Traced: both fills arrive at idle, with rewards 5 and 0. Each show then opens the ad,
		// pays the zone's reward when it is positive, and closes it in one call, so plain has no
		// rewarded line.
		assertEquals(Arrays.asList("received rewarded 5", "received plain 0",
				"presented rewarded", "rewarded rewarded 5", "dismissed rewarded",
				"presented plain", "dismissed plain"), mHeard);
	}

	@Test
	public void adColonyIsConfiguredOnceWithTheZonesConstructedBefore()
	{
		InterstitialBackendAdColony first = module("first", "zone-1", true);
		InterstitialBackendAdColony second = module("second", "zone-2", false);
		first.init();
		// Constructed after first.init(), so the single configure did not include zone-3: its zone
		// is null and its reward reads -1.
		InterstitialBackendAdColony late = module("late", "zone-3", true);
		second.init();
		late.init();

		assertNotNull(AdColony.getZone("zone-2"));
		assertNull(AdColony.getZone("zone-3"));
		// A configured zone with no reward set reads 0; -1 is expected for the module whose zone
		// does not exist.
		assertEquals(0, first.getInterstitialReward());
		assertEquals(0, second.getInterstitialReward());
		assertEquals(-1, late.getInterstitialReward());

		late.requestInterstitial();
		idle();
		// AdColony does not fill a zone it was not configured with, and the backend is expected to
		// report that as a network error for that module.
		assertEquals(Arrays.asList("INTERSTITIAL_ERROR_NETWORK late"), mHeard);
		assertFalse(late.hasInterstitialReady());
	}

	@Test
	public void missingIdsAreRefusedAndNothingIsShownBeforeAnAdIsReady()
	{
		// Both identifiers are required at construction: the app id alone, or the zone id alone,
		// throws.
		assertThrows(IllegalArgumentException.class,
				() -> new InterstitialBackendAdColony("none", settings("adcolony.application.identifier", "app")));
		assertThrows(IllegalArgumentException.class,
				() -> new InterstitialBackendAdColony("none", settings("adcolony.zone.identifier", "zone-1")));

		InterstitialBackendAdColony module = module("early", "zone-1", false);
		// The module was never initialised, so AdColony has no app id and the request fails at
		// once; nothing is posted and no callback is heard.
		assertEquals(InterstitialRequestStatus.INTERSTITIAL_FAILED, module.requestInterstitial());
		assertFalse(module.showInterstitial());
		idle();
		assertEquals(new ArrayList<String>(), mHeard);
	}

	@Test
	public void anExpiringAdIsDropped()
	{
		InterstitialBackendAdColony module = module("module", "zone-1", false);
		module.init();
		module.requestInterstitial();
		idle();
		assertTrue(module.hasInterstitialReady());
		// Advancing the looper by the ad lifetime runs the expiry posted after the fill, and the
		// backend is expected to drop the ad.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AdColony.AD_LIFETIME_MS));
		assertFalse(module.hasInterstitialReady());
		assertFalse(module.showInterstitial());
	}

	@Test
	public void aRewardForAZoneWithNoModuleIsIgnored()
	{
		// Configured directly, so zone orphan has no module, and its reward must not reach the
		// game.
		AdColony.configure(null, null, "app", "orphan");
		AdColony.getZone("orphan").setRewardAmount(3);
		// With a rewarded module in place, the reward paid for orphan is still expected to reach
		// no game callback.
		module("module", "zone-1", true).init();
		final List<AdColonyInterstitial> ads = new ArrayList<AdColonyInterstitial>();
		AdColony.requestInterstitial("orphan", new AdColonyInterstitialListener() {
			public void onRequestFilled(AdColonyInterstitial ad) { ads.add(ad); }
		});
		idle();
		// Shown directly, outside any module, so the reward is paid for orphan alone.
		assertTrue(ads.get(0).show());
		assertEquals(new ArrayList<String>(), mHeard);
	}
}
