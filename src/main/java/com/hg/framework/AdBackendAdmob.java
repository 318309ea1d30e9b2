/*
 * Adapts the AdMob banner to the framework's ad backend interface. The constructor reads every
 * setting from the backend data map, picks a banner size that fits the screen along with its unit
 * identifier, and throws if no usable identifier or size results. init then builds the surrounding
 * AdBorder and a BannerView, sets this object as the banner's listener and registers it for
 * activity lifecycle callbacks, so init must run before the other calls and dispose undoes that
 * setup. requestAd and setAdVisibility drive loading, and the AdListener callbacks update the
 * border but forward results to AdManager only while the border is visible. onPause and onResume
 * pause and resume the banner together with the activity.
 */
package com.hg.framework;

import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.hg.framework.manager.AdBackend;
import com.hg.framework.manager.AdBorder;
import com.hg.framework.manager.AdError;
import com.hg.framework.manager.AdManager;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Acts as its own AdListener, so load results come back into the same instance that owns the
 * border and the banner view.
 */
public class AdBackendAdmob extends AdListener implements AdBackend, IActivityLifecycleListener
{
    /**
     * Keys looked up in the backend data map. Only the presence of the tablet and leaderboard
     * identifiers makes those larger sizes eligible, while the phone banner is always the fallback
     * size.
     */
    private static final String BACKEND_KEY_PHONE_IDENTIFIER          = "admob.banner.id";
    private static final String BACKEND_KEY_TABLET_IDENTIFIER         = "admob.tablet.id";
    private static final String BACKEND_KEY_LEADERBOARD_IDENTIFIER    = "admob.leaderboard.id";
    private static final String BACKEND_KEY_AD_ANCHOR                 = "admob.anchor";
    private static final String BACKEND_KEY_BORDER_COLOR              = "admob.border.colorARGB";
    private static final String BACKEND_KEY_BORDER_SIZE               = "admob.border.size";
    private static final String BACKEND_KEY_BORDER_ENABLED            = "admob.border.enabled";
    private static final String BACKEND_KEY_AD_BORDER_X               = "admob.border.x";
    private static final String BACKEND_KEY_AD_BORDER_Y               = "admob.border.y";
    private static final String BACKEND_KEY_DISABLE_REMOVE_AD_BUTTON  = "admob.disable.removead.button";
    private static final String BACKEND_KEY_USE_DFP                   = "admob.use.dfp";
    private static final String BACKEND_KEY_OFFLINE_BANNER_URL        = "admob.offlinebanner.url";
    private static final String BACKEND_KEY_ENABLE_DEBUG_LOGS         = "admob.debug.logs";
    private static final String BACKEND_KEY_TEST_DEVICES              = "admob.debug.test.devices";

    private final String mModuleIdentifier;
    private final boolean mEnableDebugLogs;
    private final boolean mBorderEnabled;
    private final int mBorderSize;
    private final AdSize mAdSize;
    private final String mAdIdentifier;
    /**
     * Pixel size of the whole ad area returned by getAdWidth and getAdHeight, with the border
     * included when one is drawn; fixed once the constructor has run.
     */
    private final int mScaledAdWidth;
    private final int mScaledAdHeight;
    private final boolean mUseAdmobDFP;
    private final String mAnchor;
    private final String mBorderColor;
    private final boolean mDisableRemoveAdsButton;
    private final String mOfflineBannerURL;
    /**
     * Always contains the emulator id, plus any ids listed in admob.debug.test.devices; being a
     * set, an id repeated in the list is stored once.
     */
    private final Set<String> mTestDeviceSet;

    /**
     * Created in init and reset to null in dispose. requestAd, setAdVisibility, the button
     * animation methods and the AdListener callbacks dereference it without a null check, so they
     * need init first.
     */
    private AdBorder mAdBorder;
    private BannerView mAdView;


    public AdBackendAdmob(String moduleIdentifier, HashMap<String, String> backendData)
    {
        mModuleIdentifier = moduleIdentifier;
        mEnableDebugLogs = FrameworkWrapper.getBooleanProperty(BACKEND_KEY_ENABLE_DEBUG_LOGS, backendData, false);
        String bannerIdentifier = FrameworkWrapper.getStringProperty(BACKEND_KEY_PHONE_IDENTIFIER, backendData, null);
        String tabletIdentifier = FrameworkWrapper.getStringProperty(BACKEND_KEY_TABLET_IDENTIFIER, backendData, null);
        String leaderboardIdentifier = FrameworkWrapper.getStringProperty(BACKEND_KEY_LEADERBOARD_IDENTIFIER, backendData, null);

        // The border size is read only when the border is enabled (default 16); otherwise it is
        // forced to 0, so a configured size has no effect while border.enabled is false.
        mBorderEnabled = FrameworkWrapper.getBooleanProperty(BACKEND_KEY_BORDER_ENABLED, backendData, false);
        if (mBorderEnabled)
        {
            mBorderSize = FrameworkWrapper.getIntegerProperty(BACKEND_KEY_BORDER_SIZE, backendData, 16);
        }
        else
        {
            mBorderSize = 0;
        }

        int adBorderX = 0;
        int adBorderY = 0;
        if (!mBorderEnabled)
        {
            // Only adjust the ad view's border if the ad view has no border.
            final float cocos2dScaleFactor = FrameworkWrapper.getFloatProperty(
                    "admanager.internal.cocos2d.scalefactor", backendData, 1.0f);
            // Client border offsets are scaled by the cocos2d factor and truncated, e.g. border.x
            // 20 with factor 1.5 gives 30 pixels, which getAdSize subtracts from the screen width.
            adBorderX = (int)(FrameworkWrapper.getIntegerProperty(BACKEND_KEY_AD_BORDER_X, backendData, 0) * cocos2dScaleFactor);
            adBorderY = (int)(FrameworkWrapper.getIntegerProperty(BACKEND_KEY_AD_BORDER_Y, backendData, 0) * cocos2dScaleFactor);
        }

        final DisplayMetrics dm = FrameworkWrapper.getDisplayMetrics();
        // Only whether the tablet and leaderboard identifiers exist is passed on; the phone banner
        // is chosen as the fallback even when its identifier is missing, which the check further
        // down then rejects.
        mAdSize = getAdSize(tabletIdentifier != null, leaderboardIdentifier != null, adBorderX, adBorderY);
        // The identifier follows the chosen size, so a leaderboard id is used only on screens
        // large enough for LEADERBOARD, and the phone id only when BANNER was picked.
        if (mAdSize == AdSize.LEADERBOARD)
        {
            mAdIdentifier = leaderboardIdentifier;
        }
        else if (mAdSize == AdSize.FULL_BANNER)
        {
            mAdIdentifier = tabletIdentifier;
        }
        else if (mAdSize == AdSize.BANNER)
        {
            mAdIdentifier = bannerIdentifier;
        }
        else
        {
            mAdIdentifier = null;
        }

        if (mBorderEnabled && mBorderSize>0)
        {
            // If the background has a border with a given size, always scale width 
            // to full screen width.
            mScaledAdWidth = dm.widthPixels;
            // The border size is added in dp before converting to pixels, e.g. FULL_BANNER (60 dp
            // high), border 16 and density 2.0 give (60+16)*2 = 152 px, while the width is the
            // full screen width.
            mScaledAdHeight = (int)((mAdSize.getHeight() + mBorderSize) * dm.density);
        }
        else
        {
            // Without a border the banner's dp size is converted and truncated: a 468x60 dp
            // FULL_BANNER at density 2.0 gives 936x120 px.
            mScaledAdWidth = (int)(mAdSize.getWidth() * dm.density);
            mScaledAdHeight = (int)(mAdSize.getHeight() * dm.density);
        }

        mUseAdmobDFP = FrameworkWrapper.getBooleanProperty(BACKEND_KEY_USE_DFP, backendData, false);
        mAnchor= FrameworkWrapper.getStringProperty(BACKEND_KEY_AD_ANCHOR, backendData, "top|center");
        mBorderColor= FrameworkWrapper.getStringProperty(BACKEND_KEY_BORDER_COLOR, backendData, "FF000000");
        // By default the remove-ad button is disabled exactly when the border is disabled; init
        // passes the negation to AdBorder, so the button is shown only when this resolves to
        // false.
        mDisableRemoveAdsButton= FrameworkWrapper.getBooleanProperty(BACKEND_KEY_DISABLE_REMOVE_AD_BUTTON, backendData, !mBorderEnabled);
        mOfflineBannerURL = FrameworkWrapper.getStringProperty(BACKEND_KEY_OFFLINE_BANNER_URL, backendData, null);

        mTestDeviceSet = new HashSet<String>();
        // The emulator is registered as a test device whatever the configuration says.
        mTestDeviceSet.add(AdRequest.DEVICE_ID_EMULATOR);
        String testDeviceString = FrameworkWrapper.getStringProperty(BACKEND_KEY_TEST_DEVICES, backendData, null);
        if (null != testDeviceString)
        {
            // Entries are split on ';' without trimming, so a list written as "a; b" stores " b"
            // with its leading space.
            String[] testDeviceList = testDeviceString.split(";");
            if (null != testDeviceList)
            {
                for (int i=0; i<testDeviceList.length; ++i)
                {
                    mTestDeviceSet.add(testDeviceList[i]);
                }
            }
        }

        // Construction fails fast: without an identifier for the chosen size, or with a zero pixel
        // width or height, the reasons are logged and the exception stops the backend from being
        // created at all.
        if ((null==mAdIdentifier) || (0==mScaledAdWidth) || (0==mScaledAdHeight))
        {
            StringBuilder buffer = new StringBuilder();
            buffer.append("AdBackendAdMob(").append(mModuleIdentifier).append("): ctor()\n");
            buffer.append("    ERROR creating the plugin");
            if (null == mAdIdentifier)
            {
                buffer.append("\n    Missing ad identifier that fits the current screen resolution, use either ")
                        .append(BACKEND_KEY_PHONE_IDENTIFIER).append(", ")
                        .append(BACKEND_KEY_TABLET_IDENTIFIER).append(" or ")
                        .append(BACKEND_KEY_LEADERBOARD_IDENTIFIER).append("to set a valid identifier");
            }
            if ((0==mScaledAdWidth) || (0==mScaledAdHeight))
            {
                buffer.append("\n    Failed to determine the correct ad size");
            }
            FrameworkWrapper.logError(buffer.toString());

            throw new IllegalArgumentException("Failed to create AdBackendAdMob module: " + mModuleIdentifier);
        }
    }

    @Override
    public void init()
    {
        // Create the banner and add it to the layout and the plugin registry.
        Point bannerSize = new Point(mAdSize.getWidth(), mAdSize.getHeight());
        // The border receives the unscaled dp banner size and a border size of 0 when borders are
        // off. It must exist before the banner view because setAdView below attaches the banner's
        // view to it.
        mAdBorder = new AdBorder(FrameworkWrapper.getActivity(), bannerSize,
                mAnchor, mBorderColor, (mBorderEnabled ? mBorderSize : 0),
                mOfflineBannerURL, mModuleIdentifier, !mDisableRemoveAdsButton);
        // Pairs with the unregister in dispose; from here on onPause and onResume reach the banner
        // view.
        PluginRegistry.registerActivityLifecycleListener(this);

        mAdView= new BannerView(mUseAdmobDFP, mAdIdentifier, mAdSize, mTestDeviceSet);
        // The listener is set before any request, so the result of the first loadRequest already
        // arrives in onAdLoaded or onAdFailedToLoad.
        mAdView.setAdListener(this);
        mAdBorder.setAdView(mAdView.getView());

        if (mEnableDebugLogs)
        {
            StringBuilder buffer = new StringBuilder();
            buffer.append("AdBackendAdMob(").append(mModuleIdentifier).append("): init()\n");
            buffer.append("    Ad Identifier: ").append(mAdIdentifier).append("\n");
            buffer.append("    DFP enabled: ").append((mUseAdmobDFP ? "true" : "false")).append("\n");
            buffer.append("    Ad Size: ").append(mAdSize.getWidth()).append("x").append(mAdSize.getHeight()).append("\n");
            buffer.append("    Ad Size (scaled): ").append(mScaledAdWidth).append("x").append(mScaledAdHeight).append("\n");
            buffer.append("    Ad alignment: ").append(mAnchor).append("\n");
            buffer.append("    Border enabled: ").append((mBorderEnabled ? "true" : "false")).append("\n");
            buffer.append("    Border size: ").append(mBorderSize).append("\n");
            buffer.append("    Border color: ").append(mBorderColor).append("\n");
            buffer.append("    Offline Banner: ").append(mOfflineBannerURL).append("\n");
            buffer.append("    Thread: ").append(FrameworkWrapper.getThreadInfo());
            FrameworkWrapper.logDebug(buffer.toString());
        }
    }

    @Override
    public void dispose()
    {
        if (mEnableDebugLogs)
        {
            StringBuilder buffer = new StringBuilder();
            buffer.append("AdBackendAdMob(").append(mModuleIdentifier).append("): dispose()\n");
            buffer.append("    Thread: ").append(FrameworkWrapper.getThreadInfo());
            FrameworkWrapper.logDebug(buffer.toString());
        }

        // Unregistering first stops lifecycle callbacks from reaching a banner that is about to be
        // destroyed; the null checks skip the banner and border steps when those objects were
        // never created or were already released.
        PluginRegistry.unregisterActivityLifecycleListener(this);
        if (mAdView != null)
        {
            stopAdLoading();
            mAdView.destroy();
            mAdView = null;
        }
        if (mAdBorder != null)
        {
            mAdBorder.removeFromSuperView();
            mAdBorder = null;
        }
    }

    @Override
    public void requestAd()
    {
        if (mEnableDebugLogs)
        {
            StringBuilder buffer = new StringBuilder();
            buffer.append("AdBackendAdMob(").append(mModuleIdentifier).append("): requestAd()\n");
            buffer.append("    Thread: ").append(FrameworkWrapper.getThreadInfo());
            FrameworkWrapper.logDebug(buffer.toString());
        }
        // Show the ad border and start loading an ad.
        mAdBorder.setVisible(true);
        // Each call issues a new load through the banner view, even when an ad is already showing;
        // calling this before init fails on mAdBorder.
        startAdLoading();
    }

    @Override
    public void setAdVisibility(boolean visibility)
    {
        if (mEnableDebugLogs)
        {
            StringBuilder buffer = new StringBuilder();
            buffer.append("AdBackendAdMob(").append(mModuleIdentifier).append("): setAdVisibility()\n");
            buffer.append("    Visibility: ").append((visibility ? "true" : "false")).append("\n");
            buffer.append("    Thread: ").append(FrameworkWrapper.getThreadInfo());
            FrameworkWrapper.logDebug(buffer.toString());
        }

        // Acts only on a change of state, so repeated calls with the same value neither reload nor
        // pause the banner.
        if (mAdBorder.isVisible() != visibility)
        {
            if (visibility)
            {
                if (mAdView != null)
                {
                    // The banner is resumed before a fresh load is started, so the new request is
                    // made on a view that has left the paused state.
                    mAdView.resume();
                    // Load a new ad once visible again.
                    startAdLoading();
                }
            }
            else
            {
                mAdView.pause();
                stopAdLoading();
            }
            // The border's visibility is updated last; it also decides whether the AdListener
            // callbacks below forward their events to AdManager.
            mAdBorder.setVisible(visibility);
        }
    }

    @Override
    public int getAdWidth()
    {
        if (mEnableDebugLogs)
        {
            StringBuilder buffer = new StringBuilder();
            buffer.append("AdBackendAdMob(").append(mModuleIdentifier).append("): getAdWidth()\n");
            buffer.append("    Thread: ").append(FrameworkWrapper.getThreadInfo());
            FrameworkWrapper.logDebug(buffer.toString());
        }

        // Returns the width computed in the constructor; later changes of screen size are not
        // reflected.
        return mScaledAdWidth;
    }

    @Override
    public int getAdHeight()
    {
        if (mEnableDebugLogs)
        {
            StringBuilder buffer = new StringBuilder();
            buffer.append("AdBackendAdMob(").append(mModuleIdentifier).append("): getAdHeight()\n");
            buffer.append("    Thread: ").append(FrameworkWrapper.getThreadInfo());
            FrameworkWrapper.logDebug(buffer.toString());
        }

        // Returns the precomputed pixel height, which includes the border size when a border is
        // drawn.
        return mScaledAdHeight;
    }

    @Override
    public void startRemoveAdButtonAnimation()
    {
        if (mEnableDebugLogs)
        {
            StringBuilder buffer = new StringBuilder();
            buffer.append("AdBackendAdMob(").append(mModuleIdentifier).append("): startRemoveAdButtonAnimation()\n");
            buffer.append("    Thread: ").append(FrameworkWrapper.getThreadInfo());
            FrameworkWrapper.logDebug(buffer.toString());
        }

        // Delegates to the border, which owns the remove-ad button.
        mAdBorder.startRemoveAdButtonAnimation();
    }

    @Override
    public void stopRemoveAdButtonAnimation(boolean reenableButton)
    {
        if (mEnableDebugLogs)
        {
            StringBuilder buffer = new StringBuilder();
            buffer.append("AdBackendAdMob(").append(mModuleIdentifier).append("): stopRemoveAdButtonAnimation()\n");
            buffer.append("    Reenable Button: ").append((reenableButton ? "true" : "false")).append("\n");
            buffer.append("    Thread: ").append(FrameworkWrapper.getThreadInfo());
            FrameworkWrapper.logDebug(buffer.toString());
        }

        // The flag is passed through unchanged, so the border decides whether the button becomes
        // usable again.
        mAdBorder.stopRemoveAdButtonAnimation(reenableButton);
    }

    private void startAdLoading()
    {
        if (null==mAdView)
        {
            // Without a banner view the request fails at once: the border is told of the failure
            // and AdManager receives an invalid-request error, whatever the current visibility.
            mAdBorder.adFailed();
            AdManager.fireOnRequestAdFailure(mModuleIdentifier, AdError.AD_ERROR_INVALID_REQUEST);
        }
        else
        {
            mAdView.loadRequest();
        }
    }

    private void stopAdLoading()
    {
    }

    // ======================================================================
    // AdListener
    // ======================================================================

    @Override
    public void onAdLoaded()
    {
        if (mEnableDebugLogs)
        {
            StringBuilder buffer = new StringBuilder();
            buffer.append("AdBackendAdMob(").append(mModuleIdentifier).append("): onAdLoaded()\n");
            buffer.append("    Thread: ").append(FrameworkWrapper.getThreadInfo());
            FrameworkWrapper.logDebug(buffer.toString());
        }

        // The border is always told about the result, so an ad that finishes loading while hidden
        // still updates it; only the AdManager success event is dropped.
        mAdBorder.adReceived();
        if (mAdBorder.isVisible())
        {
            AdManager.fireOnRequestAdSuccess(mModuleIdentifier);
        }
    }

    @Override
    public void onAdFailedToLoad(int errorCode)
    {
        if (mEnableDebugLogs)
        {
            StringBuilder buffer = new StringBuilder();
            buffer.append("AdBackendAdMob(").append(mModuleIdentifier).append("): onAdFailedToLoad()\n");
            buffer.append("    Error: ").append(errorCode);
            buffer.append("    Thread: ").append(FrameworkWrapper.getThreadInfo());
            FrameworkWrapper.logDebug(buffer.toString());
        }

        // Marks the failure on the border in every case, then reports it only while visible.
        mAdBorder.adFailed();
        if (mAdBorder.isVisible())
        {
            // The SDK's integer code is translated into the framework's AdError before it is
            // reported.
            AdManager.fireOnRequestAdFailure(mModuleIdentifier, mapErrorCode(errorCode));
        }
    }

    @Override
    public void onAdClosed()
    {
        if (mEnableDebugLogs)
        {
            StringBuilder buffer = new StringBuilder();
            buffer.append("AdBackendAdMob(").append(mModuleIdentifier).append("): onAdClosed()\n");
            buffer.append("    Thread: ").append(FrameworkWrapper.getThreadInfo());
            FrameworkWrapper.logDebug(buffer.toString());
        }

        // Like the other callbacks, the dismiss event is forwarded only while the border is
        // visible, so events from a hidden banner reach no listener.
        if (mAdBorder.isVisible())
        {
            AdManager.fireOnDismissAd(mModuleIdentifier);
        }
    }

    @Override
    public void onAdLeftApplication()
    {
        if (mEnableDebugLogs)
        {
            StringBuilder buffer = new StringBuilder();
            buffer.append("AdBackendAdMob(").append(mModuleIdentifier).append("): onAdLeftApplication()\n");
            buffer.append("    Thread: ").append(FrameworkWrapper.getThreadInfo());
            FrameworkWrapper.logDebug(buffer.toString());
        }

        if (mAdBorder.isVisible())
        {
            // Leaving the application is reported only for a visible banner.
            AdManager.fireOnLeaveApplication(mModuleIdentifier);
        }
    }

    @Override
    public void onAdOpened()
    {
        if (mEnableDebugLogs)
        {
            StringBuilder buffer = new StringBuilder();
            buffer.append("AdBackendAdMob(").append(mModuleIdentifier).append("): onAdOpened()\n");
            buffer.append("    Thread: ").append(FrameworkWrapper.getThreadInfo());
            FrameworkWrapper.logDebug(buffer.toString());
        }

        if (mAdBorder.isVisible())
        {
            // Opening the ad is reported to AdManager as presenting it, again only while visible.
            AdManager.fireOnPresentAd(mModuleIdentifier);
        }
    }

    // ======================================================================
    // IActivityLifecycleListener
    // ======================================================================

    @Override
    public void onCreate()
    {
    }

    @Override
    public void onStart()
    {
    }

    @Override
    public void onRestart()
    {
    }

    @Override
    public void onResume()
    {
        // mAdView is null before init has created it and after dispose, so the check skips
        // lifecycle events in those states.
        if (null != mAdView)
        {
            mAdView.resume();
        }
    }

    @Override
    public void onPause()
    {
        if (null != mAdView)
        {
            // Pausing follows the activity, independently of setAdVisibility, which pauses the
            // banner only when hiding it.
            mAdView.pause();
        }
    }

    @Override
    public void onStop()
    {
    }

    @Override
    public void onDestroy()
    {
    }

    /**
     * Internal errors and any code not listed fall back to AD_ERROR_UNKNOWN, e.g.
     * ERROR_CODE_NO_FILL maps to AD_ERROR_NO_FILL and an unlisted code stays unknown.
     */
    private AdError mapErrorCode(int errorCode)
    {
        AdError error = AdError.AD_ERROR_UNKNOWN;
        switch (errorCode)
        {
        case AdRequest.ERROR_CODE_INTERNAL_ERROR:
            error = AdError.AD_ERROR_UNKNOWN;
            break;
        case AdRequest.ERROR_CODE_INVALID_REQUEST:
            error = AdError.AD_ERROR_INVALID_REQUEST;
            break;
        case AdRequest.ERROR_CODE_NETWORK_ERROR:
            error = AdError.AD_ERROR_NETWORK;
            break;
        case AdRequest.ERROR_CODE_NO_FILL:
            error = AdError.AD_ERROR_NO_FILL;
            break;
        }
        return error;
    }

    /**
     * Picks the largest eligible standard size whose width fits the usable width in dp and whose
     * height is at most a fifth of the usable height. Example: a 1080x1920 px decor view at
     * density 2.0 with no client border gives 540x960 dp; LEADERBOARD at 728 dp is too wide, and
     * FULL_BANNER fits because 540 >= 468 and 960*0.2 = 192 >= 60, so it is returned when a tablet
     * id exists, otherwise BANNER.
     */
    private AdSize getAdSize(boolean useTabletAd,
                             boolean useLeaderboardAd,
                             int clientBorderX, int clientBorderY)
    {
        DisplayMetrics dm = FrameworkWrapper.getDisplayMetrics();
        // The decor view's current size is read directly; before layout it reads as 0, which makes
        // both dp values zero or negative, so both tests fail and BANNER is returned.
        View contentView = FrameworkWrapper.getActivity().getWindow().getDecorView();

        float scaleFactor = dm.density;
        // Client border pixels are removed before dividing by density, so the tests run on the
        // area left for the ad.
        float screenWidthDp = (contentView.getWidth()  - clientBorderX) / scaleFactor;
        float screenHeightDp = (contentView.getHeight() - clientBorderY) / scaleFactor;
        final float AD_SIZE_TO_SCREEN_HEIGHT_RATIO = 0.2f;

        // Select the correct ad size based on the screen dimensions.
        if (useLeaderboardAd
                && screenWidthDp >= AdSize.LEADERBOARD.getWidth()
                && screenHeightDp * AD_SIZE_TO_SCREEN_HEIGHT_RATIO >= AdSize.LEADERBOARD.getHeight())
        {
            return AdSize.LEADERBOARD;
        }
        else if (useTabletAd
                && screenWidthDp >= AdSize.FULL_BANNER.getWidth()
                && screenHeightDp * AD_SIZE_TO_SCREEN_HEIGHT_RATIO >= AdSize.FULL_BANNER.getHeight())
        {
            return AdSize.FULL_BANNER;
        }
        else
        {
            return AdSize.BANNER;
        }
    }

}
