// Stand-in for Google Play's billing client (no registry here serves it). It answers unpaid:
// the store owns nothing for this app unless a test's own call to addPurchase says so.
package com.android.billingclient.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BillingClient
{
	public static final class SkuType
	{
		public static final String INAPP = "inapp";
	}

	private static final List<Purchase> sOwnedPurchases = new ArrayList<Purchase>();

	public static Builder newBuilder(Context context)
	{
		return new Builder();
	}

	public static final class Builder
	{
		/**
		 * Unlike the library, builds without a purchases-updated listener.
		 */
		public BillingClient build()
		{
			return new BillingClient();
		}
	}

	//! for a test's own call only: the store owns this purchase from now on
	public static void addPurchase(Purchase purchase)
	{
		sOwnedPurchases.add(purchase);
	}

	//! answers on the main thread with the purchases the store owns
	public void queryPurchasesAsync(String skuType, final PurchasesResponseListener listener)
	{
		final List<Purchase> owned = new ArrayList<Purchase>(sOwnedPurchases);
		new Handler(Looper.getMainLooper()).post(() -> listener.onQueryPurchasesResponse(owned));
	}
}
