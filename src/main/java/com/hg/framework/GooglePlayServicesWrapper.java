package com.hg.framework;

import android.app.Activity;
import android.content.Intent;

import com.google.games.GameHelper;

import java.util.ArrayList;
import java.util.List;

//! Wrapper class for Android Google Play Games Services Singleton
/*! This class serves as a Singleton wrapper around Google Play Game Services. 
 * 
 * The intended usage is for game services and cloud saves to perform a basic sign in at startup. 
 * Once this sign in was successful subsequent games and cloud saves do not need to sign in again.
 * */
class GooglePlayServicesWrapper implements
		GameHelper.GameHelperListener, IActivityLifecycleListener,
		IActivityResultListener {
	public static final String BACKEND_KEY_GAME_API = "googleplay.request.game.api"; ///< public key to set the availability of game api
	public static final String BACKEND_KEY_CLOUD_API = "googleplay.request.cloud.api"; ///< public key to set the availability of cloud api
	/**
	 * These flags are read only by init(), so they must be set before the first getInstance().
	 * Later changes take effect only after dispose() and a new instance.
	 */
	public static boolean hasGamesClient = false; ///< true if an instance of the game wrapper was created
	public static boolean hasCloudClient = false; ///< true if an instance of the saved game wrapper was created

	private static GooglePlayServicesWrapper instance = null; ///< stores singleton instance of this wrapper

	private GameHelper game_helper = null; ///< instance of the game helper
	private List<GameHelper.GameHelperListener> listeners = null; ///< all attached listeners to this wrapper
	private int handleErrorResultCode = 0; ///< stores handleErrorResultCode from game helper
	private int unusedResultCode = 0; ///< stores unusedResultCode from game helper

	//! private constructor to prevent instantiation.
	private GooglePlayServicesWrapper() {
		this.listeners = new ArrayList<GameHelper.GameHelperListener>();
	}

	//! accesses this singleton instance and creates one if necessary.
	//! \return the only instance of this object
	public static GooglePlayServicesWrapper getInstance() {
		if (GooglePlayServicesWrapper.instance == null) {
			GooglePlayServicesWrapper.instance = new GooglePlayServicesWrapper();
			// instance is assigned before init() runs, so a getInstance() reached during init
			// returns this object instead of building a second one.
			GooglePlayServicesWrapper.instance.init();
		}
		return GooglePlayServicesWrapper.instance;
	}

	private void init() {
		Activity activity = FrameworkWrapper.getActivity();
		int request_clients = 0;
		// client flags: 1 = games, 4 | 8 = cloud save clients
		if (hasGamesClient) {
			request_clients |= 1;
		}
		if (hasCloudClient) {
			request_clients |= 4 | 8;
		}

		// The same listener is registered twice to get two distinct request codes for GameHelper.
		// dispose() releases both.
		this.handleErrorResultCode = PluginRegistry.registerActivityResultListener(this);
		this.unusedResultCode = PluginRegistry.registerActivityResultListener(this);

		// register with activity lifecycle
		PluginRegistry.registerActivityLifecycleListener(this);

		// create the game helper
		this.game_helper = new GameHelper(activity, request_clients,
				this.handleErrorResultCode, this.unusedResultCode);

		// attach ourselves to the game helper
		this.game_helper.setup(this);

		// notify we want to start
		this.game_helper.onStart(activity);
	}

	/**
	 * Undoes every registration made in init() and clears the singleton, so the next getInstance()
	 * builds a fresh helper with the current client flags.
	 */
	private void dispose() {
		if (this.game_helper != null) {
			this.game_helper.onStop();
			this.game_helper = null;
		}

		PluginRegistry.unregisterActivityLifecycleListener(this);
		PluginRegistry.unregisterActivityResultListener(this.handleErrorResultCode);
		PluginRegistry.unregisterActivityResultListener(this.unusedResultCode);

		// reset singleton instance
		GooglePlayServicesWrapper.instance = null;
	}

	//! returns the handle error result code. used by clients
	//! \return the error code for required by the clients to recognize their own results
	public int getHandleErrorResultCode() {
		return this.handleErrorResultCode;
	}

	int getUnusedResultCode() {
		return this.unusedResultCode;
	}

	//! attaches a client to this singleton class
	//! \param listener client to attach to this
	//! \return the instance of the attached game helper
	GameHelper attachClient(GameHelper.GameHelperListener listener) {
		// A client that attaches after sign-in has completed is told at once. It is added after
		// this call, so it is not notified twice.
		if (this.game_helper.isSignedIn()) {
			listener.onSignInSucceeded(this.game_helper);
		}
		this.listeners.add(listener);
		return this.game_helper;
	}

	//! detaches a client to this singleton class
	//! \param listener client to detach to this
	void detachClient(GameHelper.GameHelperListener listener) {
		this.listeners.remove(listener);

		// Detaching the last client tears the wrapper down. Later callers must call getInstance()
		// again, because the old object's game_helper is null.
		if (this.listeners.size() == 0) {
			this.dispose();
		}
	}

	//! event handler called when signing in was successful
	/*! 
	* \param helper instance of the game helper that successfully signed in
	*/
	@Override
	public void onSignInSucceeded(GameHelper helper) {
		// Listeners must not attach or detach from inside these callbacks. Changing the list while
		// it is iterated throws ConcurrentModificationException.
		for (GameHelper.GameHelperListener listener : this.listeners) {
			listener.onSignInSucceeded(helper);
		}
	}

	//! event handler called when signing in has failed
	@Override
	public void onSignInFailed() {
		for (GameHelper.GameHelperListener listener : this.listeners) {
			listener.onSignInFailed();
		}
	}

	//! event handler called when signing out of services
	@Override
	public void onSignOut() {
		// Clients hear that the service is stopping before they hear of the sign-out.
		this.onPlayServicesWillStop();

		for (GameHelper.GameHelperListener listener : this.listeners) {
			listener.onSignOut();
		}
	}

	//! event handler called when the UI was closed
	@Override
	public void onClosedUI() {
		for (GameHelper.GameHelperListener listener : this.listeners) {
			listener.onClosedUI();
		}
	}

	//! event handler called when the service will stop to prevent mismatched states.
	@Override
	public void onPlayServicesWillStop() {
		for (GameHelper.GameHelperListener listener : this.listeners) {
			listener.onPlayServicesWillStop();
		}
	}

	@Override
	public void onCreate() {
	}

	@Override
	public void onStart() {
		// game_helper is null once dispose() has run.
		if (this.game_helper != null) {
			this.game_helper.onStart(FrameworkWrapper.getActivity());
		}
	}

	@Override
	public void onRestart() {
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onStop() {
		if (this.game_helper != null) {
			// Clients are warned before the helper stops, so they can drop connection-bound state
			// first.
			this.onPlayServicesWillStop();
			this.game_helper.onStop();
		}
	}

	@Override
	public void onDestroy() {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result is forwarded whatever its request code.
		if (this.game_helper != null) {
			this.game_helper.onActivityResult(requestCode, resultCode, data);
		}
	}

}
