/*
 * Template for interstitial modules. The public request and show calls log the call and delegate
 * to the subclass's do-hooks. The subclass reports results through the protected callbacks, which
 * add the module identifier and forward to InterstitialManager. init and dispose are empty hooks
 * for subclasses to override.
 */
package com.hg.framework.manager;

import com.hg.framework.FrameworkWrapper;

import java.util.HashMap;

//! Base of the interstitial modules: the game calls requestInterstitial and showInterstitial,
//! the subclass does the work in the hooks and reports through onInterstitialReceived/-Failed.
public abstract class AbstractInterstitialBackend
{
	protected final String mModuleIdentifier;
	protected String mLogTag;
	protected boolean mEnableDebugLogs;

	protected AbstractInterstitialBackend(String moduleIdentifier, HashMap<String, String> backendData)
	{
		mModuleIdentifier = moduleIdentifier;
		// The simple name of the runtime subclass, so the logs name the concrete module rather
		// than this base class.
		mLogTag = getClass().getSimpleName();
	}

	public void init()
	{
	}

	public void dispose()
	{
	}

	protected abstract InterstitialManager.InterstitialRequestStatus doRequestInterstitial();

	public abstract boolean hasInterstitialReady();

	protected abstract boolean doShowInterstitial();

	//! \return the reward of an ad: 0 when not rewarded, -1 when the zone is unknown
	protected abstract int getInterstitialReward();

	public InterstitialManager.InterstitialRequestStatus requestInterstitial()
	{
		logDebug("requestInterstitial()");
		return doRequestInterstitial();
	}

	public boolean showInterstitial()
	{
		logDebug("showInterstitial()");
		return doShowInterstitial();
	}

	protected void onInterstitialReceived()
	{
		// The reward is read from the subclass at the moment the ad arrives and passed on as it
		// is, including 0 and -1.
		InterstitialManager.fireOnInterstitialReceived(mModuleIdentifier, getInterstitialReward());
	}

	protected void onInterstitialFailed(InterstitialManager.InterstitialErrors error)
	{
		InterstitialManager.fireOnInterstitialFailed(mModuleIdentifier, error);
	}

	private void logDebug(String call)
	{
		if (mEnableDebugLogs)
		{
			FrameworkWrapper.logDebug(mLogTag + "(" + mModuleIdentifier + "): " + call + "\n    Thread: "
					+ FrameworkWrapper.getThreadInfo());
		}
	}
}
