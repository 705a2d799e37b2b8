/*
 * A launcher activity whose onCreate registers it and then starts interstitial loading.
 */
package appshell

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.ads.appAds.Ads.AdsController
import com.ads.appAds.Ads.InterstitialLoader

/** The launcher activity: joins AppState.activities before it is created, then starts the ads. */
open class MainActivity : AppCompatActivity() {
    lateinit var adsController: AdsController

    override fun onCreate(savedInstanceState: Bundle?) {
        // Joined before super.onCreate, so the list already holds this activity during the
        // framework's creation work.
        AppState.activities.add(this)
        super.onCreate(savedInstanceState)
        adsController = AdsController(this)
        // Builds the loader and invokes it at once with an empty callback.
        InterstitialLoader(adsController) {}()
    }
}
