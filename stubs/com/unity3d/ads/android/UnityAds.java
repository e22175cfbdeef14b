/*
 * Unlike Unity Ads, init reports a completed fetch at once, and show plays no video.
 */
package com.unity3d.ads.android;

import android.app.Activity;

/**
 * Stand-in for the Unity Ads SDK, with no network. init reports onFetchCompleted at once; canShow
 * is true once init has run. show() calls onShow, onVideoStarted, onVideoCompleted("", false)
 * (not skipped) and onHide, in that order. changeActivity and setZone change nothing.
 */
public final class UnityAds {
    private static IUnityAdsListener listener;

    public static void init(Activity activity, String gameId, IUnityAdsListener unityAdsListener) {
        listener = unityAdsListener;
        listener.onFetchCompleted();
    }

    public static void changeActivity(Activity activity) {
    }

    public static boolean canShow() {
        return listener != null;
    }

    public static void setZone(String zoneId) {
    }

    public static void show() {
        listener.onShow();
        listener.onVideoStarted();
        listener.onVideoCompleted("", false);
        listener.onHide();
    }
}
