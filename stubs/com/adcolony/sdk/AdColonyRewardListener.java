// Stand-in for the AdColony SDK (no registry here serves it): hears the rewards paid.
package com.adcolony.sdk;

public interface AdColonyRewardListener
{
	void onReward(AdColonyReward reward);
}
