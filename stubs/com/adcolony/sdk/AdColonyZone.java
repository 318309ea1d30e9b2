// Stand-in for the AdColony SDK (no registry here serves it): a zone and its reward.
package com.adcolony.sdk;

public class AdColonyZone
{
	private final String mZoneId;
	private int mRewardAmount;

	AdColonyZone(String zoneId)
	{
		mZoneId = zoneId;
	}

	public String getZoneID()
	{
		return mZoneId;
	}

	public int getRewardAmount()
	{
		return mRewardAmount;
	}

	//! AdColony's dashboard sets a zone's reward in life; here the example or a test does
	public void setRewardAmount(int rewardAmount)
	{
		mRewardAmount = rewardAmount;
	}
}
