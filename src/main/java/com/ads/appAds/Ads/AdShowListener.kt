/*
 * Tracks the shared AdsController.isAdShowing flag across one Unity Ads show and reports the
 * outcome to the optional listener: 1 on completion, -1 on failure.
 */
package com.ads.appAds.Ads

import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds

class AdShowListener(private val listener: AdsController.AdResultCallback?) : IUnityAdsShowListener {
    /**
     * Clicks change no state and report nothing.
     */
    override fun onUnityAdsShowClick(placementId: String?) {
    }

    override fun onUnityAdsShowFailure(placementId: String?, error: UnityAds.UnityAdsShowError?, message: String?) {
        // Failure clears the showing flag before reporting -1.
        AdsController.isAdShowing = false
        this.listener?.onResult(-1)
    }

    override fun onUnityAdsShowStart(placementId: String?) {
        AdsController.isAdShowing = true
    }

    /**
     * Reports 1 whatever the completion state is, so a skipped ad counts the same as a finished
     * one.
     */
    override fun onUnityAdsShowComplete(placementId: String?, state: UnityAds.UnityAdsShowCompletionState?) {
        AdsController.isAdShowing = false
        this.listener?.onResult(1)
    }
}
