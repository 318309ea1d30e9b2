/*
 * Wraps one ads SDK banner view, either a PublisherAdView or an AdView as chosen at construction,
 * and remembers that choice so loadRequest can build the matching request type. The owner sets the
 * listener, puts getView() into its layout and calls loadRequest. It then calls pause and resume
 * along with the activity, and destroy when the banner is no longer needed.
 */
package com.hg.framework;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.util.Set;

//! The ads SDK's banner view: the DFP view when DFP is used, else the plain AdView
class BannerView
{
	/**
	 * Fixed at construction, together with the concrete type of mView, and never changed
	 * afterwards.
	 */
	private final boolean mUseDFP;
	private final BaseAdView mView;
	private final Set<String> mTestDevices;

	BannerView(boolean useDFP, String adUnitId, AdSize adSize, Set<String> testDevices)
	{
		mUseDFP = useDFP;
		mTestDevices = testDevices;
		if (useDFP)
		{
			PublisherAdView view = new PublisherAdView(FrameworkWrapper.getActivity());
			view.setAdSizes(adSize);
			mView = view;
		}
		else
		{
			AdView view = new AdView(FrameworkWrapper.getActivity());
			view.setAdSize(adSize);
			mView = view;
		}
		mView.setAdUnitId(adUnitId);
	}

	void setAdListener(AdListener listener)
	{
		mView.setAdListener(listener);
	}

	View getView()
	{
		return mView;
	}

	//! loads an ad with a request that names every test device
	void loadRequest()
	{
		// Each branch builds the request type its own view's loadAd takes, so the cast always
		// matches the type the constructor chose for the same flag; an empty test device set gives
		// a request that names none.
		if (mUseDFP)
		{
			PublisherAdRequest.Builder builder = new PublisherAdRequest.Builder();
			for (String device : mTestDevices)
			{
				builder.addTestDevice(device);
			}
			((PublisherAdView)mView).loadAd(builder.build());
		}
		else
		{
			AdRequest.Builder builder = new AdRequest.Builder();
			for (String device : mTestDevices)
			{
				builder.addTestDevice(device);
			}
			((AdView)mView).loadAd(builder.build());
		}
	}

	void pause()
	{
		mView.pause();
	}

	void resume()
	{
		mView.resume();
	}

	void destroy()
	{
		mView.destroy();
	}
}
