package com.hg.framework;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.hg.framework.manager.BillingManager;

//! Broadcast receiver which listens to IAB related callbacks
/*! Each billing module owns its own instance of this class; on every
 * broadcast the purchases of the related module are restored again.
*/
public class IabBroadcastReceiver extends BroadcastReceiver
{
	
	// Flag to enable or disable additional debug messages in the log
	private final boolean mEnableDebugLogs;
	
	// the module related to this broadcast receiver
	private final String mModuleIdentifier;
	
	/**
	 * There is one receiver per billing module. The identifier limits each restore to that module.
	 */
	public IabBroadcastReceiver(final String pModuleIdentifier, boolean pEnableDebugLogs)
	{
		mEnableDebugLogs = pEnableDebugLogs;
		mModuleIdentifier = pModuleIdentifier;
	}
	
	@Override
	public void onReceive(Context context, Intent intent)
	{
		// Nothing from the intent is read. Any broadcast triggers a full restore of this module's
		// purchases.
		if (mEnableDebugLogs)
		{
			StringBuilder buffer = new StringBuilder();
			
			buffer.append("BillingBackendGooglePlay(");
			buffer.append(mModuleIdentifier);
			buffer.append("): onReceive()\n");
			buffer.append("    Thread: ");
			buffer.append(FrameworkWrapper.getThreadInfo());
			
			FrameworkWrapper.logDebug(buffer.toString());
		}
		
		// restore the purchases of this module again
		BillingManager.requestRestorePurchases(mModuleIdentifier);
	}
	
}
