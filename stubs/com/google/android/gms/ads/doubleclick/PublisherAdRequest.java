// Stand-in for the Google Mobile Ads SDK (no registry here serves it): a DFP banner request.
package com.google.android.gms.ads.doubleclick;

import com.google.android.gms.ads.AdRequest;

public class PublisherAdRequest
{
	private final AdRequest mRequest;

	private PublisherAdRequest(AdRequest request)
	{
		mRequest = request;
	}

	AdRequest getRequest()
	{
		return mRequest;
	}

	public static final class Builder
	{
		private final AdRequest.Builder mBuilder = new AdRequest.Builder();

		public Builder addTestDevice(String deviceId)
		{
			mBuilder.addTestDevice(deviceId);
			return this;
		}

		public PublisherAdRequest build()
		{
			return new PublisherAdRequest(mBuilder.build());
		}
	}
}
