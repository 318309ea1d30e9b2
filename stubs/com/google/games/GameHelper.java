// Stand-in for Play Games' GameHelper (a sign-in service, not served here). It signs in no one
// itself: onStart opens a sign-in screen, and that screen's result decides.
package com.google.games;

import android.app.Activity;
import android.content.Intent;

/**
 * Unlike the library's GameHelper, whose onStart connects a Google API client and whose isSignedIn
 * reports that connection, this stub only keeps flags and ignores the activity and last
 * constructor argument.
 */
public class GameHelper
{
	public static final String ACTION_SIGN_IN = "com.google.games.SIGN_IN";
	public static final String EXTRA_CLIENTS = "clients";

	public interface GameHelperListener
	{
		void onSignInSucceeded(GameHelper helper);
		void onSignInFailed();
		void onSignOut();
		void onClosedUI();
		void onPlayServicesWillStop();
	}

	private final int mClients;
	private final int mHandleErrorResultCode;
	private GameHelperListener mListener;
	private boolean mConnected;
	private boolean mSignedIn;
	private boolean mSignInPending;

	public GameHelper(Activity activity, int clients, int handleErrorResultCode, int unusedResultCode)
	{
		mClients = clients;
		mHandleErrorResultCode = handleErrorResultCode;
	}

	public void setup(GameHelperListener listener)
	{
		mListener = listener;
	}

	//! connects: signed in again when it was, else the sign-in screen opens once
	public void onStart(Activity activity)
	{
		mConnected = true;
		if (mSignedIn)
		{
			mListener.onSignInSucceeded(this);
		}
		else if (!mSignInPending)
		{
			mSignInPending = true;
			activity.startActivityForResult(new Intent(ACTION_SIGN_IN).putExtra(EXTRA_CLIENTS, mClients),
					mHandleErrorResultCode);
		}
	}

	public void onStop()
	{
		mConnected = false;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (requestCode != mHandleErrorResultCode)
		{
			return;
		}
		mSignInPending = false;
		mSignedIn = (resultCode == Activity.RESULT_OK);
		if (mSignedIn)
		{
			mListener.onSignInSucceeded(this);
		}
		else
		{
			mListener.onSignInFailed();
		}
	}

	public boolean isSignedIn()
	{
		return mConnected && mSignedIn;
	}
}
