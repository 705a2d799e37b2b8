/*
 * Loads the Unity interstitial placement when the enableAnotherAds preference is set, and
 * otherwise runs onComplete at once.
 */
package com.ads.appAds.Ads

import android.content.Context

import com.unity3d.ads.UnityAds

class InterstitialLoader(private val adsController: AdsController, private val onComplete: () -> Unit) : () -> Unit {
    override fun invoke() {
        val sharedPreferences = adsController.activity.getSharedPreferences("SHARED_NAME", Context.MODE_PRIVATE)

        if (sharedPreferences.getBoolean("enableAnotherAds", false)) {
            adsController.getFullscreenAdHelper().let { holder ->
                if (!holder.loaded) {
                    // Nothing is loaded when the holder already has an ad; after this load,
                    // onComplete runs only if the load fails, through AdLoadListener.
                    UnityAds.load("Interstitial_Android", AdLoadListener(holder, this.onComplete))
                }
            }
        } else {
            onComplete()
        }
    }
}
