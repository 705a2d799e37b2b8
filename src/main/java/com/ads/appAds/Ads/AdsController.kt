/*
 * Shows interstitial ads for an activity, and keeps static state that every controller shares in
 * the companion. Constructing a controller stores its activity in currentActivity and makes sure
 * the single UnityAdsHolder exists. showInterstitial then checks that holder's loaded flag to
 * choose between showing the ad and running onDone.
 */
package com.ads.appAds.Ads

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import app.core.TaskRunner
import com.unity3d.ads.UnityAds

class AdsController(val activity: AppCompatActivity) {
    val retryLimit: Int = 1

    init {
        currentActivity = activity
        getFullscreenAdHelper()
    }

    fun initAdManager(): AdManager = AdManager()

    /**
     * The holder is created once and cached in UnityAdsHolder.instance; later controllers get that
     * same holder, which is still built with the first controller's activity.
     */
    fun getFullscreenAdHelper(): UnityAdsHolder =
        UnityAdsHolder.instance ?: UnityAdsHolder(activity).also { UnityAdsHolder.instance = it }

    /**
     * Shows the loaded interstitial, which it uses up; the result goes to AdShownCallback. With
     * none loaded, onDone runs on the UI thread instead, as InterstitialLoader completes at once
     * when nothing loads.
     */
    fun showInterstitial(onDone: () -> Unit) {
        val holder = getFullscreenAdHelper()
        if (holder.loaded) {
            // The flag is cleared before the show call, so a second showInterstitial call does not
            // show the same ad again.
            holder.loaded = false
            UnityAds.show(activity, "Interstitial_Android", AdShowListener(AdResultCallback(AdShownCallback(this))))
        } else {
            UiThreadRunner(this, onDone)()
        }
    }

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

        /** The database of the "ads" Firebase app, which FilesApplication starts. */
        @JvmStatic
        val database: Any by lazy(DatabaseProvider(this))
    }
}
