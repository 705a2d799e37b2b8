package com.ads.appAds.Ads

import android.app.Activity
import android.os.Handler
import android.os.Looper

class AdsController(val activity: g.h_2) {
    val retryLimit: Int = 1

    init {
        currentActivity = activity
        getFullscreenAdHelper()
    }

    fun initAdManager(): AdManager = AdManager(Handler(Looper.getMainLooper()))

    fun getFullscreenAdHelper(): UnityAdsHolder =
        UnityAdsHolder.instance ?: UnityAdsHolder(activity).also { UnityAdsHolder.instance = it }

    /** Runs scheduled tasks on the main thread. */
    class AdManager(private val handler: Handler) {
        fun schedule(task: Runnable) {
            handler.post(task)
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
