// Stand-in for the Google Mobile Ads SDK (no registry here serves it): the banner view. It serves
// no real ads; a loaded ad is a plain placeholder, a solid colour with the word "Ad" ("Test Ad"
// when the request names the emulator as a test device).
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public abstract class BaseAdView extends FrameLayout
{
	private final Handler mMainHandler = new Handler(Looper.getMainLooper());
	protected AdSize mAdSize;
	private String mAdUnitId;
	private AdListener mAdListener;
	private TextView mPlaceholder;
	private boolean mDestroyed;

	protected BaseAdView(Context context)
	{
		super(context);
	}

	public void setAdUnitId(String adUnitId)
	{
		mAdUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener)
	{
		mAdListener = listener;
	}

	//! answers on the main thread: no ad unit id or size fails, else the placeholder is the ad
	protected void load(final AdRequest request)
	{
		if (mDestroyed)
		{
			return;
		}
		mMainHandler.post(() -> {
			// A missing unit id or size fails through the listener here, whereas the SDK's loadAd
			// throws IllegalStateException instead.
			if (mAdUnitId == null || mAdUnitId.isEmpty() || mAdSize == null)
			{
				mAdListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
				return;
			}
			if (mPlaceholder == null)
			{
				mPlaceholder = new TextView(getContext());
				mPlaceholder.setBackgroundColor(Color.rgb(0x1E, 0x63, 0xC8));
				mPlaceholder.setTextColor(Color.WHITE);
				mPlaceholder.setGravity(Gravity.CENTER);
				addView(mPlaceholder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			}
			mPlaceholder.setText(request.getTestDevices().contains(AdRequest.DEVICE_ID_EMULATOR) ? "Test Ad" : "Ad");
			mAdListener.onAdLoaded();
		});
	}

	public void pause()
	{
		if (mPlaceholder != null)
		{
			mPlaceholder.setVisibility(INVISIBLE);
		}
	}

	public void resume()
	{
		if (mPlaceholder != null)
		{
			mPlaceholder.setVisibility(VISIBLE);
		}
	}

	public void destroy()
	{
		mDestroyed = true;
		mMainHandler.removeCallbacksAndMessages(null);
		removeAllViews();
		mPlaceholder = null;
	}
}
