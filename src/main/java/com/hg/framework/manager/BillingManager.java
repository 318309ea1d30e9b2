/*
 * Maps module identifiers to billing backends so the game can address one by name, and relays the
 * backends' results to a single static listener. Backends add and remove themselves, and results
 * that arrive with no listener set are dropped.
 */
package com.hg.framework.manager;

import java.util.HashMap;
import java.util.List;

//! Keeps the billing modules by identifier and hands their results to the game
public class BillingManager
{
	//! what the game hears, each event with the module identifier
	public interface BillingManagerListener
	{
		//! \param itemIdentifiers the items the store says the module owns, empty when none
		void onPurchasesRestored(String moduleIdentifier, List<String> itemIdentifiers);
	}

	private static final HashMap<String, BillingBackend> sBackends = new HashMap<String, BillingBackend>();
	private static BillingManagerListener sListener;

	public static void setListener(BillingManagerListener listener)
	{
		sListener = listener;
	}

	public static void registerBackend(String moduleIdentifier, BillingBackend backend)
	{
		// A second backend under the same identifier replaces the first.
		sBackends.put(moduleIdentifier, backend);
	}

	public static void unregisterBackend(String moduleIdentifier)
	{
		// After this, requestRestorePurchases for the identifier does nothing.
		sBackends.remove(moduleIdentifier);
	}

	//! has that module restore its purchases; an unknown identifier does nothing
	public static void requestRestorePurchases(String moduleIdentifier)
	{
		BillingBackend backend = sBackends.get(moduleIdentifier);
		if (backend != null)
		{
			backend.requestRestorePurchases();
		}
	}

	public static void fireOnPurchasesRestored(String moduleIdentifier, List<String> itemIdentifiers)
	{
		if (sListener != null)
		{
			sListener.onPurchasesRestored(moduleIdentifier, itemIdentifiers);
		}
	}
}
