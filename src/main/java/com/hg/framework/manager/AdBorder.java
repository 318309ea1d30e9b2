/*
 * Builds a FrameLayout and adds it over the activity's content at the anchor's gravity, hidden
 * until setVisible(true). Children keep a fixed order: the offline banner, once created, sits at
 * index 0, the ad view comes after it and the remove-ad button is last, so the button draws on
 * top. adReceived and adFailed switch which of the two banners shows, and removeFromSuperView
 * detaches the whole border.
 */
package com.hg.framework.manager;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;

//! The view that holds a banner on the activity's content: the optional border around it, the
//! offline banner in its place when no ad came, and the optional remove-ad button.
public class AdBorder extends FrameLayout
{
	private final int mBannerWidth;
	private final int mBannerHeight;
	private final String mOfflineBannerURL;
	private final String mModuleIdentifier;
	private View mAdView;
	private View mOfflineBanner;
	private Button mRemoveAdButton;

	//! \param bannerSize the banner's size in dp
	//! \param borderColor ARGB in hex, as "FF000000"
	//! \param borderSize in dp; with 0 the border is just the banner
	public AdBorder(Activity activity, Point bannerSize, String anchor, String borderColor, int borderSize,
			String offlineBannerURL, String moduleIdentifier, boolean showRemoveAdButton)
	{
		super(activity);
		mOfflineBannerURL = offlineBannerURL;
		mModuleIdentifier = moduleIdentifier;

		final float density = activity.getResources().getDisplayMetrics().density;
		// Sizes arrive in dp and are scaled by density with truncation; for example, 320x50 dp at
		// density 1.5 gives 480x75 px.
		mBannerWidth = (int)(bannerSize.x * density);
		mBannerHeight = (int)(bannerSize.y * density);
		int width = mBannerWidth;
		int height = mBannerHeight;
		// With a border the view spans the parent's width and is borderSize dp taller than the
		// banner, so 50 + 16 dp at density 1 gives 66 px; the banner itself stays centred at its
		// own size.
		if (borderSize > 0)
		{
			width = LayoutParams.MATCH_PARENT;
			height = (int)((bannerSize.y + borderSize) * density);
			// Parsed as a long because values from 80000000 upward overflow Integer.parseInt; the
			// cast keeps the low 32 bits, so "FF000000" becomes 0xFF000000, which is opaque black.
			setBackgroundColor((int)Long.parseLong(borderColor, 16));
		}

		if (showRemoveAdButton)
		{
			mRemoveAdButton = new Button(activity);
			mRemoveAdButton.setText("Remove Ads");
			mRemoveAdButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
			mRemoveAdButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view)
				{
					// Disabled at once, so further taps report nothing until
					// stopRemoveAdButtonAnimation(true) re-enables the button.
					view.setEnabled(false);
					AdManager.fireOnRemoveAdButtonPressed(mModuleIdentifier);
				}
			});
			addView(mRemoveAdButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
					Gravity.RIGHT | Gravity.CENTER_VERTICAL));
		}

		// GONE, unlike INVISIBLE, also takes the border out of layout while the game has not asked
		// for it.
		setVisibility(GONE);
		activity.addContentView(this, new LayoutParams(width, height, getGravity(anchor)));
	}

	//! "top|center", "bottom|left" and the like
	private static int getGravity(String anchor)
	{
		int gravity = 0;
		// Parts are split on | and trimmed, and unknown parts add nothing, so "top | center" gives
		// TOP|CENTER_HORIZONTAL and an unrecognised anchor gives 0; a null anchor throws.
		for (String part : anchor.split("\\|"))
		{
			switch (part.trim())
			{
			case "top": gravity |= Gravity.TOP; break;
			case "bottom": gravity |= Gravity.BOTTOM; break;
			case "left": gravity |= Gravity.LEFT; break;
			case "right": gravity |= Gravity.RIGHT; break;
			case "center": gravity |= Gravity.CENTER_HORIZONTAL; break;
			}
		}
		return gravity;
	}

	//! the banner goes below the remove-ad button, centred, and shows once an ad is received
	public void setAdView(View adView)
	{
		mAdView = adView;
		// INVISIBLE rather than GONE keeps the banner's space in the layout while no ad has come;
		// adReceived and adFailed both need this call to have happened first.
		mAdView.setVisibility(INVISIBLE);
		addView(mAdView, 0, new LayoutParams(mBannerWidth, mBannerHeight, Gravity.CENTER));
	}

	public void setVisible(boolean visible)
	{
		setVisibility(visible ? VISIBLE : GONE);
	}

	public boolean isVisible()
	{
		return getVisibility() == VISIBLE;
	}

	public void adReceived()
	{
		mAdView.setVisibility(VISIBLE);
		if (mOfflineBanner != null)
		{
			mOfflineBanner.setVisibility(GONE);
		}
	}

	//! shows the offline banner, where one is set, in the banner's place
	public void adFailed()
	{
		if (mOfflineBannerURL == null)
		{
			return;
		}
		// Created on the first failure and reused after that; it goes in at index 0, behind the ad
		// view and the button.
		if (mOfflineBanner == null)
		{
			mOfflineBanner = new View(getContext());
			mOfflineBanner.setBackgroundColor(Color.GRAY);
			mOfflineBanner.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view)
				{
					getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mOfflineBannerURL)));
				}
			});
			addView(mOfflineBanner, 0, new LayoutParams(mBannerWidth, mBannerHeight, Gravity.CENTER));
		}
		mAdView.setVisibility(INVISIBLE);
		mOfflineBanner.setVisibility(VISIBLE);
	}

	public void startRemoveAdButtonAnimation()
	{
		if (mRemoveAdButton != null)
		{
			// Fades between full and 30% opacity, 500 ms each way, reversing until clearAnimation
			// stops it.
			Animation animation = new AlphaAnimation(1.0f, 0.3f);
			animation.setDuration(500);
			animation.setRepeatMode(Animation.REVERSE);
			animation.setRepeatCount(Animation.INFINITE);
			mRemoveAdButton.startAnimation(animation);
		}
	}

	public void stopRemoveAdButtonAnimation(boolean reenableButton)
	{
		if (mRemoveAdButton != null)
		{
			mRemoveAdButton.clearAnimation();
			if (reenableButton)
			{
				mRemoveAdButton.setEnabled(true);
			}
		}
	}

	public void removeFromSuperView()
	{
		if (getParent() != null)
		{
			((ViewGroup)getParent()).removeView(this);
		}
	}
}
