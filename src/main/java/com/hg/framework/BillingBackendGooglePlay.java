/*
 * Connects one billing module identifier to the Play billing client. init builds the client,
 * registers the module with BillingManager and listens for the store's purchases-updated broadcast
 * through an IabBroadcastReceiver. requestRestorePurchases queries the owned in-app purchases and
 * reports their item identifiers through BillingManager. dispose undoes the registration and the
 * receiver, so init must come before any other call.
 */
package com.hg.framework;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.hg.framework.manager.BillingBackend;
import com.hg.framework.manager.BillingManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//! Billing module on Google Play: restores its purchases whenever the Play Store says they changed
public class BillingBackendGooglePlay implements BillingBackend
{
	/**
	 * Backend data key read with Boolean.parseBoolean, so only "true", ignoring case, turns the
	 * debug logs on; a missing key leaves them off.
	 */
	private static final String BACKEND_KEY_ENABLE_DEBUG_LOGS = "googleplay.billing.debug.logs";
	private static final String ACTION_PURCHASES_UPDATED = "com.android.vending.billing.PURCHASES_UPDATED";

	private final String mModuleIdentifier;
	private final boolean mEnableDebugLogs;
	private Activity mActivity;
	private BillingClient mBillingClient;
	private IabBroadcastReceiver mBroadcastReceiver;

	public BillingBackendGooglePlay(String moduleIdentifier, HashMap<String, String> backendData)
	{
		mModuleIdentifier = moduleIdentifier;
		mEnableDebugLogs = FrameworkWrapper.getBooleanProperty(BACKEND_KEY_ENABLE_DEBUG_LOGS, backendData, false);
	}

	@Override
	public void init()
	{
		mActivity = FrameworkWrapper.getActivity();
		mBillingClient = BillingClient.newBuilder(mActivity).build();
		BillingManager.registerBackend(mModuleIdentifier, this);
		mBroadcastReceiver = new IabBroadcastReceiver(mModuleIdentifier, mEnableDebugLogs);
		// RECEIVER_EXPORTED lets broadcasts sent by other apps, such as the store's, reach the
		// receiver; it is registered on mActivity so that dispose can unregister it there.
		mActivity.registerReceiver(mBroadcastReceiver, new IntentFilter(ACTION_PURCHASES_UPDATED), Context.RECEIVER_EXPORTED);
	}

	@Override
	public void dispose()
	{
		BillingManager.unregisterBackend(mModuleIdentifier);
		// The null check makes a second dispose, or one without init, skip unregisterReceiver,
		// which throws for a receiver that is not registered.
		if (mBroadcastReceiver != null)
		{
			// the activity it was registered on, which may not be the current one any more
			mActivity.unregisterReceiver(mBroadcastReceiver);
			mBroadcastReceiver = null;
		}
	}

	//! asks the store for the owned items and reports them to the game
	@Override
	public void requestRestorePurchases()
	{
		if (mEnableDebugLogs)
		{
			FrameworkWrapper.logDebug("BillingBackendGooglePlay(" + mModuleIdentifier + "): requestRestorePurchases()\n    Thread: "
					+ FrameworkWrapper.getThreadInfo());
		}
		mBillingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, new PurchasesResponseListener() {
			@Override
			public void onQueryPurchasesResponse(List<Purchase> purchases)
			{
				// A purchase may carry several SKUs, and all of them are flattened into one list,
				// so a query with no purchases reports an empty list.
				List<String> items = new ArrayList<String>();
				for (Purchase purchase : purchases)
				{
					items.addAll(purchase.getSkus());
				}
				BillingManager.fireOnPurchasesRestored(mModuleIdentifier, items);
			}
		});
	}
}
