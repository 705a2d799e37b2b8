package appshell

import android.os.Bundle
import com.ads.appAds.Ads.AdsController
import com.ads.appAds.Ads.InterstitialLoader
import g.h_2

/** The launcher activity: joins AppState.activities before it is created, then starts the ads. */
open class MainActivity : h_2() {
    lateinit var adsController: AdsController

    override fun onCreate(savedInstanceState: Bundle?) {
        AppState.activities.add(this)
        super.onCreate(savedInstanceState)
        adsController = AdsController(this)
        InterstitialLoader(adsController) {}()
    }
}
