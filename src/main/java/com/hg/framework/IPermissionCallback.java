/*
 * Callback for a permission request's result and its explanation text.
 */
package com.hg.framework;

public interface IPermissionCallback {
	void OnPermissionGranted(String permission);

	void OnPermissionDenied(String permission);

	String getExplanation();
}
