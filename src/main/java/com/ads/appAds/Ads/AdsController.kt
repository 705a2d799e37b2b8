package com.ads.appAds.Ads

import android.app.Activity
import app.core.TaskRunner

class AdsController(val activity: g.h_2) {
    val retryLimit: Int = 1

    init {
        currentActivity = activity
        getFullscreenAdHelper()
    }

    fun initAdManager(): AdManager = AdManager()

    fun getFullscreenAdHelper(): UnityAdsHolder =
        UnityAdsHolder.instance ?: UnityAdsHolder(activity).also { UnityAdsHolder.instance = it }

    /** Runs scheduled tasks on the main thread. */
    class AdManager {
        fun schedule(task: Runnable) {
            TaskRunner.execute(task)
        }
    }

    fun interface AdResultCallback {
        fun onResult(resultCode: Int)
    }

    companion object {
        @JvmStatic
        var isAdShowing: Boolean = false

        @JvmStatic
        var counter: Int = 0

        @JvmStatic
        var currentActivity: Activity? = null
    }
}
