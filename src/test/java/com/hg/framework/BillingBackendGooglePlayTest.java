/*
 * Checks that the purchases-updated broadcast makes BillingBackendGooglePlay report the owned
 * items through BillingManager. It also checks that nothing is reported once the module is
 * disposed, or for an identifier that no module registered.
 */
package com.hg.framework;

import static com.hg.framework.TestSupport.idle;
import static com.hg.framework.TestSupport.settings;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.hg.framework.manager.BillingManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BillingBackendGooglePlayTest
{
	private final List<String> mHeard = new ArrayList<String>();
	private FrameworkActivity mActivity;

	@Before
	public void launch() throws Exception
	{
		// Resets BillingClient's sOwnedPurchases before each test, so purchases added by one test
		// are not seen by the next.
		TestSupport.reset(BillingClient.class, "sOwnedPurchases");
		mActivity = Robolectric.setupActivity(FrameworkActivity.class);
		// Records each result as "<module> <items>", with the list in List.toString form, for
		// example "store [gold]".
		BillingManager.setListener((id, items) -> mHeard.add(id + " " + items));
	}

	private void sendPurchasesUpdated()
	{
		mActivity.sendBroadcast(new Intent("com.android.vending.billing.PURCHASES_UPDATED"));
		idle();
	}

	@Test
	public void purchasesUpdatedBroadcastRestoresTheModulesPurchases()
	{
		BillingBackendGooglePlay billing = new BillingBackendGooglePlay("store", settings());
		billing.init();
		sendPurchasesUpdated();
		BillingClient.addPurchase(new Purchase("gold"));
		sendPurchasesUpdated();
		billing.dispose();
		// The first broadcast, with nothing owned, reports an empty list; the second reports the
		// purchase that was added.
		assertEquals(Arrays.asList("store []", "store [gold]"), mHeard);
	}

	@Test
	public void nothingIsRestoredAfterDisposeOrForAnUnknownModule()
	{
		BillingBackendGooglePlay billing = new BillingBackendGooglePlay("store", settings());
		billing.init();
		billing.dispose();
		// dispose unregistered the receiver, so this broadcast reaches no module.
		sendPurchasesUpdated();
		BillingManager.requestRestorePurchases("unknown");
		idle();
		assertEquals(new ArrayList<String>(), mHeard);
	}
}
