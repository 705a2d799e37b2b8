/*
 * Runs callback through runOnUiThread, at once if already on the UI thread.
 */
package com.ads.appAds.Ads

class UiThreadRunner(private val adsController: AdsController, private val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        adsController.activity.runOnUiThread { callback() }
    }
}
