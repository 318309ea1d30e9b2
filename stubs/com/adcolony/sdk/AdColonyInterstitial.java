// Stand-in for the AdColony SDK (no registry here serves it): a filled ad. Showing it opens it, pays the
// zone's reward when the zone has one, and closes it at once; an ad shows once.
package com.adcolony.sdk;

public class AdColonyInterstitial
{
	private final AdColonyZone mZone;
	private final AdColonyInterstitialListener mListener;
	private boolean mUsed;

	AdColonyInterstitial(AdColonyZone zone, AdColonyInterstitialListener listener)
	{
		mZone = zone;
		mListener = listener;
	}

	/**
	 * Opens and closes at once, whereas the SDK shows a full-screen ad until it is dismissed.
	 */
	public boolean show()
	{
		if (mUsed)
		{
			return false;
		}
		mUsed = true;
		mListener.onOpened(this);
		AdColonyRewardListener rewardListener = AdColony.getRewardListener();
		if (mZone.getRewardAmount() > 0 && rewardListener != null)
		{
			rewardListener.onReward(new AdColonyReward(mZone.getZoneID(), mZone.getRewardAmount()));
		}
		mListener.onClosed(this);
		return true;
	}

	void expire()
	{
		if (!mUsed)
		{
			mUsed = true;
			mListener.onExpiring(this);
		}
	}
}
