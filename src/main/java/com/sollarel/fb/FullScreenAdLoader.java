/*
 * Loads one Audience Network native ad for full-screen display and reports the result through the
 * public listener field. The constructor starts the first load at once. loadAd can be called again
 * later to drop the current ad and fetch another. Callers poll adLoaded to learn whether an ad is
 * ready, and FBNativeFullAdActivity is handed this loader to show it.
 */
package com.sollarel.fb;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;

public final class FullScreenAdLoader {
    public static final String TAG = "GWFBFull";
    public boolean adLoaded;
    protected NativeAd nativeAd;
    public FullScreenAdListener listener;
    private Context context;
    private final String placementId;

    public FullScreenAdLoader(Activity context, String placementId) {
        this.context = context;
        this.placementId = placementId;
        loadAd();
    }

    public final void loadAd() {
        // Cleared before the new request, so a caller polling adLoaded never sees true while an ad
        // is being replaced.
        setAdLoaded(false);
        nativeAd = new NativeAd(context, placementId);
        logDebug("loadNewNativeAd ");
        nativeAd.setAdListener(new AdListener() {
            @Override
            public final void onAdLoaded(Ad ad) {
                logDebug("onAdLoaded");
                // A callback for an ad that a later loadAd call has replaced fails this identity
                // check and is ignored, so a stale load cannot set adLoaded or notify the
                // listener.
                if (nativeAd != null && nativeAd == ad) {
                    setAdLoaded(true);
                    logDebug("onAdLoaded fwd");
                    if (listener != null) {
                        listener.onAdLoaded();
                    }
                }
            }

            @Override
            public final void onError(Ad ad, AdError error) {
                if (listener != null) {
                    listener.onAdError(error);
                }
            }

            @Override
            public final void onAdClicked(Ad ad) {
                logDebug("FB onAdClicked");
            }
        });
        nativeAd.loadAd(NativeAd.MediaCacheFlag.ALL);
    }

    static void logDebug(String message) {
        if (NativeAdBannerView.debugEnabled) {
            Log.e(TAG, message);
        }
    }

    public final void setAdLoaded(boolean adLoaded) {
        this.adLoaded = adLoaded;
        logDebug("setAdLoaded " + this.adLoaded);
    }

    public interface FullScreenAdListener {
        void onAdLoaded();

        void onAdError(AdError error);

        void onAdDismissed();
    }

}
