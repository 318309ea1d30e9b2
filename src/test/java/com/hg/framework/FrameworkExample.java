/*
 * Drives each framework module once in Robolectric the way a game would: it sets a manager
 * listener that prints, builds a backend from a settings map, starts its work, and runs the main
 * looper with idle so that posted answers arrive. The steps share one FrameworkActivity and run in
 * a fixed order: an Admob banner, two AdColony interstitials, Play Games sign-in, Google Play
 * billing, then install-referrer forwarding. The user's side is played through Robolectric, where
 * shadowOf(activity) answers the sign-in screen and the activity itself sends the broadcasts.
 */
package com.hg.framework;

import static com.hg.framework.TestSupport.declareReferrerReceiver;
import static com.hg.framework.TestSupport.idle;
import static com.hg.framework.TestSupport.settings;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.adcolony.sdk.AdColony;
import com.google.games.GameHelper;
import com.hg.framework.manager.AdError;
import com.hg.framework.manager.AdManager;
import com.hg.framework.manager.BillingManager;
import com.hg.framework.manager.InterstitialManager;
import com.hg.framework.manager.InterstitialManager.InterstitialErrors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;


//! Starts the framework and plays the game's part for every job, printing what the game hears.
//! Run: mvn -q test -Dtest=FrameworkExample
@RunWith(RobolectricTestRunner.class)
public class FrameworkExample
{
	/**
	 * Declared to the package manager by its class name in declareReferrerReceiver, so it is a
	 * public static nested class with a no-argument constructor.
	 */
	public static class ReferrerReceiver extends BroadcastReceiver
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			// getClass() is the runtime class, so the inherited method names the subclass: the
			// last broadcast prints "ReferrerReceiver got referrer utm_source=example" and the
			// same line for OtherReferrerReceiver.
			print(getClass().getSimpleName() + " got referrer " + intent.getStringExtra("referrer"));
		}
	}

	/**
	 * Adds nothing; it gives the referrer broadcast a second declared receiver to reach.
	 */
	public static class OtherReferrerReceiver extends ReferrerReceiver
	{
	}

	static void print(String line)
	{
		// The prefix marks every line as heard on the game's side, apart from the framework's own
		// output.
		System.out.println("game: " + line);
	}

	@Test
	public void run()
	{
		// Creates, starts and resumes FrameworkActivity; later it receives the sign-in result and
		// sends both broadcasts.
		Activity activity = Robolectric.setupActivity(FrameworkActivity.class);

		AdManager.setListener(new AdManager.AdManagerListener() {
			public void onRequestAdSuccess(String id) { print(id + ": ad received"); }
			public void onRequestAdFailure(String id, AdError error) { print(id + ": ad failed " + error); }
			public void onDismissAd(String id) { print(id + ": ad dismissed"); }
			public void onLeaveApplication(String id) { print(id + ": left the application"); }
			public void onPresentAd(String id) { print(id + ": ad presented"); }
			public void onRemoveAdButtonPressed(String id) { print(id + ": remove-ad button pressed"); }
		});
		// The banner's ad unit id and admob.border.enabled, passed under the keys the backend
		// reads.
		AdBackendAdmob banner = new AdBackendAdmob("banner", settings("admob.banner.id", "example-banner",
				"admob.border.enabled", "true"));
		banner.init();
		banner.requestAd();
		// The ad view answers its load on the main looper, so the listener hears the banner's
		// result only after idle runs the posted load.
		idle();
		print("banner " + banner.getAdWidth() + "x" + banner.getAdHeight() + " px on screen");

		InterstitialManager.setListener(new InterstitialManager.InterstitialManagerListener() {
			public void onInterstitialReceived(String id, int reward) { print(id + ": interstitial ready, reward " + reward); }
			public void onInterstitialFailed(String id, InterstitialErrors error) { print(id + ": interstitial failed " + error); }
			public void onPresentInterstitial(String id) { print(id + ": interstitial presented"); }
			public void onInterstitialDismissed(String id) { print(id + ": interstitial dismissed"); }
			public void onRewardedInterstitialFinished(String id, int reward) { print(id + ": rewarded " + reward); }
		});
		// Both modules are built before either init. InterstitialBackendAdColonyTest shows that
		// AdColony is configured once, with the zones of the modules constructed before the first
		// init, so a module built later gets no zone and its request fails.
		String[] keys = {"adcolony.application.identifier", "adcolony.zone.identifier", "adcolony.use.rewarded.interstitial"};
		InterstitialBackendAdColony video = new InterstitialBackendAdColony("video", settings(keys[0], "app", keys[1], "zone-video", keys[2], "true"));
		// This module has no rewarded key, so it is a plain interstitial and reports reward 0.
		InterstitialBackendAdColony interstitial = new InterstitialBackendAdColony("interstitial", settings(keys[0], "app", keys[1], "zone-plain"));
		video.init();
		interstitial.init();
		// The zone exists only once init has configured AdColony, and getZone returns null before
		// that. The reward of 10 is what both the ready and the rewarded callbacks report for
		// video.
		AdColony.getZone("zone-video").setRewardAmount(10);
		video.requestInterstitial();
		interstitial.requestInterstitial();
		// Requests are filled on the main looper, so neither ad is ready to show until idle.
		idle();
		// An ad here closes as soon as it is shown, so each show prints presented, then "rewarded
		// 10" for video only, then dismissed, all before the next line runs.
		video.showInterstitial();
		interstitial.showInterstitial();

		// The flag is read when getInstance creates the wrapper, so it is set first. With games
		// alone, the sign-in screen asks for client mask 1, as GooglePlayServicesWrapperTest
		// checks.
		GooglePlayServicesWrapper.hasGamesClient = true;
		GooglePlayServicesWrapper.getInstance().attachClient(new GameHelper.GameHelperListener() {
			public void onSignInSucceeded(GameHelper helper) { print("Play Games: signed in"); }
			public void onSignInFailed() { print("Play Games: sign-in failed"); }
			public void onSignOut() { print("Play Games: signed out"); }
			public void onClosedUI() { print("Play Games: UI closed"); }
			public void onPlayServicesWillStop() { print("Play Games: services will stop"); }
		});
		// The sign-in screen was started for a result; answering it with RESULT_OK makes the
		// attached listener print "signed in".
		ShadowActivity.IntentForResult signInScreen = shadowOf(activity).getNextStartedActivityForResult();
		shadowOf(activity).receiveResult(signInScreen.intent, Activity.RESULT_OK, null);

		// The billing client owns nothing here, since nothing calls BillingClient.addPurchase, so
		// any restore answer is built from an empty list.
		BillingManager.setListener((id, items) -> print(id + ": purchases restored, owned " + items));
		new BillingBackendGooglePlay("store", settings()).init();
		// The billing client answers queries on the main looper, so idle runs before the listener
		// can print.
		activity.sendBroadcast(new Intent("com.android.vending.billing.PURCHASES_UPDATED"));
		idle();

		// as the game's manifest would declare them
		declareReferrerReceiver(ReferrerReceiver.class, true);
		declareReferrerReceiver(OtherReferrerReceiver.class, true);
		// This is the Play Store's action, not the framework's internal one.
		// InstallReferrerReceiverTest shows it is passed on to every enabled receiver of
		// com.hg.framework.INSTALL_REFERRER, so both declared receivers print.
		activity.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source=example"));
		idle();
	}
}
