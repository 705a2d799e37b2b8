// Stand-in for the Unity Ads SDK (not rebuilt): initialize records the game, and a load completes
// at once through its listener once the SDK is initialized, or fails with NOT_INITIALIZED; show
// starts and completes a loaded placement, using it up, and fails with NOT_READY for any other.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public final class UnityAds {
    public enum UnityAdsLoadError { INITIALIZE_FAILED, INTERNAL_ERROR, INVALID_ARGUMENT, NO_FILL, TIMEOUT }

    public enum UnityAdsShowError { NOT_INITIALIZED, NOT_READY, VIDEO_PLAYER_ERROR, INVALID_ARGUMENT, NO_CONNECTION, ALREADY_SHOWING, INTERNAL_ERROR, TIMEOUT }

    public enum UnityAdsShowCompletionState { SKIPPED, COMPLETED }

    private static String gameId;
    private static final Set<String> loaded = new HashSet<>();

    private UnityAds() {
    }

    public static void initialize(Context context, String id, boolean testMode) {
        // This marks the SDK ready at once and ignores testMode, where Unity Ads initializes
        // asynchronously.
        gameId = id;
    }

    public static boolean isInitialized() {
        return gameId != null;
    }

    public static void load(String placementId, IUnityAdsLoadListener listener) {
        if (isInitialized()) {
            loaded.add(placementId);
            listener.onUnityAdsAdLoaded(placementId);
        } else {
            listener.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.INITIALIZE_FAILED, "Unity Ads is not initialized");
        }
    }

    public static void show(Activity activity, String placementId, IUnityAdsShowListener listener) {
        // The state is always COMPLETED, where a real show can also end SKIPPED.
        if (loaded.remove(placementId)) {
            listener.onUnityAdsShowStart(placementId);
            listener.onUnityAdsShowComplete(placementId, UnityAdsShowCompletionState.COMPLETED);
        } else {
            listener.onUnityAdsShowFailure(placementId, UnityAdsShowError.NOT_READY, "Placement " + placementId + " is not loaded");
        }
    }
}
