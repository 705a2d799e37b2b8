/*
 * Supplies the FirebaseDatabase of the FirebaseApp named "ads", looked up again on each call.
 */
package com.ads.appAds.Ads

import com.google.firebase.FirebaseApp
import com.google.firebase.database.FirebaseDatabase

class DatabaseProvider(private val controller: AdsController.Companion) : () -> Any {
    override fun invoke(): Any = FirebaseDatabase.getInstance(FirebaseApp.getInstance("ads"))
}
