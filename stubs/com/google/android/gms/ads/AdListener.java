// Stand-in for the Google Mobile Ads SDK (no registry here serves it): the banner's listener.
package com.google.android.gms.ads;

public abstract class AdListener
{
	public void onAdLoaded() {}
	public void onAdFailedToLoad(int errorCode) {}
	public void onAdClosed() {}
	public void onAdLeftApplication() {}
	public void onAdOpened() {}
}
