/*
 * Static relay with a single listener: each fire method passes its event straight to that listener
 * on the caller's thread, and drops it when no listener is set. setListener replaces any earlier
 * listener, and null silences every event.
 */
package com.hg.framework.manager;

//! Hands the banner modules' events to the game
public class AdManager
{
	//! what the game hears, each event with the module identifier
	public interface AdManagerListener
	{
		void onRequestAdSuccess(String moduleIdentifier);
		void onRequestAdFailure(String moduleIdentifier, AdError error);
		void onDismissAd(String moduleIdentifier);
		void onLeaveApplication(String moduleIdentifier);
		void onPresentAd(String moduleIdentifier);
		void onRemoveAdButtonPressed(String moduleIdentifier);
	}

	/**
	 * Shared by every banner module, so events from all modules reach this one listener and are
	 * told apart by moduleIdentifier.
	 */
	private static AdManagerListener sListener;

	public static void setListener(AdManagerListener listener)
	{
		sListener = listener;
	}

	public static void fireOnRequestAdSuccess(String moduleIdentifier)
	{
		if (sListener != null)
		{
			sListener.onRequestAdSuccess(moduleIdentifier);
		}
	}

	public static void fireOnRequestAdFailure(String moduleIdentifier, AdError error)
	{
		if (sListener != null)
		{
			sListener.onRequestAdFailure(moduleIdentifier, error);
		}
	}

	public static void fireOnDismissAd(String moduleIdentifier)
	{
		if (sListener != null)
		{
			sListener.onDismissAd(moduleIdentifier);
		}
	}

	public static void fireOnLeaveApplication(String moduleIdentifier)
	{
		if (sListener != null)
		{
			sListener.onLeaveApplication(moduleIdentifier);
		}
	}

	public static void fireOnPresentAd(String moduleIdentifier)
	{
		if (sListener != null)
		{
			sListener.onPresentAd(moduleIdentifier);
		}
	}

	public static void fireOnRemoveAdButtonPressed(String moduleIdentifier)
	{
		// Fired from AdBorder's button click, after the button has been disabled.
		if (sListener != null)
		{
			sListener.onRemoveAdButtonPressed(moduleIdentifier);
		}
	}
}
