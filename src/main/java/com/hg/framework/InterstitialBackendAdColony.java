/*
 * Interstitial backend that loads and shows AdColony ads for one zone, and can report rewards for
 * rewarded zones. Each constructed instance registers its zone in static shared state, and the
 * first instance whose init succeeds configures the SDK once with every zone registered so far. An
 * ad request returns at once; the loaded ad arrives later through the per-instance listener, which
 * stores it so hasInterstitialReady and doShowInterstitial can use it. Rewards come through one
 * static listener that looks up the owning backend by zone ID and forwards the amount to
 * InterstitialManager.
 */
package com.hg.framework;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyReward;
import com.adcolony.sdk.AdColonyRewardListener;
import com.adcolony.sdk.AdColonyZone;
import com.hg.framework.manager.AbstractInterstitialBackend;
import com.hg.framework.manager.InterstitialManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InterstitialBackendAdColony extends AbstractInterstitialBackend
{
	
	// constants containing information to the backend keys for the module's configuration
	private static final String BACKEND_KEY_ENABLE_DEBUG_LOGS		= "adcolony.debug.logs";
	private static final String BACKEND_KEY_APPLICATION_IDENTIFIER	= "adcolony.application.identifier";
	private static final String BACKEND_KEY_ZONE_IDENTIFIER			= "adcolony.zone.identifier";
	private static final String BACKEND_KEY_USE_REWARDED_INTERSTITIAL= "adcolony.use.rewarded.interstitial";
	
	// Identifier used for logging purposes
	private static final String LOG_TAG = "InterstitialBackendAdColony";
	
	// the Application Identifier registered at the AdColony website.
	private final String mApplicationId;
	
	// the Zone Identifier used to request an ad
	private final String mZoneId;
	
	// whether the interstitial is used as a rewarded interstitial
	private final boolean mUseRewarded;
	
	// the backend zone information which will be passed into the configure function.
	// this way we can create multiple instances to use different zone ids.
	private static List<String>					sZoneIds = new ArrayList<String>();
	/**
	 * Shared by all instances: maps a zone ID to its backend so the single static reward listener
	 * can find the module to notify. A later backend with the same zone ID replaces the earlier
	 * entry, while sZoneIds keeps both.
	 */
	private static HashMap<String, InterstitialBackendAdColony>	sZoneBackendMap = new HashMap<String, InterstitialBackendAdColony>();
	
	// whether or not the AdColony Product has been configured yet.
	private static boolean sIsAdColonyConfigured = false;
	
	// the currently loaded interstitial ad, null if none is ready
	private AdColonyInterstitial						mInterstitialAd;
	
	/**
	 * Throws IllegalArgumentException when the application or zone identifier is missing, after
	 * logging which ones are absent; only a valid instance gets registered in the static zone list
	 * and map.
	 */
	public InterstitialBackendAdColony(final String pModuleIdentifier, final HashMap<String, String> pBackendData)
	{
		super(pModuleIdentifier, pBackendData);
		mLogTag = LOG_TAG;
		
		// extract parameters
		mEnableDebugLogs			= FrameworkWrapper.getBooleanProperty(BACKEND_KEY_ENABLE_DEBUG_LOGS, pBackendData, false);
		mApplicationId				= FrameworkWrapper.getStringProperty(BACKEND_KEY_APPLICATION_IDENTIFIER, pBackendData, null);
		mZoneId						= FrameworkWrapper.getStringProperty(BACKEND_KEY_ZONE_IDENTIFIER, pBackendData, null);
		mUseRewarded 				= FrameworkWrapper.getBooleanProperty(BACKEND_KEY_USE_REWARDED_INTERSTITIAL, pBackendData, false);
		
		// make sure the required backend data has been set
		if( (mApplicationId == null) || (mZoneId == null) )
		{
			StringBuilder buffer = new StringBuilder();
			buffer.append(LOG_TAG);
			buffer.append("(");
			buffer.append(mModuleIdentifier);
			buffer.append("): ctor()\n");
			buffer.append("    ERROR creating the plugin");
			
			if(mApplicationId == null)
			{
				buffer.append("\n");
				buffer.append("    Missing app id, use ");
				buffer.append(BACKEND_KEY_APPLICATION_IDENTIFIER);
				buffer.append(" to specifiy a correct identifier");
			}
			
			if(mZoneId == null)
			{
				buffer.append("\n");
				buffer.append("    Missing zone id, use ");
				buffer.append(BACKEND_KEY_ZONE_IDENTIFIER);
				buffer.append(" to specifiy a correct identifier");
			}
			
			FrameworkWrapper.logError(buffer.toString());
			
			throw new IllegalArgumentException("Failed to create InterstitialBackend-AdColony module: " + mModuleIdentifier);
		}
		
		// Registration must happen before the first init, because configure only receives the zone
		// IDs present in sZoneIds at that moment.
		sZoneIds.add(mZoneId);
		sZoneBackendMap.put(mZoneId, this);
	}
	
	@Override
	public void init()
	{
		super.init();
		
		try
		{
			// Configure AdColony library
			if (!sIsAdColonyConfigured)
			{
				
				AdColony.configure(FrameworkWrapper.getActivity(), null, mApplicationId, sZoneIds.toArray(new String [sZoneIds.size()]));
				// Installed once for all zones; onReward dispatches by zone ID through
				// sZoneBackendMap.
				AdColony.setRewardListener(sRewardListener);
				
				if (mEnableDebugLogs)
				{
					FrameworkWrapper.logDebug("AdColony configured with " + sZoneIds.size() + " Zone Ids.");
				}
				
				sIsAdColonyConfigured = true;
			}
			
			if (mEnableDebugLogs)
			{
				StringBuilder buffer = new StringBuilder();
				
				buffer.append(LOG_TAG);
				buffer.append("(");
				buffer.append(mModuleIdentifier);
				buffer.append("): init()\n");
				buffer.append("    App Id: ");
				buffer.append(mApplicationId);
				buffer.append("\n");
				buffer.append("    Zone Id: ");
				buffer.append(mZoneId);
				buffer.append("\n");
				buffer.append("    Use Rewarded: ");
				buffer.append(mUseRewarded ? "true" : "false");
				buffer.append("\n");
				buffer.append("    SDK Version: ");
				buffer.append(AdColony.getSDKVersion());
				buffer.append("\n");
				buffer.append("    Thread: ");
				buffer.append(FrameworkWrapper.getThreadInfo());
				
				FrameworkWrapper.logDebug(buffer.toString());
			}
			
		}
		catch (Exception e)
		{
			FrameworkWrapper.logError("Failed to initialize InterstitialBackend-AdColony module: " + mModuleIdentifier);
		}
	}
	
	@Override
	public void dispose()
	{
		if (mEnableDebugLogs)
		{
			StringBuilder buffer = new StringBuilder();
			
			buffer.append(LOG_TAG);
			buffer.append("(");
			buffer.append(mModuleIdentifier);
			buffer.append("): dispose()\n");
			buffer.append("    Thread: ");
			buffer.append(FrameworkWrapper.getThreadInfo());
			
			FrameworkWrapper.logDebug(buffer.toString());
		}
		
		// Dropping the loaded ad makes hasInterstitialReady return false.
		mInterstitialAd = null;
	}
	
	/**
	 * A reward for a zone with no registered backend is ignored; otherwise the owning module is
	 * notified with the reward amount reported by AdColony.
	 */
	private static AdColonyRewardListener sRewardListener = new AdColonyRewardListener() {
		@Override
		public void onReward(AdColonyReward reward)
		{
			final String zoneId = reward.getZoneID();
			InterstitialBackendAdColony backend = sZoneBackendMap.get(zoneId);
			if (backend != null)
			{
				if (backend.mEnableDebugLogs)
				{
					StringBuilder buffer = new StringBuilder();
					
					buffer.append(LOG_TAG).append("(").append(backend.mModuleIdentifier).append("): onReward()\n");
					buffer.append("    Reward: ").append(reward.getRewardAmount());
					buffer.append("    Thread: ").append(FrameworkWrapper.getThreadInfo());
					
					FrameworkWrapper.logDebug(buffer.toString());
				}
				
				InterstitialManager.fireOnRewardedInterstitialFinished(backend.mModuleIdentifier, reward.getRewardAmount());
			}
		}
	};
	
	/**
	 * Instance field, so each backend's request callbacks update only its own mInterstitialAd and
	 * report under its own module identifier.
	 */
	private AdColonyInterstitialListener mListener = new AdColonyInterstitialListener()
	{
		@Override
		public void onRequestFilled(AdColonyInterstitial ad)
		{
			if (mEnableDebugLogs)
			{
				StringBuilder buffer = new StringBuilder();
				
				buffer.append(LOG_TAG).append("(").append(mModuleIdentifier).append("): onRequestFilled()\n");
				buffer.append("    Thread: ").append(FrameworkWrapper.getThreadInfo());
				
				FrameworkWrapper.logDebug(buffer.toString());
			}
			
			// Storing the ad is what makes hasInterstitialReady true and lets doShowInterstitial
			// show it.
			mInterstitialAd = ad;
			onInterstitialReceived();
		}
		
		@Override
		public void onRequestNotFilled(AdColonyZone zone)
		{
			if (mEnableDebugLogs)
			{
				StringBuilder buffer = new StringBuilder();
				
				buffer.append(LOG_TAG).append("(").append(mModuleIdentifier).append("): onRequestNotFilled()\n");
				buffer.append("    Thread: ").append(FrameworkWrapper.getThreadInfo());
				
				FrameworkWrapper.logDebug(buffer.toString());
			}
			
			mInterstitialAd = null;
			// Every unfilled request is reported to the base class as a network error.
			onInterstitialFailed(InterstitialManager.InterstitialErrors.INTERSTITIAL_ERROR_NETWORK);
		}
		
		@Override
		public void onOpened(AdColonyInterstitial ad)
		{
			if (mEnableDebugLogs)
			{
				StringBuilder buffer = new StringBuilder();
				
				buffer.append(LOG_TAG).append("(").append(mModuleIdentifier).append("): onOpened()\n");
				buffer.append("    Thread: ").append(FrameworkWrapper.getThreadInfo());
				
				FrameworkWrapper.logDebug(buffer.toString());
			}
			
			InterstitialManager.fireOnPresentInterstitial(mModuleIdentifier);
		}
		
		@Override
		public void onClosed(AdColonyInterstitial ad)
		{
			if (mEnableDebugLogs)
			{
				StringBuilder buffer = new StringBuilder();
				
				buffer.append(LOG_TAG).append("(").append(mModuleIdentifier).append("): onClosed()\n");
				buffer.append("    Thread: ").append(FrameworkWrapper.getThreadInfo());
				
				FrameworkWrapper.logDebug(buffer.toString());
			}
			
			InterstitialManager.fireOnInterstitialDismissed(mModuleIdentifier);
		}
		
		@Override
		public void onExpiring(AdColonyInterstitial ad)
		{
			if (mEnableDebugLogs)
			{
				StringBuilder buffer = new StringBuilder();
				
				buffer.append(LOG_TAG).append("(").append(mModuleIdentifier).append("): onExpiring()\n");
				buffer.append("    Thread: ").append(FrameworkWrapper.getThreadInfo());
				
				FrameworkWrapper.logDebug(buffer.toString());
			}
			
			// An expiring ad is only forgotten; no failure is reported, so the next readiness
			// check returns false until a new request fills.
			mInterstitialAd = null;
		}
		
	};
	
	/**
	 * Returns only whether the request was started; the outcome arrives later through mListener as
	 * onRequestFilled or onRequestNotFilled.
	 */
	@Override
	public InterstitialManager.InterstitialRequestStatus doRequestInterstitial()
	{
		
        boolean requestCalled = AdColony.requestInterstitial(mZoneId, mListener);
        return requestCalled ? InterstitialManager.InterstitialRequestStatus.INTERSTITIAL_REQUESTED : InterstitialManager.InterstitialRequestStatus.INTERSTITIAL_FAILED;
	}
	
	@Override
	public boolean hasInterstitialReady()
	{
		return mInterstitialAd != null;
	}
	
	@Override
	public boolean doShowInterstitial()
	{
		boolean interstitialShown = false;
		
		// Show the ad if ready.
		if(mInterstitialAd != null)
		{
			// The reference is cleared whatever show returns, so each loaded ad is shown at most
			// once and a new request is needed afterwards.
			interstitialShown = mInterstitialAd.show();
			mInterstitialAd = null;
		}
		
		return interstitialShown;
	}
	
	/**
	 * Yields 0 when this module is not rewarded, the zone's configured amount when AdColony knows
	 * the zone, and -1 when getZone returns null; for example a rewarded zone that AdColony
	 * reports with amount 5 yields 5.
	 */
	@Override
	protected int getInterstitialReward() {
		int rewardAmount = 0;
		
		if (mUseRewarded)
		{
			AdColonyZone zone = AdColony.getZone(mZoneId);
			
			if (zone != null)
			{
				rewardAmount = zone.getRewardAmount();
			}
			else
			{
				// -1 indicates that the zone is not available
				rewardAmount = -1;
			}
		}
		
		return rewardAmount;
	}
}
