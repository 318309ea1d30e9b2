// Stand-in for Google Play's billing client (no registry here serves it): hears the owned purchases.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener
{
	/**
	 * The library's callback also takes a BillingResult first.
	 */
	void onQueryPurchasesResponse(List<Purchase> purchases);
}
