/*
 * Static relay from interstitial modules to one game listener. AbstractInterstitialBackend fires
 * the received and failed events, and each fire method forwards them with the module identifier or
 * drops them when no listener is set. The enums give the status a request returns and the reason a
 * load failed.
 */
package com.hg.framework.manager;

//! Hands the interstitial modules' events to the game
public class InterstitialManager
{
	public enum InterstitialErrors
	{
		/**
		 * This is the only failure reason, so listeners cannot tell kinds of failure apart.
		 */
		INTERSTITIAL_ERROR_NETWORK
	}

	public enum InterstitialRequestStatus
	{
		INTERSTITIAL_REQUESTED,
		INTERSTITIAL_FAILED
	}

	//! what the game hears, each event with the module identifier
	public interface InterstitialManagerListener
	{
		//! \param rewardAmount 0 when not rewarded, -1 when the zone is unknown
		void onInterstitialReceived(String moduleIdentifier, int rewardAmount);
		void onInterstitialFailed(String moduleIdentifier, InterstitialErrors error);
		void onPresentInterstitial(String moduleIdentifier);
		void onInterstitialDismissed(String moduleIdentifier);
		void onRewardedInterstitialFinished(String moduleIdentifier, int rewardAmount);
	}

	/**
	 * One listener serves all modules; setListener replaces it, and null silences every event.
	 */
	private static InterstitialManagerListener sListener;

	public static void setListener(InterstitialManagerListener listener)
	{
		sListener = listener;
	}

	public static void fireOnInterstitialReceived(String moduleIdentifier, int rewardAmount)
	{
		if (sListener != null)
		{
			sListener.onInterstitialReceived(moduleIdentifier, rewardAmount);
		}
	}

	public static void fireOnInterstitialFailed(String moduleIdentifier, InterstitialErrors error)
	{
		if (sListener != null)
		{
			sListener.onInterstitialFailed(moduleIdentifier, error);
		}
	}

	public static void fireOnPresentInterstitial(String moduleIdentifier)
	{
		if (sListener != null)
		{
			sListener.onPresentInterstitial(moduleIdentifier);
		}
	}

	public static void fireOnInterstitialDismissed(String moduleIdentifier)
	{
		if (sListener != null)
		{
			sListener.onInterstitialDismissed(moduleIdentifier);
		}
	}

	public static void fireOnRewardedInterstitialFinished(String moduleIdentifier, int rewardAmount)
	{
		if (sListener != null)
		{
			sListener.onRewardedInterstitialFinished(moduleIdentifier, rewardAmount);
		}
	}
}
