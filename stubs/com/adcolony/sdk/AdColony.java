// Stand-in for the AdColony SDK (no registry here serves it): records the app id and zones of
// configure; a request for a configured zone is filled on the main thread, any other is not, and
// an ad not shown within AD_LIFETIME_MS expires.
package com.adcolony.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class AdColony
{
	public static final long AD_LIFETIME_MS = 30 * 60 * 1000;

	private static final HashMap<String, AdColonyZone> sZones = new HashMap<String, AdColonyZone>();
	private static String sAppId;
	private static AdColonyRewardListener sRewardListener;

	/**
	 * Ignores the activity and options and always returns true, whereas the SDK's configure uses
	 * them and can return false.
	 */
	public static boolean configure(Activity activity, AdColonyAppOptions options, String appId, String... zoneIds)
	{
		sAppId = appId;
		for (String zoneId : zoneIds)
		{
			if (!sZones.containsKey(zoneId))
			{
				sZones.put(zoneId, new AdColonyZone(zoneId));
			}
		}
		return true;
	}

	public static boolean setRewardListener(AdColonyRewardListener listener)
	{
		sRewardListener = listener;
		return true;
	}

	static AdColonyRewardListener getRewardListener()
	{
		return sRewardListener;
	}

	/**
	 * Returns a fixed string, unlike the SDK, which reports its own version.
	 */
	public static String getSDKVersion()
	{
		return "stand-in";
	}

	public static AdColonyZone getZone(String zoneId)
	{
		return sZones.get(zoneId);
	}

	public static boolean requestInterstitial(final String zoneId, final AdColonyInterstitialListener listener)
	{
		if (sAppId == null)
		{
			return false;
		}
		final Handler mainHandler = new Handler(Looper.getMainLooper());
		mainHandler.post(() -> {
			AdColonyZone zone = sZones.get(zoneId);
			if (zone == null)
			{
				listener.onRequestNotFilled(new AdColonyZone(zoneId));
				return;
			}
			AdColonyInterstitial ad = new AdColonyInterstitial(zone, listener);
			listener.onRequestFilled(ad);
			mainHandler.postDelayed(ad::expire, AD_LIFETIME_MS);
		});
		return true;
	}
}
