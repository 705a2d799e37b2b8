/*
 * Records on a UnityAdsHolder whether its Unity Ads placement loaded.
 */
package com.ads.appAds.Ads

import android.util.Log

import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.UnityAds

class AdLoadListener(
    private val state: UnityAdsHolder,
    private val callback: (() -> Unit)?
) : IUnityAdsLoadListener {
    override fun onUnityAdsAdLoaded(placementId: String) {
        state.loaded = true
    }


    /**
     * Only a failure invokes the callback, after it clears loaded and logs the placement, message
     * and error name; a successful load runs nothing else.
     */
    override fun onUnityAdsFailedToLoad(placementId: String, error: UnityAds.UnityAdsLoadError?, message: String) {
        this.state.loaded = false
        Log.d("demo_load_ad", "$placementId - $message  ${error?.name}")
        this.callback?.invoke()
    }
}
