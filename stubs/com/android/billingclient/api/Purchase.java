// Stand-in for Google Play's billing client (no registry here serves it): an owned item.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.Collections;

public class Purchase
{
	private final String mSku;

	/**
	 * The library builds a Purchase from its JSON and signature.
	 */
	public Purchase(String sku)
	{
		mSku = sku;
	}

	public ArrayList<String> getSkus()
	{
		return new ArrayList<String>(Collections.singletonList(mSku));
	}
}
