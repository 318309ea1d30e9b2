// Stand-in for the Google Mobile Ads SDK (no registry here serves it): the plain banner view.
package com.google.android.gms.ads;

import android.content.Context;

public class AdView extends BaseAdView
{
	public AdView(Context context)
	{
		super(context);
	}

	/**
	 * Can be set again here, whereas the SDK's AdView throws on a second call.
	 */
	public void setAdSize(AdSize adSize)
	{
		mAdSize = adSize;
	}

	public void loadAd(AdRequest request)
	{
		load(request);
	}
}
