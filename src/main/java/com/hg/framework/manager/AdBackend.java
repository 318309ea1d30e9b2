/*
 * Sizes come back as int, and stopRemoveAdButtonAnimation can re-enable the button that a press
 * disabled.
 */
package com.hg.framework.manager;

//! Interface of a banner ad module, as the game calls it
public interface AdBackend
{
	void init();
	void dispose();
	void requestAd();
	void setAdVisibility(boolean visibility);
	int getAdWidth();
	int getAdHeight();
	void startRemoveAdButtonAnimation();
	void stopRemoveAdButtonAnimation(boolean reenableButton);
}
