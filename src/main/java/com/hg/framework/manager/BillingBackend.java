/*
 * Implementations register themselves with BillingManager under their module identifier, as
 * BillingBackendGooglePlay does in init.
 */
package com.hg.framework.manager;

//! Interface of a billing module, as the game and BillingManager call it
public interface BillingBackend
{
	void init();
	void dispose();
	void requestRestorePurchases();
}
