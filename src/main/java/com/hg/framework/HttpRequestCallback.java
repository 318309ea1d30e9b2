/*
 * Callback that receives an HTTP request's status and response body.
 */
package com.hg.framework;

public interface HttpRequestCallback {
	public void onRequestFinished(int status, byte[] data);
}
