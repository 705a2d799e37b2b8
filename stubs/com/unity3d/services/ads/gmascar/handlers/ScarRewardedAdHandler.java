// Stands in for Unity Ads' SCAR rewarded handler; the adapter only receives it.
package com.unity3d.services.ads.gmascar.handlers;

public class ScarRewardedAdHandler {
}
