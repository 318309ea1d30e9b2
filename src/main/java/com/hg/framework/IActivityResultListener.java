package com.hg.framework;

import android.content.Intent;

//! Interface how other Wrapper classes are notified about activity results
public interface IActivityResultListener {
	/**
	 * Mirrors Activity.onActivityResult and takes the same three arguments.
	 */
	void onActivityResult(int requestCode, int resultCode, Intent data);
}
