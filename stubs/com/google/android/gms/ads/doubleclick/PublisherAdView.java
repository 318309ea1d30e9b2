// Stand-in for the Google Mobile Ads SDK (no registry here serves it): the DFP banner view.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.BaseAdView;

public class PublisherAdView extends BaseAdView
{
	public PublisherAdView(Context context)
	{
		super(context);
	}

	public void setAdSizes(AdSize... adSizes)
	{
		// Keeps only the first size, unlike the SDK.
		mAdSize = adSizes[0];
	}

	public void loadAd(PublisherAdRequest request)
	{
		load(request.getRequest());
	}
}
