/*
 * Drives AdBackendAdmob inside a Robolectric FrameworkActivity and checks what the game hears
 * through AdManager and what the AdBorder shows. Each event is recorded in mHeard as a short
 * string, so a test can compare the whole sequence at once. The tests cover loading and disposing,
 * size choice by screen width, the border and its remove-ad button, error mapping with the offline
 * banner, and a hidden banner.
 */
package com.hg.framework;

import static com.hg.framework.TestSupport.idle;
import static com.hg.framework.TestSupport.settings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.TextView;

import com.hg.framework.manager.AdBorder;
import com.hg.framework.manager.AdError;
import com.hg.framework.manager.AdManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdBackendAdmobTest
{
	/**
	 * Holds entries of the form "<event> <module>", with failures written as the AdError name, for
	 * example "AD_ERROR_NETWORK banner".
	 */
	private final List<String> mHeard = new ArrayList<String>();
	private FrameworkActivity mActivity;

	@Before
	public void launch()
	{
		// setupActivity runs onCreate, so FrameworkWrapper holds this activity before any module
		// is built.
		mActivity = Robolectric.setupActivity(FrameworkActivity.class);
		AdManager.setListener(new AdManager.AdManagerListener() {
			public void onRequestAdSuccess(String id) { mHeard.add("success " + id); }
			public void onRequestAdFailure(String id, AdError error) { mHeard.add(error + " " + id); }
			public void onDismissAd(String id) { mHeard.add("dismiss " + id); }
			public void onLeaveApplication(String id) { mHeard.add("leave " + id); }
			public void onPresentAd(String id) { mHeard.add("present " + id); }
			public void onRemoveAdButtonPressed(String id) { mHeard.add("remove " + id); }
		});
	}

	private AdBorder border()
	{
		// AdBorder adds itself with addContentView, which makes it a direct child of the content
		// frame; null means no border is attached.
		ViewGroup content = mActivity.findViewById(android.R.id.content);
		for (int i = 0; i < content.getChildCount(); ++i)
		{
			if (content.getChildAt(i) instanceof AdBorder)
			{
				return (AdBorder)content.getChildAt(i);
			}
		}
		return null;
	}

	@Test
	public void bannerIsLoadedShownAndReportedThenDisposed()
	{
		AdBackendAdmob banner = new AdBackendAdmob("banner", settings("admob.banner.id", "unit-1"));
		banner.init();
		banner.requestAd();
		idle();

		// One success and nothing else, once idle() has run.
		assertEquals(Arrays.asList("success banner"), mHeard);
		AdBorder border = border();
		assertTrue(border.isVisible());
		// Child 0 is the ad view because no offline banner exists yet; its text child shows the
		// test ad.
		View adView = border.getChildAt(0);
		assertEquals(View.VISIBLE, adView.getVisibility());
		assertEquals("Test Ad", ((TextView)((ViewGroup)adView).getChildAt(0)).getText().toString());
		assertEquals(320, banner.getAdWidth());
		assertEquals(50, banner.getAdHeight());

		banner.dispose();
		assertNull(border());
	}

	@Test
	@Config(qualifiers = "w800dp-h600dp")
	public void picksTheLargestConfiguredSizeThatFitsTheScreen()
	{
		// On an 800 dp wide screen the 728 leaderboard fits and wins; without a leaderboard id,
		// the 468 tablet size is the largest one configured.
		assertEquals(728, new AdBackendAdmob("a", settings("admob.leaderboard.id", "l", "admob.tablet.id", "t")).getAdWidth());
		assertEquals(468, new AdBackendAdmob("b", settings("admob.tablet.id", "t", "admob.banner.id", "b")).getAdWidth());
	}

	@Test
	public void fallsBackToTheBannerOnASmallScreenAndRefusesWithoutItsId()
	{
		AdBackendAdmob banner = new AdBackendAdmob("a", settings("admob.leaderboard.id", "l", "admob.tablet.id", "t",
				"admob.banner.id", "b"));
		// The default test screen is too narrow for 468 or 728, so the banner size is used even
		// with all three ids set, and building without the banner id throws.
		assertEquals(320, banner.getAdWidth());
		assertThrows(IllegalArgumentException.class,
				() -> new AdBackendAdmob("b", settings("admob.leaderboard.id", "l", "admob.tablet.id", "t")));
	}

	@Test
	public void borderSpansTheScreenAndItsRemoveAdButtonTellsTheGame()
	{
		AdBackendAdmob banner = new AdBackendAdmob("banner", settings("admob.banner.id", "b", "admob.border.enabled", "true"));
		banner.init();
		// With the border on, the width is the whole screen's width in pixels and the height is
		// 66, matching the border's layout params.
		assertEquals(mActivity.getResources().getDisplayMetrics().widthPixels, banner.getAdWidth());
		assertEquals(66, banner.getAdHeight());
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, border().getLayoutParams().width);
		assertEquals(66, border().getLayoutParams().height);

		// The button is added first, but every banner goes in at index 0, so the button ends up as
		// the last child.
		Button button = (Button)border().getChildAt(border().getChildCount() - 1);
		assertEquals("Remove Ads", button.getText().toString());
		button.performClick();
		assertFalse(button.isEnabled());
		assertEquals(Arrays.asList("remove banner"), mHeard);

		banner.startRemoveAdButtonAnimation();
		assertEquals(Animation.INFINITE, button.getAnimation().getRepeatCount());
		// Stopping without re-enabling clears the animation but leaves the pressed button
		// disabled.
		banner.stopRemoveAdButtonAnimation(false);
		assertNull(button.getAnimation());
		assertFalse(button.isEnabled());
		banner.stopRemoveAdButtonAnimation(true);
		assertTrue(button.isEnabled());
	}

	@Test
	public void failuresAreMappedAndShowTheOfflineBanner()
	{
		AdBackendAdmob banner = new AdBackendAdmob("banner", settings("admob.banner.id", "b",
				"admob.offlinebanner.url", "https://example.com/game"));
		banner.init();
		banner.requestAd();
		// Codes 0 to 3 map in order to the four AdError values; 99 is unmapped and falls back to
		// AD_ERROR_UNKNOWN.
		for (int errorCode : new int[] {0, 1, 2, 3, 99})
		{
			banner.onAdFailedToLoad(errorCode);
		}
		assertEquals(Arrays.asList("AD_ERROR_UNKNOWN banner", "AD_ERROR_INVALID_REQUEST banner", "AD_ERROR_NETWORK banner",
				"AD_ERROR_NO_FILL banner", "AD_ERROR_UNKNOWN banner"), mHeard);

		// The offline banner went in at index 0, which pushed the ad view to index 1.
		View offlineBanner = border().getChildAt(0);
		assertEquals(View.VISIBLE, offlineBanner.getVisibility());
		assertEquals(View.INVISIBLE, border().getChildAt(1).getVisibility());
		offlineBanner.performClick();
		Intent opened = shadowOf(mActivity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals("https://example.com/game", opened.getDataString());
	}

	@Test
	public void hiddenBannerIsPausedAndSilentThenResumedAndReloaded()
	{
		AdBackendAdmob banner = new AdBackendAdmob("banner", settings("admob.banner.id", "b"));
		banner.init();
		banner.requestAd();
		idle();
		View placeholder = ((ViewGroup)border().getChildAt(0)).getChildAt(0);

		banner.setAdVisibility(false);
		assertFalse(border().isVisible());
		assertEquals(View.INVISIBLE, placeholder.getVisibility());
		// Load and open callbacks that arrive while the banner is hidden add nothing to mHeard.
		banner.onAdLoaded();
		banner.onAdOpened();
		idle();
		assertEquals(Arrays.asList("success banner"), mHeard);

		banner.setAdVisibility(true);
		// Showing the banner again makes the child visible, and after idle() a second load reports
		// another success.
		assertEquals(View.VISIBLE, placeholder.getVisibility());
		idle();
		assertEquals(Arrays.asList("success banner", "success banner"), mHeard);
	}
}
