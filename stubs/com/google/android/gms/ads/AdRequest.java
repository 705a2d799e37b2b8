// Stands in for the mobile ads SDK's ad request (com.google.android.gms.ads.AdRequest): it carries
// the ad string of a load.
package com.google.android.gms.ads;

public final class AdRequest {
    public final String adString;

    public AdRequest(String adString) {
        this.adString = adString;
    }
}
