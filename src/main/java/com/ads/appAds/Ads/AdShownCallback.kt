/*
 * Handles the result code of an ad show: any code but -1 adds retryLimit to the shared counter,
 * and the current activity is notified when it implements OnCompleteShowOpenAd.
 */
package com.ads.appAds.Ads

import listeners.OnCompleteShowOpenAd

import tasks.CallbackTask

class AdShownCallback(private val adsController: AdsController) : (Int) -> Unit {
    override fun invoke(resultCode: Int) {
        if (resultCode != -1) {
            AdsController.counter += adsController.retryLimit
        }

        val currentActivity = AdsController.currentActivity
        if (currentActivity is OnCompleteShowOpenAd) {
            currentActivity.onComplete()
        }

        // The scheduled CallbackTask wraps a UiThreadNotifier, which posts a UiNotifyTask to the
        // activity's UI thread.
        adsController.initAdManager().schedule(CallbackTask(UiThreadNotifier(adsController)))
    }


}
