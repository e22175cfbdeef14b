package com.sollarel.fb;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.facebook.ads.c;
import com.facebook.ads.g;

/**
 * Loads a native ad for full-screen display and reports the result through listener. Showing the
 * ad is left to callers that check adLoaded.
 */
public final class FullScreenAdLoader {
    public static final String TAG = "GWFBFull";
    public boolean adLoaded;
    protected g nativeAd;
    public FullScreenAdListener listener;
    private Context context;
    private final String placementId;

    public FullScreenAdLoader(Activity context, String placementId) {
        this.context = context;
        this.placementId = placementId;
        loadAd();
    }

    /**
     * Each call replaces nativeAd, and adLoaded stays false until the new ad reports success.
     */
    public final void loadAd() {
        setAdLoaded(false);
        nativeAd = new g(context, placementId);
        logDebug("loadNewNativeAd ");
        nativeAd.a = new c() {
            @Override
            public final void a(com.facebook.ads.a_2 ad) {
                logDebug("onAdLoaded");
                // Callbacks from an ad that a later loadAd has replaced are ignored.
                if (nativeAd != null && nativeAd == ad) {
                    setAdLoaded(true);
                    logDebug("onAdLoaded fwd");
                    if (listener != null) {
                        listener.onAdLoaded();
                    }
                }
            }

            @Override
            public final void a(com.facebook.ads.b bVar) {
                // adLoaded stays false after an error, so callers checking it fall back to other
                // sources.
                if (listener != null) {
                    listener.onAdError(bVar);
                }
            }

            @Override
            public final void a() {
                logDebug("FB onAdClicked");
            }
        };
        nativeAd.a(g.b.e);
    }

    static void logDebug(String message) {
        // Gated by NativeAdBannerView.debugEnabled, so one switch controls logging for both
        // classes.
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

        void onAdError(com.facebook.ads.b error);

        /**
         * This class itself calls only onAdLoaded and onAdError.
         */
        void onAdDismissed();
    }

}
