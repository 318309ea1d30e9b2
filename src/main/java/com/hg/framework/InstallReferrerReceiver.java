package com.hg.framework;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.Log;

import java.util.List;

// forwards the install referrer broadcast to every enabled receiver
// registered for the framework's internal action.
public class InstallReferrerReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent pIntent) {
		// construct our internal intent
		Intent intent = new Intent();
		// This intent is used only for the lookup. Receivers are handed the original intent, so
		// they keep its extras.
		intent.setAction("com.hg.framework.INSTALL_REFERRER");
		
		// query any broadcast receivers with this action filter
		PackageManager pm = context.getPackageManager();
		List<ResolveInfo> list = pm.queryBroadcastReceivers(intent, 0);
		
		// for every receiver we found try to go down its path.
		for (ResolveInfo info : list)
		{
			ActivityInfo activityInfo = info.activityInfo;
			try
			{
				if (activityInfo.enabled)
				{
					// Each receiver is built by reflection through its no-argument constructor and
					// called directly, not delivered by the system.
					Class<BroadcastReceiver> receiverClass = (Class<BroadcastReceiver>) Class.forName(activityInfo.name);
					BroadcastReceiver receiver = receiverClass.newInstance();
					receiver.onReceive(context, pIntent);
				}
			} catch (Exception e)
			{
				// A failing receiver is logged and skipped, so the remaining receivers still get
				// the referrer.
				Log.e("Cocos2dx", "InstallReferrerReceiver: Failed to execute reciever: " + activityInfo.name + " " + e.getMessage());
			}
		}
	}

}
