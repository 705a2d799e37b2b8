/*
 * Posts a new UiNotifyTask to the UI thread of the controller's activity on each call.
 */
package com.ads.appAds.Ads

import tasks.UiNotifyTask

class UiThreadNotifier(private val adsController: AdsController) : () -> Unit {
    override fun invoke() {
        adsController.activity.runOnUiThread(UiNotifyTask())
    }
}
