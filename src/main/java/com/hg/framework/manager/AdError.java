/*
 * Error codes that an ad module cannot map reach the game as AD_ERROR_UNKNOWN.
 */
package com.hg.framework.manager;

//! Why a banner request failed, as the game hears it
public enum AdError
{
	AD_ERROR_UNKNOWN,
	AD_ERROR_INVALID_REQUEST,
	AD_ERROR_NETWORK,
	AD_ERROR_NO_FILL
}
