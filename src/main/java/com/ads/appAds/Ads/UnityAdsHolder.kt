/*
 * Initializes Unity Ads for its activity with test mode off on construction, and keeps the loaded
 * flag that AdLoadListener sets.
 */
package com.ads.appAds.Ads

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity

import com.unity3d.ads.UnityAds

class UnityAdsHolder(activity: AppCompatActivity) {
    var activity: Activity

    var loaded: Boolean = false

        companion object {
            var instance: UnityAdsHolder? = null
        }

    init {
        this.activity = activity
        UnityAds.initialize(this.activity, "YOUR_UNITY_GAME_ID", false)
    }
}
