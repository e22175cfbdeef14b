package com.chartboost.sdk;

import android.app.Activity;

import com.chartboost.sdk.Libraries.CBLogging;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the Chartboost SDK, with no network. startWithAppId forgets all cached ads. A
 * cache call caches the location at once (an interstitial only if the delegate's
 * shouldRequestInterstitial agrees). showInterstitial uses the cached ad up if
 * shouldDisplayInterstitial agrees; it then stays showing until onBackPressed closes it
 * (didDismissInterstitial, then didCloseInterstitial). showRewardedVideo uses the cached video up
 * and calls didCompleteRewardedVideo(location, 1).
 */
public final class Chartboost {
    /** The last start or lifecycle call, by method name ("startWithAppId", "onResume", ...). */
    public static String lastCall;
    private static ChartboostDelegate delegate;
    private static final Set<String> interstitials = new HashSet<>();
    private static final Set<String> videos = new HashSet<>();
    private static String showing;

    /**
     * The app id and signature are ignored here, whereas the SDK's start uses them to identify the
     * app.
     */
    public static void startWithAppId(Activity activity, String appId, String appSignature) {
        interstitials.clear();
        videos.clear();
        showing = null;
        lastCall = "startWithAppId";
    }

    /**
     * The level is ignored in this stub; the SDK's setLoggingLevel sets how much it logs.
     */
    public static void setLoggingLevel(CBLogging.Level level) {
    }

    public static void setDelegate(ChartboostDelegate chartboostDelegate) {
        delegate = chartboostDelegate;
    }

    public static void onCreate(Activity activity) {
        lastCall = "onCreate";
    }

    public static void onStart(Activity activity) {
        lastCall = "onStart";
    }

    public static void onResume(Activity activity) {
        lastCall = "onResume";
    }

    public static void onPause(Activity activity) {
        lastCall = "onPause";
    }

    public static void onStop(Activity activity) {
        lastCall = "onStop";
    }

    public static void onDestroy(Activity activity) {
        lastCall = "onDestroy";
    }

    /** Closes a showing interstitial and returns true; returns false when none is showing. */
    public static boolean onBackPressed() {
        String location = showing;
        if (location == null) return false;
        showing = null;
        delegate.didDismissInterstitial(location);
        delegate.didCloseInterstitial(location);
        return true;
    }

    public static void cacheInterstitial(String location) {
        if (delegate.shouldRequestInterstitial(location)) interstitials.add(location);
    }

    public static boolean hasInterstitial(String location) {
        return interstitials.contains(location);
    }

    public static void showInterstitial(String location) {
        if (interstitials.contains(location) && delegate.shouldDisplayInterstitial(location)) {
            interstitials.remove(location);
            showing = location;
        }
    }

    public static void cacheRewardedVideo(String location) {
        videos.add(location);
    }

    public static boolean hasRewardedVideo(String location) {
        return videos.contains(location);
    }

    public static void showRewardedVideo(String location) {
        if (videos.remove(location)) delegate.didCompleteRewardedVideo(location, 1);
    }
}
